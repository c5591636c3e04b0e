// Stand-in for Tencent TUICore's error text helper: the readable text of the IM error codes the stand-ins report.
package com.tencent.qcloud.tuicore.util

object ErrorMessageConverter {
    @JvmStatic
    fun convertIMError(code: Int, msg: String?): String = when (code) {
        6014 -> "IM 未登录"
        6017 -> "参数无效"
        70001 -> "UserSig 已过期"
        else -> msg ?: ""
    }
}
