/*
 * Pairs a consultation id with the name of a video file.
 */
package com.cyrorio.pharmacy.bean

data class VideoRequest (
    val consultationId: Long,
    val videoFileName: String
)
