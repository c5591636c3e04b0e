/*
 * Wraps a prebuilt request body so that invoking the object sends it to apiService.sendCaptchaSms
 * and returns that response.
 */
package com.cyrorio.pharmacy.module.login.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import okhttp3.RequestBody

internal class LoginRepositoryCaptchaSms(private val repository: LoginRepository, private val requestBody: RequestBody) {
  suspend operator fun invoke(): ApiResponse<String> = repository.apiService.sendCaptchaSms(requestBody)
}
