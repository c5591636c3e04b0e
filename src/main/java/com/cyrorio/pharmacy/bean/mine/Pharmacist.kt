/*
 * Builds loadable addresses for private files and models a pharmacist profile. getFullPrivateUrl
 * turns a stored file reference into a URL, and Pharmacist.fullPhotoUrl applies it to the avatar
 * field so callers get an empty string instead of null when there is no photo. Most profile fields
 * are nullable, while userId, mobile and name default to empty strings.
 */
package com.cyrorio.pharmacy.bean.mine

import com.cyrorio.doctor.environment.EnvManager

import unnamed.MathAndTextHelpers

/**
 * Returns "" for null or empty input and returns absolute http or https URLs unchanged. Any other
 * value is passed to MathAndTextHelpers.concatThree with the base URL and the viewPrivate query
 * prefix.
 */
fun getFullPrivateUrl(url: String?): String {
    if (url.isNullOrEmpty()) return ""
    // startsWith is case-sensitive, so only lowercase schemes are kept as they are.
    return if (url.startsWith("http://") || url.startsWith("https://")) {
        url
    } else {
        // Relative file names are resolved against the current environment's base URL
        MathAndTextHelpers.concatThree(
            EnvManager.environment.info.apiBaseUrl,
            "app/file/viewPrivate?fileName=",
            url
        )
    }
}

data class Pharmacist(
    val userId: String = "",                    // 用户ID
    val mobile: String = "",                    // 手机号
    val name: String = "",                      // 姓名
    val photoUrl: String? = null,               // 头像
    val approveRight: String? = null,            // 可审核处方范围
    val backCardUrl: String? = null,             // 身份证反面照片
    val caAutoSignStatus: Long? = null,          // CA自动签章授权状态
    val cardNo: String? = null,                  // 身份证号
    val caSignAuthStatus: Long? = null,          // CA签章认证状态
    val caVerifyFailReason: String? = null,      // CA认证失败原因
    val caVerifyStatus: Long? = null,            // CA认证状态
    val createTime: String? = null,              // 创建时间
    val degree: String? = null,                  // 学历
    val examineType: Long? = null,               // 审方类型
    val frontCardUrl: String? = null,            // 身份证正面照片
    val gender: Long? = null,                    // 性别
    val graduateSchool: String? = null,          // 毕业院校
    val nation: String? = null,                  // 民族
    val onlineStatus: Long? = null,              // 在线状态
    val pharmacistType: Long? = null,            // 药师类型
    val qualificationCertification: Long? = null,// 药师资格认证
    val qualificationCode: String? = null,       // 药师资格证编码
    val qualificationDate: String? = null,       // 药师资格证日期
    val qualificationFileUrls: List<String>? = null, // 药师资格证照片
    val registCode: String? = null,              // 注册证编码
    val registDate: String? = null,              // 注册证日期
    val registFileUrls: List<String>? = null,    // 执业药师注册证照片
    val registValidEndDate: String? = null,      // 注册有效期结束日期
    val reviewType: Long? = null,                // 审方状态
    val selfIntroduce: String? = null,           // 个人简介
    val status: Long? = null,                   // 账号状态
    val userNo: String? = null,                  // 用户编号
    val workCompany: String? = null              // 工作单位
) {
    // A null or empty photoUrl yields "" without calling getFullPrivateUrl. The getter is
    // recomputed on every read, so a relative path follows whichever environment is active at that
    // moment.
    val fullPhotoUrl get() = photoUrl?.takeIf { it.isNotEmpty() }?.let { getFullPrivateUrl(it) }.orEmpty()

}
