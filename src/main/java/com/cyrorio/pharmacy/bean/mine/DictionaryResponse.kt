package com.cyrorio.pharmacy.bean.mine

/**
 * 字典数据
 */
data class DictionaryResponse(
    val education: List<Map<String, String>>?,
    val nature: List<Map<String, String>>?,
    val pharmacistType: List<Map<String, String>>?,
)
