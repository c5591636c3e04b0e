package com.cyrorio.pharmacy.bean.mine

/**
 * 字典项
 */
data class DictItem(
    val code: String,
    val name: String,
)
