/*
 * Serializable base for every response variant, with a code, single data, message and paged total
 * and rows. isSuccess is true only for code 200, and isRiskLogin only for 10021.
 */
package com.cyrorio.pharmacy.bean

import java.io.Serializable

open class ApiResponse<T> constructor(
    open var code: Int? = null,
    open val data: T? = null,
    open val msg: String? = null,
    open val total: Int? = null,
    open val rows: List<T>? = null,
) : Serializable {

    fun isSuccess(): Boolean = code == 200

    fun isRiskLogin(): Boolean = code == 10021

    override fun toString(): String {
        return "ApiResponse(code=$code, data=$data, msg=$msg ," +
            " total=$total, rows=$rows)"
    }

}
