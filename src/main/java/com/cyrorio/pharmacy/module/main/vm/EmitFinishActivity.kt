package com.cyrorio.pharmacy.module.main.vm

/**
 * MainViewModel 扩展函数: emitFinishActivity
 *
 * 向 `switchEventsSource` 发送一个 `Unit` 事件，请求关闭页面。
 */
internal suspend fun MainViewModel.emitFinishActivity() {
    // 向切换事件源发送一个空事件
    switchEventsSource.emit(Unit)
}
