/*
 * Copies total and rows from a ListBean into the base response fields.
 */
package com.cyrorio.pharmacy.bean

import com.cyrorio.pharmacy.bean.home.ListBean

data class ApiListSuccessResponse<T>(val response1: ListBean<T>) : ApiResponse<T>(total = response1.total, rows = response1.rows)
