/*
 * Immutable pair of an integer rule code and its name.
 */
package com.cyrorio.pharmacy.bean

data class RuleType(val code: Int, val name: String)
