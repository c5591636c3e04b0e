/*
 * Failure response that carries its error code and message in the base fields.
 */
package com.cyrorio.pharmacy.bean

data class ApiFailedResponse<T>(val errorCode: Int?, val errorMsg: String?) : ApiResponse<T>(code = errorCode, msg = errorMsg)
