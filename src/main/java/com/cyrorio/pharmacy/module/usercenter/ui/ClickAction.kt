package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * The type and target must match. A pair the branch cannot cast throws ClassCastException only
 * when invoke runs, not at construction.
 */
class ClickAction(private val type: Int, private val target: Any?) :
    Function0<Any> {
    constructor(context: Context, launcher: ManagedActivityResultLauncher<String, *>) : this(2, launcher)

    override fun invoke(): Any {
        when (type) {
            0 -> {
                (target as AddEmployeeActivity).finish()
                return Unit
            }
            1 -> {
                val act = target as Activity?
                if (act != null) act.finish()
                return Unit
            }
            2 -> {
                (target as ManagedActivityResultLauncher<String, *>).launch("image/*")
                return Unit
            }
            3 -> {
                // 视频咨询：通过 TUICallingService 发起视频通话（拨给该药师）
                val a = target as PrescriptionDetailActivity
                // 页面已关闭时不再发起
                if (a.isFinishing || a.isDestroyed) {
                    // Every return path of code 3 sets videoCallConnecting to false, so no exit
                    // leaves it true.
                    a.videoCallConnecting = false
                    return Unit
                }
                if (a.isFinishing || a.isDestroyed) {
                    a.videoCallConnecting = false
                    return Unit
                }

                val pharmacistUserId = a.userId.trim()
                val roomId = a.roomId.trim()
                // Both ids are trimmed first. Empty text and the literal text "null" are rejected
                // with a toast and an error log, and no call is made.
                if (pharmacistUserId.isEmpty() || pharmacistUserId == "null" || roomId.isEmpty() || roomId == "null") {
                    com.cyrorio.pharmacy.util.operationutil.ToastUtils.show("药师账号无效，请稍后重试", false)
                    android.util.Log.e("PrescriptionDetail", "startVideoConsultation invalid userId=${a.userId} roomId=${a.roomId}")
                    a.videoCallConnecting = false
                    return Unit
                }

                // The service gets a one-element userIDs array, type "video" and the trimmed
                // roomId.
                val bundle = java.util.HashMap<String, Any>()
                bundle["userIDs"] = arrayOf(pharmacistUserId)
                bundle["type"] = "video"
                bundle["roomId"] = roomId
                com.tencent.qcloud.tuicore.TUICore.callService(
                    "TUICallingService",
                    "call",
                    bundle
                )
                // The flag is cleared as soon as callService returns, not when the call connects.
                a.videoCallConnecting = false
                return Unit
            }
            4 -> {
                (target as SetActivity).viewModel.logout()
                return Unit
            }
            else -> {
                // For example, code 5 with a three-element list returns 3.
                return (target as List<*>).size
            }
        }
    }
}
