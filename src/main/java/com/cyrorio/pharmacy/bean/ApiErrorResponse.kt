/*
 * Wraps a thrown exception in a response whose msg is throwable.toString().
 */
package com.cyrorio.pharmacy.bean

data class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(msg = throwable.toString())
