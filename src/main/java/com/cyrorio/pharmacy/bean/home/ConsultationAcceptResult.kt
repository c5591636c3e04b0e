/*
 * Wraps a consultation accept response; kind selects image or video consult.
 */
package com.cyrorio.pharmacy.bean.home

data class ConsultationAcceptResult(
    val kind: Long? = null,//服务类型（1：图文问诊 2：视频问诊）
    val value: String? = null,//跳转地址
    val consultationId: String? = null //问诊id
) {
    /**
     * A null or unknown kind makes both checks false.
     */
    fun isImageConsult(): Boolean = kind != null && kind == 1L

    fun isVideoConsult(): Boolean = kind != null && kind == 2L
}
