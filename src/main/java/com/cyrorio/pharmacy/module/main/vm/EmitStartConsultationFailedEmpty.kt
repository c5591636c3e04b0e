/*
 * Emits a StartConsultationFailed event with only an empty message and no code, unlike
 * emitStartConsultationFailed; emit exceptions are logged.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.util.log.DevLog

/**
 * 扩展函数：发射开始咨询失败的空事件
 * 用于在咨询开始失败时发射空的失败事件
 */
internal suspend fun MainViewModel.emitStartConsultationFailedEmpty() {
    try {
        // 发射开始咨询失败事件到事件流
        events.emit(MainViewModel.MainEvent.StartConsultationFailed(""))
    } catch (e: Exception) {
        // 记录异常日志，确保异常不会中断程序执行
        DevLog.log("DevLog", e.message)
    }
}
