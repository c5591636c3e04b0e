/*
 * Holds one medicine application as a kotlinx-serializable value, with units, frequency and use
 * method as Long codes and dosage and specs as text.
 */
package com.cyrorio.pharmacy.bean.home

import kotlinx.serialization.Serializable

/**
 * The six properties that default to null may be left out by callers, but fileUrl is nullable with
 * no default and must always be passed.
 */
@Serializable
data class WesternMedicineApplyRequest(
    val dosage: String,
    val dosageUnit: Long,           // 剂量单位
    val fileUrl: String?,
    val frequency: Long,
    val frequencyUnit: Long,
    val name: String,
    val number: String,
    val packUnit: Long,             // 包装单位
    val pharmacyId: Long? = null,   // 药房id
    val specs: String,              // 规格
    val useMethod: Long,            // 使用方法
    val approvalNumber: String? = null,  // 批准文号
    val manufacturer: String? = null,    // 生产商
    val coverFileUrl: String? = null,    // 封面文件
    val instructionFileUrl: String? = null,  // 说明书文件
    val packagFileUrl: String? = null        // 包装文件
)
