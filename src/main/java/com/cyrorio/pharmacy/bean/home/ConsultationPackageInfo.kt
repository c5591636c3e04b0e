/*
 * Groups consultation packages by validity into three nullable lists, plus a non-null enoughFlag
 * that defaults to false.
 */
package com.cyrorio.pharmacy.bean.home

data class ConsultationPackageInfo(
        val expiredList: List<PharmacyConsultationPackageVo>? = null,
        val inEffectList: List<PharmacyConsultationPackageVo>? = null,
        val pendingEffectList: List<PharmacyConsultationPackageVo>? = null,
        val enoughFlag: Boolean = false
)
