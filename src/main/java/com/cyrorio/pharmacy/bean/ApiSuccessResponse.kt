/*
 * Success response that places its payload in the base data field.
 */
package com.cyrorio.pharmacy.bean

data class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)
