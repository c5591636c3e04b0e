/*
 * Shared, lazily created repository whose logout sends an empty request body through the base
 * class's executeHttp and returns the resulting ApiResponse.
 */
package com.cyrorio.pharmacy.module.login.vm

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse

class LoginRepository : BaseRepository() {

  companion object {
    val instance: LoginRepository by lazy { LoginRepository() }
  }

  suspend fun logout(): ApiResponse<String> {
    val requestBody = emptyBody()
    return executeHttp { apiService.logout(requestBody) }
  }
}
