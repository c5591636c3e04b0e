/*
 * Runs as a WorkManager coroutine job that reads an initial id and an upload result string from
 * its input data, wraps them in a VideoRequest, serializes that to JSON and posts it through
 * ApiMvvmService.addAIVideoRecord. Missing input or a non-200 response ends the job as a permanent
 * failure, while any thrown exception asks WorkManager to retry later.
 */
package com.cyrorio.pharmacy.util

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.cyrorio.pharmacy.bean.VideoRequest
import com.cyrorio.pharmacy.net.ApiMvvmService
import com.cyrorio.pharmacy.net.RetrofitUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ApiRequestWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // 从任务的 inputData 中安全地获取数据
        val anyThing = inputData.getString("key_video_url_output")
        val initialId = inputData.getString("key_initial_id")

        // 检查数据是否有效
        if (anyThing.isNullOrEmpty() || initialId.isNullOrEmpty()) {
            Log.e("ApiRequestWorker", "缺少必要数据，任务失败")
            return Result.failure()
        }

        Log.d("ApiRequestWorker", "收到聚合数据 -> 初始 ID: $initialId, 上传结果: $anyThing")

        // toLong throws on a non-numeric id; like network errors, that reaches the catch below and
        // yields Result.retry().
        return try {
            // 使用获取到的真实数据构建请求体
            val request = VideoRequest(initialId.toLong(), anyThing)
            val gson = Gson()
            val json = gson.toJson(request)
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

            // 创建 ApiMvvmService 的实例
            Log.d("RetrofitUtils", "Providing ApiMvvmService with DEFAULT client")
            val api = RetrofitUtils.defaultLazy.value.retrofit.value.create(ApiMvvmService::class.java)

            // 执行网络请求
            val response = api.addAIVideoRecord(requestBody)

            // 检查响应是否成功
            if (response.code == 200) {
                Log.d("ApiRequestWorker", "第二个API请求成功")
                Result.success()
            } else {
                Log.e("ApiRequestWorker", "第二个API请求失败")
                Result.failure()
            }
        } catch (e: Exception) {
            Log.e("ApiRequestWorker", "第二个API请求异常", e)
            Result.retry() // 网络异常等情况下，可以重试
        }
    }
}
