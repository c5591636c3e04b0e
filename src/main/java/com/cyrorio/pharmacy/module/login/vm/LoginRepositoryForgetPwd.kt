/*
 * Wraps a prebuilt request body so that invoking the object sends it to apiService.resetPassword
 * and returns the Boolean response.
 */
package com.cyrorio.pharmacy.module.login.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import okhttp3.RequestBody

internal class LoginRepositoryForgetPwd(private val repository: LoginRepository, private val requestBody: RequestBody) {
  suspend operator fun invoke(): ApiResponse<Boolean> = repository.apiService.resetPassword(requestBody)
}
