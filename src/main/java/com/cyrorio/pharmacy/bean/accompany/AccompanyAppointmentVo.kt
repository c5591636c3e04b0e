/*
 * Holds one appointment record: the booking person's name and mobile, the pharmacy, the region as
 * paired code and display-name fields, and the chosen accompany entry both as id/name and nested
 * as AccompanyVo.
 */
package com.cyrorio.pharmacy.bean.accompany

/**
 * Every property is nullable and defaults to null, so any subset may be left out when
 * constructing.
 */
data class AccompanyAppointmentVo(
    val abandonFlag: String? = null,
    val accompanyId: String? = null,
    val accompanyName: String? = null,
    val city: String? = null,
    val cityName: String? = null,
    val createTime: String? = null,
    val accompany: AccompanyVo? = null,
    val district: String? = null,
    val districtName: String? = null,
    val id: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val pharmacyId: String? = null,
    val pharmacyName: String? = null,
    val provice: String? = null,
    val proviceName: String? = null,
)
