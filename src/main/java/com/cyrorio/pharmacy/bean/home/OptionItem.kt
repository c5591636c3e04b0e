/*
 * Pairs a required integer key with a required string, and is Serializable.
 */
package com.cyrorio.pharmacy.bean.home

import java.io.Serializable

data class OptionItem(
    val key: Int,
    val value: String
) : Serializable
