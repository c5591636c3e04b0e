package com.cyrorio.pharmacy.bean.home

/**
 * 描述：CA
 */
data class CASignVo(
    val caAutoSignStatus: Int = 0,
    val cardNo: String? = null,
    val caSignAuthStatus: Int? = null,
    val caTemporarySignStatus: Int? = null,
    val caVerifyFailReason: String? = null,
    val caVerifyStatus: Int = 0,
    val name: String? = null,
    val signImageBase64: String? = null,
    val signStatus: Int = 0)
