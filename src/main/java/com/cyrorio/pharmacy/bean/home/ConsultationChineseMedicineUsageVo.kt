/*
 * Carries one Chinese-medicine usage record as nullable Long fields, all null by default, linked
 * to its consultation through consultationId.
 */
package com.cyrorio.pharmacy.bean.home

data class ConsultationChineseMedicineUsageVo(
        val consultationId: Long? = null,
        val id: Long? = null,
        val processingMethod: Long? = null,
        val totalDosage: Long? = null,
        val useDays: Long? = null,
        val useDosage: Long? = null,
        val useMethod: Long? = null,
        val useTime: Long? = null
)
