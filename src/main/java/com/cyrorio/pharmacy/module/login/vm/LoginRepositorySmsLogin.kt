/*
 * Holds a repository and a prebuilt request body; invoking the object suspends on
 * apiService.loginWithSms and returns the LoginResult response.
 */
package com.cyrorio.pharmacy.module.login.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.LoginResult
import okhttp3.RequestBody

internal class LoginRepositorySmsLogin(private val repository: LoginRepository, private val requestBody: RequestBody) {
  suspend operator fun invoke(): ApiResponse<LoginResult> = repository.apiService.loginWithSms(requestBody)
}
