/*
 * Emits a StartConsultationFailed event with an empty message and the given code, which may be
 * null; exceptions from emitting are logged and swallowed.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.util.log.DevLog

/**
 * 扩展函数：发射开始咨询失败事件
 * @param code 错误代码，用于标识失败的类型
 */
internal suspend fun MainViewModel.emitStartConsultationFailed(code: Int?) {
    try {
        // 发射开始咨询失败事件到事件流
        events.emit(
            MainViewModel.MainEvent.StartConsultationFailed("", code)
        )
    } catch (e: Exception) {
        // 记录异常日志，确保异常不会中断程序执行
        DevLog.log("DevLog", e.message)
    }
}
