package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.mine.DictItem

/**
 * The dictionaries the pharmacist form picks from.
 */
data class DictionaryData(
    val educationList: List<DictItem>,
    val ethnicityList: List<DictItem>,
    val pharmacistTypeList: List<DictItem>
)
