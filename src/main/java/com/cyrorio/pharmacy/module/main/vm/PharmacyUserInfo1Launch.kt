/*
 * Shows a loading dialog with an empty message on the top activity, waits one second, then
 * dismisses it.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.util.log.DevLog
import com.cyrorio.pharmacy.util.operationutil.ActivityUtils
import kotlinx.coroutines.delay

/**
 * 显示加载对话框，延迟 1 秒后关闭。
 * 使用协程延迟非阻塞等待，并捕获异常打印日志。
 */
internal suspend fun MainViewModel.showDialogBriefly() {
    try {
        LoadingHelper.instance.showDialog(ActivityUtils.topActivity(), "")

        delay(1000L)
        // The top activity is looked up again here, so it may differ from the one the dialog was
        // shown on.
        LoadingHelper.instance.dismissDialog(ActivityUtils.topActivity())
    } catch (e: Exception) {
        DevLog.log("DevLog", e.message)
    }
}
