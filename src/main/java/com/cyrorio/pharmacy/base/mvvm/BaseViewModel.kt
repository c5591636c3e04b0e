/*
 * Base ViewModel that gives subclasses shared LiveData holders and helpers for running work in
 * viewModelScope. handleResponse routes an ApiResponse to the callback for its subtype and then
 * calls onComplete. launchWithLoading runs one request while a loading dialog is shown over the
 * top activity, and hands the raw ApiResponse to callback, which handleResponse can then dispatch.
 * launch and launchForResult run a block in viewModelScope and log, rather than rethrow, any
 * Exception it throws.
 */
package com.cyrorio.pharmacy.base.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.bean.ApiEmptyResponse
import com.cyrorio.pharmacy.bean.ApiErrorResponse
import com.cyrorio.pharmacy.bean.ApiFailedResponse
import com.cyrorio.pharmacy.bean.ApiListSuccessResponse
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.ApiSuccessResponse
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * @Describe viewmodel 基类
 */
open class BaseViewModel : ViewModel() {

    val dataLiveData = MutableLiveData<Any>()

    val messageLiveData = MutableLiveData<Any>()

    /**
     * Created on first access; as an inner-class instance it is bound to this ViewModel.
     */
    val pageStates by lazy { PageStates() }

    inner class PageStates {
        /**
         * Declared val with a constant lazy initializer, so the value is 0 and cannot be
         * reassigned.
         */
        val pageTotal: Int by lazy { 0 }

        val pageNumber: Int by lazy { 0 }

        val pageSize: Int by lazy { 0 }

        /**
         * The only mutable member of PageStates.
         */
        val pageInfo: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }
    }

    /**
     * @Describe 处理响应结果
     */
    fun <T> handleResponse(
        apiResponse: ApiResponse<T>,
        onSuccess: (data: T?) -> Unit = {},
        onListSuccess: (total: Int?, rows: List<T>?) -> Unit = { _, _ -> },
        onFailure: (code: Int?, msg: String?) -> Unit = { _, _ -> },
        onError: (throwable: Throwable) -> Any? = {},
        onComplete: () -> Unit = {}
    ) {
        // The when is a statement, so a response of some other subtype matches no branch and only
        // onComplete runs.
        when (apiResponse) {
            is ApiSuccessResponse -> onSuccess(apiResponse.response)

            is ApiListSuccessResponse -> onListSuccess(apiResponse.total, apiResponse.rows)

            //数据为空时以null回调onSuccess
            is ApiEmptyResponse -> onSuccess(null)

            //返回错误信息
            is ApiFailedResponse -> onFailure(apiResponse.errorCode, apiResponse.msg)

            //客户端错误
            is ApiErrorResponse -> onError(apiResponse.throwable)
        }
        // Runs after whichever branch ran, unless that callback throws. The value returned by
        // onError is discarded.
        onComplete()
    }

    /**
     * @Describe 在viewModelScope下启动协程并处理response,通过callback返回结果
     */
    fun <T> launchWithLoading(
        request: suspend () -> ApiResponse<T>,
        callback: (ApiResponse<T>) -> Unit
    ) {
        // Returns at once. The coroutine is cancelled when the ViewModel is cleared, and an
        // exception from request is not caught in this method.
        viewModelScope.launch {
            // The flow emits once. onCompletion also runs when request throws or the scope is
            // cancelled, so the dialog opened in onStart is always dismissed.
            flow { emit(request()) }
                .onStart { LoadingHelper.instance.showDialog(ActivityUtils.topActivity(), "") }
                .onCompletion { LoadingHelper.instance.dismissDialog(ActivityUtils.topActivity()) }
                .collect {
                    // viewModelScope runs on the main dispatcher, so callback can set LiveData
                    // values directly.
                    callback(it)
                }
        }
    }

    /** 关闭页面持有的长连接 */
    open fun stopConnection() {}

    /**
     * @Describe 在viewModelScope下启动协程,异常时记录日志
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                // Runs in the viewModelScope coroutine, so suspension inside block does not block
                // the caller of launch.
                block()
            } catch (e: Exception) {
                // Only the exception message is logged. Throwables that are not Exception
                // subclasses are not caught.
                DevLog.log("DevLog", e.message)
            }
        }
    }

    /**
     * @Describe 在viewModelScope下启动协程请求数据,异常时记录日志
     */
    fun launchForResult(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                //请求数据
                block()
            } catch (e: Exception) {
                // The handling is the same as in launch: the failure ends the block silently apart
                // from this log line.
                DevLog.log("DevLog", e.message)
            }
        }
    }

}
