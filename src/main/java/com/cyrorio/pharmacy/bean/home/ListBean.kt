/*
 * Holds a nullable total and a row list, empty unless given.
 */
package com.cyrorio.pharmacy.bean.home

data class ListBean<T>(
    val total: Int?,
    val rows: MutableList<T> = arrayListOf()
)
