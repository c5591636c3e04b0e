/*
 * Serializable record for one western medicine with its category, usage, department, diagnosis and
 * banned-area details, where identity depends only on the id rather than on every field.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class WesternMedicineVo(
    val id: Long?,
    val name: String = "",
    val initial: String = "",
    val commonName: String = "",
    val number: String = "",
    val specs: String = "",
    val manufacturer: String = "",
    val approvalNumber: String = "",
    val instruction: String = "",
    val dosageForm: Int? = null,
    val packUnit: Int?,
    var maxBuyCount: Int?,
    val maxUseDay: Int? = null,
    val launchFlag: Int? = null,
    val needIdcardFlag: Int? = null,
    val genderLimitFlag: Int? = null,
    val applicationScope: String? = null,
    val firstCategoryId: Long? = null,
    val secendCategoryId: Long? = null,
    val thirdCategoryId: Long? = null,
    val allowAddDiagnosisFlag: Long? = null,
    val firstCategory: WesternMedicineCategoryVo? = null,
    val secendCategory: WesternMedicineCategoryVo? = null,
    val thirdCategory: WesternMedicineCategoryVo? = null,
    val usage: WesternMedicineUsageVo?,
    val departmentList: List<WesternMedicineDepartmentVo> = emptyList(),
    var diagnosisList: List<WesternMedicineDiagnosisVo> = emptyList(),
    val banAreaList: List<WesternMedicineBanAreaVo> = emptyList(),
) : Serializable {
    /**
     * Replaces the data-class equality so only id is compared, so a copy with a changed
     * maxBuyCount or diagnosisList still equals the original, and two records whose ids are both
     * null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WesternMedicineVo
        return id == other.id
    }


    /**
     * Hashes id alone to stay consistent with equals, and a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

}
