/*
 * Holds a pharmacy user record whose fields are all nullable and default to null, plus a check on
 * the online status.
 */
package com.cyrorio.pharmacy.bean.home

/**
 * 药房用户
 */
data class PharmacyUserInfoVo(
    val createBy: String?=null,
    val createTime: String?=null,
    val gender: Long?=null,// 性别
    val mobile: String?=null,
    val name: String?=null,
    val pharmacyId: Long?=null, // 药房id
    val roleType: Long?=null,
    val signImageBase64: String?=null,
    val signUrl: String?=null, // 签名图片
    val updateBy: String?=null,
    val updateTime: String?=null,
    val userId: Long?=null,
    val onlineStatus: Long?=null, // 是否在线，1表示是
    val status: Long?=null, // 用户状态
    val roleTypeOutput: String?=null,
) {
    /**
     * True only when onlineStatus is exactly 1; null or any other value, such as 0, gives false.
     */
    fun isEnabled(): Boolean {
        return onlineStatus != null && onlineStatus == 1L
    }
}
