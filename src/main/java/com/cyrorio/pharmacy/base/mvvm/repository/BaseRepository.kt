/*
 * Base for repositories that call ApiMvvmService through Retrofit and turn each raw ApiResponse
 * into a typed outcome. executeHttp runs the request block and maps thrown exceptions to
 * ApiErrorResponse. It then classifies the result on the main thread as list, data, empty or
 * failed, showing toasts and handling the 401 logout along the way. The body helpers serialize
 * objects or key-value pairs into JSON request bodies, reusing pooled maps for the pairs.
 */
package com.cyrorio.pharmacy.base.mvvm.repository

import androidx.core.util.Pools
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.ApiEmptyResponse
import com.cyrorio.pharmacy.bean.ApiErrorResponse
import com.cyrorio.pharmacy.bean.ApiFailedResponse
import com.cyrorio.pharmacy.bean.ApiListSuccessResponse
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.ApiSuccessResponse
import com.cyrorio.pharmacy.bean.home.ListBean
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.net.ApiMvvmService
import com.cyrorio.pharmacy.net.RetrofitUtils
import com.cyrorio.pharmacy.util.operationutil.ActivityUtils
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.GsonUtils
import com.cyrorio.pharmacy.util.tool.StringUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.LinkedHashMap

/**
 * 数据仓库基类，包含Retrofit代理
 */
 @Suppress("UNCHECKED_CAST")
open class BaseRepository {

    /**
     * 网络请求数据类的代理
     */
    val apiService by lazy {
        // Created on first access, so the Retrofit service is built only when a subclass actually
        // uses apiService.
        RetrofitUtils.defaultLazy.value.retrofit.value.create(ApiMvvmService::class.java)
    }

    protected val jsonMediaType = "application/json;charset=utf-8".toMediaType()
    /**
     * Holds up to 16 spare maps for buildRequestBody, and the synchronized pool lets acquire and
     * release run from different threads.
     */
    private val mapPool = Pools.SynchronizedPool<LinkedHashMap<String, Any?>>(16)

    /**
     * 请求网络，在协程中异步执行同步请求，直接返回 ApiResponse
     */
    suspend fun <T> executeHttp(block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        // Cancellation is rethrown; every other throwable from block becomes ApiErrorResponse and
        // returns at once, on the caller's dispatcher, without the Main switch.
        val response:ApiResponse<T>  = try {
            block()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            return ApiErrorResponse(throwable)
        }
        // Classification runs on Main because the failure path shows toasts and starts an
        // activity.
        return withContext(Dispatchers.Main) {
            if (response.isSuccess()) {
                val data = response.data
                // A non-null total marks a paged list: total=5 with rows=null yields ListBean(5,
                // []), and data is ignored.
                if (response.total != null){
                     ApiListSuccessResponse(ListBean(response.total, response.rows?.toMutableList() ?: arrayListOf()))
                } else if (
                    data != null && (data !is List<*> || data.isNotEmpty())
                ) {
                    // Non-null data counts as success unless it is an empty List: data=emptyList()
                    // falls through to ApiEmptyResponse, while an empty String still succeeds.
                    ApiSuccessResponse(data)
                } else {
                    ApiEmptyResponse()
                }
            } else {
                // A server msg always wins. With no msg, null or String data gives an empty
                // message and so no toast, while any other data gives the formatted
                // net_error_no_msg text with the code, or with an empty string if the code is
                // null.
                val message = if (response.msg.isNullOrEmpty()){
                    if (response.data == null ||response.data is String){
                        ""
                    }else{
                        String.format(ResourceUtils.getString(R.string.net_error_no_msg), response.code ?: "")
                    }
                } else response.msg!! //判断error_msg是否携带错误信息
                when (response.code) {
                    // A 401 clears the account, tells the user to log in again, logs the event and
                    // opens the password login screen from the top activity, and the generic toast
                    // is skipped.
                    401->{
                        AppAccount.getInstance().exitUserAccount()
                        ToastUtils.showToast("账号已过期，请重新登录", false)
                        LogUtils.e(JsonObject().apply {
                            addProperty("className", "handlingApiExceptions")
                            addProperty("HttpError", 401)
                        })
                        LoginPasswordActivity.start(ActivityUtils.topActivity())
                    }
                    // A 20022 code gets no toast and no other handling, but still returns
                    // ApiFailedResponse below.
                    20022->{
                    }
                    else -> {
                        if (StringUtil.isNotEmpty(message)){
                            ToastUtils.showToast(message, false)
                        }
                    }
                }
                // Every non-success result, 401 included, returns the code and the resolved
                // message for the caller to act on.
                ApiFailedResponse(
                    response.code,
                    message
                )
            }
        }
    }


    fun createJsonBody(request: Any): RequestBody =
        GsonUtils.toJson(request).toRequestBody(jsonMediaType)

    /**
     * The extension compiles to the same JVM signature as createJsonBody(Any), so it needs a
     * distinct JVM name.
     */
    @JvmName("anyCreateJsonBody")
    fun Any.createJsonBody(): RequestBody = createJsonBody(this)

    /** 空的JSON请求体 */
    fun emptyBody(): RequestBody = buildRequestBody()

    /**
     * 获取LinkedHashMap对象，防止产生太多对象，不适合存储与长期存在的对象中以及并发调用
     */
    fun buildRequestBody(
        vararg params: Pair<String, Any?>
    ): RequestBody {
        // acquire returns null when no spare map is pooled, so a fresh map is made instead.
        val map = mapPool.acquire() ?: LinkedHashMap(16)
        // Null values are dropped, so ("a" to 1, "b" to null) serializes with key a only.
        params.forEach { (k, v) ->
            if (v != null) map[k] = v
        }
        return GsonUtils.toJson(map)
            .toRequestBody(jsonMediaType)
            .also {
                // The map is emptied before it returns to the pool so the next caller starts
                // clean, and because toJson has already produced the string, reusing the map
                // cannot change this body.
                map.clear()
                mapPool.release(map)
            }
    }
}
