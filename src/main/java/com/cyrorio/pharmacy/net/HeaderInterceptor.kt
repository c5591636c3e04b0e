/*
 * Adds shared headers to every outgoing request: the app version and device value android, plus
 * Authorization and pharmacyid only when the stored user token is non-empty. header replaces any
 * same-named header already present.
 */
package com.cyrorio.pharmacy.net

import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.util.operationutil.AppUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 公共参数拦截器
 */
class HeaderInterceptor :Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()
        //加入公用参数

        var builder: Request.Builder = request.newBuilder()
        val appVersion = AppUtils.getAppVersionName()
        val appPlatform  ="android"

        builder.header("appVersion",appVersion)
        builder.header("device",appPlatform)
        val userToken = AppAccount.getInstance().getUserToken() ?: ""
        // A null token becomes an empty string, so both missing and empty tokens skip the auth
        // headers.
        if (userToken.length >0) {
            builder.header("Authorization","Bearer $userToken")
        }
        if ((AppAccount.getInstance().getUserToken() ?: "").length > 0) {
            builder.header("pharmacyid", AppAccount.getInstance().getPharmacyId())
        }
        builder.method(request.method, request.body)
        return chain.proceed(builder.build())
    }

}
