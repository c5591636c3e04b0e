/*
 * Pairs a room id with a user id, both required non-null strings.
 */
package com.cyrorio.pharmacy.bean.home

data class VideoCallBean(
        val roomId: String, // 房间号
        val userId: String // 用户id
)
