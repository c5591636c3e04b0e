/*
 * Splits each ApiResponse that a LiveData delivers into one callback per outcome. A subclass
 * implements the five abstract hooks, and onChanged calls exactly one of them for each emission,
 * chosen by the response's concrete type.
 */
package com.cyrorio.pharmacy.base.mvvm.observer

import androidx.lifecycle.Observer
import com.cyrorio.pharmacy.bean.ApiEmptyResponse
import com.cyrorio.pharmacy.bean.ApiErrorResponse
import com.cyrorio.pharmacy.bean.ApiFailedResponse
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.ApiSuccessResponse

/**
 * LiveData Result data Observer
 */
abstract class IStateObserver<T> : Observer<ApiResponse<T>> {
    override fun onChanged(apiResponse: ApiResponse<T>) {
        apiResponse.let {
            when(it) {
                is ApiSuccessResponse -> {
                    // onSuccess receives the unwrapped response field, not the ApiResponse
                    // wrapper.
                    onSuccess(it.response)
                }
                is ApiEmptyResponse -> {
                    onEmpty()
                }
                is ApiFailedResponse -> {
                    onFailed()
                }
                is ApiErrorResponse -> {
                    onError(it.throwable)
                }
                else -> {
                    // Any other ApiResponse type lands here, so a plain ApiResponse or any
                    // unlisted subclass is reported as loading.
                    onLoading()
                }
            }
        }
    }

    abstract fun onLoading()

    abstract fun onSuccess(data: T)

    abstract fun onError(throwable: Throwable)

    abstract fun onFailed()

    abstract fun onEmpty()
}
