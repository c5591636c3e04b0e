/*
 * Immutable consultation result; every field is nullable and defaults to null.
 */
package com.cyrorio.pharmacy.bean.home

data class ConsultationResultVo(
    val consultationId: Long? = null,
    val groupId: String? = null,
    val kind: Long? = null,
    val userSig: String? = null,
    val expirationTime: Long? = null
)
