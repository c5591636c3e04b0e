package com.cyrorio.pharmacy.bean.mine

/**
 * 我的：申请药品返回实体。
 */
data class DrugApplyBean(
    val dosage: String? = null,
    val dosageUnit: Long? = null,
    val examineRejectRemark: String? = null,
    val examineStatus: Int? = null,
    val fileList: List<String>? = null,
    val fileUrl: String? = null,
    val frequency: Long? = null,
    val frequencyUnit: Long? = null,
    val id: Long? = null,
    val name: String? = null,
    val number: String? = null,
    val packUnit: Long? = null,
    val specs: String? = null,
    val useMethod: Long? = null
)
