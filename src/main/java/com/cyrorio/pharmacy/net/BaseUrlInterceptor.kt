/*
 * Reads EnvManager.environment.info.apiBaseUrl on every request, so an environment switch takes
 * effect without rebuilding the client, while path, query and headers are kept. If the string
 * doesn't parse, toHttpUrlOrNull returns null and the request goes out unchanged.
 */
package com.cyrorio.pharmacy.net

import com.cyrorio.doctor.environment.EnvManager

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/** 将请求的协议、主机和端口替换为当前环境的地址 */
class BaseUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var additionUrl =
                EnvManager.environment.info.apiBaseUrl.toHttpUrlOrNull()
        if (additionUrl != null) {
            val builder = request.url.newBuilder()
            builder.scheme(additionUrl.scheme)
            builder.host(additionUrl.host)
            builder.port(additionUrl.port)
            val build = builder.build()
            val newBuilder = request.newBuilder()
            newBuilder.url(build)
            request = newBuilder.build()
        }
        return chain.proceed(request)
    }
}
