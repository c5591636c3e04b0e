package com.cyrorio.pharmacy.bean.mine

/**
 * 药店邀请记录
 */
data class PharmacyInvitationListVo(
    val giftPackageName:String? = null,
    val pharmacyName:String? = null,
    val purchasePackageTime:String? = null,
    val registerTime:String? = null,
    val status:String? = null,
)
