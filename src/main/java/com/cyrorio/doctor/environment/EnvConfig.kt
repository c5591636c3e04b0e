/*
 * Holds the settings of one server setup: its label, base addresses, logging switch and IM
 * credentials.
 */
package com.cyrorio.doctor.environment

data class EnvConfig(
    val label: String,
    val apiBaseUrl: String,
    val h5BaseUrl: String,
    val WEB_ROOT_URL: String,
    val enableLog: Boolean,
    val imSdkId: Int,
    val imSecretKey: String
)
