/*
 * Uploads one local MP4 file as a multipart form part through the upload Retrofit client, run as a
 * WorkManager coroutine job. The file path and an ID arrive in the input data. On success the file
 * is deleted and the returned URL is handed back as output together with the same ID. Server
 * rejections and exceptions ask WorkManager to retry until the fourth attempt, after which the
 * file is deleted and the work fails.
 */
package com.cyrorio.pharmacy.util

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.cyrorio.pharmacy.net.ApiMvvmService
import com.cyrorio.pharmacy.net.RetrofitUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class VideoUploadWorker(
  appContext: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

  override suspend fun doWork(): Result {
    val filePath = inputData.getString(KEY_VIDEO_PATH)

    val initialId = inputData.getString(KEY_INITIAL_ID)

    val retrofitUtils = RetrofitUtils.defaultLazy.value
    Log.d("RetrofitUtils", "Providing ApiMvvmService with UPLOAD client")
    val apiMvvmService = retrofitUtils.uploadRetrofit.value

    val service = apiMvvmService.create(ApiMvvmService::class.java)
    Log.e("VideoUploadWorker", "VideoUploadWorker filePath=$filePath initialId=$initialId")
    // A missing path or missing file fails at once and never retries, so the retry counter below
    // only counts upload attempts.
    if (filePath.isNullOrEmpty()) {
      Log.e(TAG, "文件路径为空，任务失败")
      return Result.failure()
    }

    val file = File(filePath)
    if (!file.exists()) {
      Log.e(TAG, "文件不存在，任务失败: $filePath")
      return Result.failure()
    }

    Log.d(TAG, "开始上传视频 (第 ${runAttemptCount + 1} 次尝试): $filePath")

    try {
      val mediaType = "video/mp4".toMediaType()
      val requestFile = file.asRequestBody(mediaType)
      val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

      val response = service.uploadPublicFile(body)

      // Only a response code of 200 with non-null data counts as success; any other response is
      // handled like a failed attempt.
      if (response.code == 200 && response.data != null) {
        Log.d(TAG, "上传成功，视频 URL: ${response.data}")
        file.delete()

        // The initial ID is echoed back so whoever reads the output can match the URL to its
        // request.
        val outputData = workDataOf(
          KEY_VIDEO_URL_OUTPUT to response.data,
          KEY_INITIAL_ID to initialId
        )

        return Result.success(outputData)
      } else {
        Log.e(
          TAG,
          "上传失败，服务器响应码: ${response.code} (尝试次数 ${runAttemptCount + 1})"
        )
        // runAttemptCount starts at 0, so counts 0 to 2 retry, and the run with count 3, the
        // fourth, deletes the file and fails.
        if (runAttemptCount < 3) return Result.retry()
        file.delete()
        return Result.failure()
      }
    } catch (e: Exception) {
      Log.e(TAG, "上传时发生网络或IO异常 (第 ${runAttemptCount + 1} 次尝试)", e)
      if (runAttemptCount < 3) return Result.retry()

      Log.e(TAG, "重试次数已用完，任务最终失败。")
      file.delete()
    }

    return Result.failure()
  }

  companion object {
    const val TAG = "VideoUploadWorker"
    const val KEY_VIDEO_PATH = "key_video_path"
    const val KEY_INITIAL_ID = "key_initial_id"
    const val KEY_VIDEO_URL_OUTPUT = "key_video_url_output"
  }
}
