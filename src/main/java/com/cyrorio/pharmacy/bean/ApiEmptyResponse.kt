/*
 * Response subtype that sets no code, data, message or list fields.
 */
package com.cyrorio.pharmacy.bean

class ApiEmptyResponse<T> : ApiResponse<T>()
