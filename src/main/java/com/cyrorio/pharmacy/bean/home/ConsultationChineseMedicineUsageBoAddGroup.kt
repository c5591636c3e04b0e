package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

/** 中药用法（分组添加 使用） */
data class ConsultationChineseMedicineUsageBoAddGroup(
        var totalDosage: Int? = null,
        var useDays: Int? = null,
        var useDosage: Int? = null,
        var useTime: Int? = null,
        var processingMethod: Int? = null,
        var useMethod: Int? = null
) : Serializable
