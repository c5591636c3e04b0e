package com.cyrorio.pharmacy.bean

/**
 * Description: 手机端版本管理信息
 */
data class VersionInfo(

    /**
     * 客户端标识
     */
    val appChannel: Long = 8,

    /** 应用版本号 */
    val appVersion: String = "",

    /** 应用更新描述  */
    val updateContents: String = "",

    /** 更新标记 */
    val forcedUpdateFlag: Long = 0L,

    /** 应用版本code  */
    val appVersionCode: Int = 0,

    /** 下载地址  */
    val downloadUrl: String = "",
)
