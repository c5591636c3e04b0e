/*
 * Groups three nullable strings, any of which may be absent.
 */
package com.cyrorio.pharmacy.bean.home

data class LoginResult(
    val userSig: String?,
    val userId: String?,
    val token: String?
)
