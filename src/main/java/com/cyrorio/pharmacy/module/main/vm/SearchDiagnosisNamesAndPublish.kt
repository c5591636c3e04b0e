/*
 * Searches diagnosis names by two keywords and publishes the returned list to singleEvent; request
 * or handling errors are logged instead of thrown.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.util.log.DevLog

/**
 * 扩展函数：搜索诊断名称并发布结果
 *
 * 异常处理：
 * - 使用try-catch包装整个函数，确保网络或解析错误不会导致应用闪退
 * - 异常信息通过DevLog记录，便于调试和问题排查
 *
 * @param keyword 主要搜索关键词（诊断名称）
 * @param secondaryKeyword 次要搜索关键词
 */
internal suspend fun MainViewModel.searchDiagnosisNamesAndPublish(
    keyword: String,
    secondaryKeyword: String
) {
    try {
        val repo = repository
        // 执行搜索请求，使用repository的searchDiagnosisNamesCall方法
        val response =
            repo.executeHttp { repo.searchDiagnosisNamesCall(keyword, secondaryKeyword) }

        // 处理响应数据，如果返回数据不为null则发布到singleEvent
        handleResponse(response, {
            if (it != null) {
                // A null payload leaves singleEvent unchanged, and the cast expects the payload to
                // be a MutableList of strings.
                singleEvent.value = it as MutableList<String>
            }
        })
    } catch (e: Exception) {
        // 记录异常信息，便于问题排查和调试
        DevLog.log("DevLog", e.message)
    }
}
