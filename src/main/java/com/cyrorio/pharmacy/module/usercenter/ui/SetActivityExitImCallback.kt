/*
 * Turns a TUICallback result into a toast: success shows a fixed text, and on error errorMessage
 * is appended to the failure text, so a null message shows as "null".
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class SetActivityExitImCallback : TUICallback() {
    override fun onError(errorCode: Int, errorMessage: String?) {
        ToastUtils.showToast("退出IM失败$errorMessage", false)
    }

    override fun onSuccess() {
        ToastUtils.showToast("退出IM成功", false)
    }
}
