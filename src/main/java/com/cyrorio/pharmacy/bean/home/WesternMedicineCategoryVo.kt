/*
 * Serializable category record with a nullable id, name and numeric level.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class WesternMedicineCategoryVo(
    val id: Long?,
    val name: String?,
    val level: Int?,
) : Serializable
