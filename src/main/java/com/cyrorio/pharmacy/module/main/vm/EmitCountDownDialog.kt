/*
 * Emits a StartCountDownDialog event on the view model's events flow, built from a consultation
 * result's ID and expiration time.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.home.ConsultationResultVo
import com.cyrorio.pharmacy.util.log.DevLog

/**
 * 扩展函数：在MainViewModel中发射启动倒计时对话框事件
 * @param data 咨询结果视图对象，包含会话ID和过期时间信息
 */
internal suspend fun MainViewModel.emitCountDownDialog(data: ConsultationResultVo?) {
    // Null data still emits an event, with a null ID and an expiration of 0; failures while
    // emitting are only logged.
    try {
        // 获取咨询会话ID，可能为null
        val checkRsp = data?.consultationId
        // 获取会话过期时间，默认值为0L
        val expirationTime = data?.expirationTime ?: 0L
        // 发射启动倒计时对话框事件到事件流
        events.emit(
            MainViewModel.MainEvent.StartCountDownDialog(checkRsp, expirationTime)
        )
    } catch (e: Exception) {
        // 记录异常日志，确保异常不会中断程序执行
        DevLog.log("DevLog", e.message)
    }
}
