package com.cyrorio.pharmacy.bean.home

/**
 * Every field is nullable and defaults to null, so partial data still builds an instance; nothing
 * here keeps used, remaining and total counts, or each count and its Str twin, consistent.
 */
data class PharmacyConsultationPackageVo(
    val effectBeginDate: String? = null,//DAQ有效期开始时间
    val effectEndDate: String? = null,//DAQ有效期结束时间
    val imageFlag: Long? = null,//图文DAQ赠送标识, 0:无赠送, 1:有赠送
    val imageQuantity: Long? = null,//图文总次数
    val imageUnUseQuantity: Long? = null,//图文剩余次数
    val imageUnUseQuantityStr: String? = null,//图文剩余次数
    val imageUseQuantity: Long? = null,//图文已使用次数
    val name: String? = null,//名称
    val reviewFlag: Long? = null,//复诊DAQ赠送标识, 0:无赠送, 1:有赠送
    val reviewQuantity: Long? = null,//复诊总次数
    val reviewUnUseQuantity: Long? = null,//剩余复诊的次数
    val reviewUnUseQuantityStr: String? = null,//剩余复诊的次数
    val reviewUseQuantity: Long? = null,//已复诊的次数
    val type: Int? = null,//服务类型1:图文DAQ, 2:视频DAQ,3:复诊DAQ
    val videoFlag: Long? = null,//视频DAQ赠送标识, 0:无赠送, 1:有赠送
    val videoQuantity: Long? = null,//视频总次数
    val videoUnUseQuantity: Long? = null,//剩余次数
    val videoUnUseQuantityStr: String? = null,//剩余次数
    val videoUseQuantity: Long? = null//已使用次数
)
