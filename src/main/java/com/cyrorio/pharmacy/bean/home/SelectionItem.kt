package com.cyrorio.pharmacy.bean.home

// 数据类，用于表示选择项
data class SelectionItem(val key: Int, val value: String)
