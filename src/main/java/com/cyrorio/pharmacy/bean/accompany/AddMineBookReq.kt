/*
 * Request data pairing an accompanyId with a contact's name, mobile, and region codes with display
 * names.
 */
package com.cyrorio.pharmacy.bean.accompany

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments.
 */
data class AddMineBookReq(
    var accompanyId: String="",
    var city: String="",
    var cityName: String="",
    var district: String="",
    var districtName: String="",
    var mobile: String="",
    var name: String="",
    var provice: String="",
    var proviceName: String=""
)
