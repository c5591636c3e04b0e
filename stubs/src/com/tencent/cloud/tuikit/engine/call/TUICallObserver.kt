// Stand-in for Tencent's call engine: the events a call goes through; every one defaults to doing nothing.
package com.tencent.cloud.tuikit.engine.call

abstract class TUICallObserver {
    open fun onUserLeave(userId: String?) {}

    open fun onCallEnd(
        callId: String?,
        mediaType: TUICallDefine.MediaType?,
        reason: TUICallDefine.CallEndReason?,
        userId: String?,
        totalTime: Long,
        info: TUICallDefine.CallObserverExtraInfo?
    ) {}
}
