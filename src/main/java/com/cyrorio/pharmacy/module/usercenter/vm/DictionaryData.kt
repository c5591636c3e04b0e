package com.cyrorio.pharmacy.module.usercenter.vm

/**
 * Element types are unchecked, so callers must cast each item.
 */
data class DictionaryData(
    val educationList: List<*>,
    val ethnicityList: List<*>,
    val pharmacistTypeList: List<*>
)
