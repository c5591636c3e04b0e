// Stand-in for Tencent's call engine: the events a call goes through; every one defaults to doing nothing.
package com.tencent.cloud.tuikit.engine.call

abstract class TUICallObserver {
    open fun onCallNotConnected(
        callId: String?,
        mediaType: TUICallDefine.MediaType?,
        reason: TUICallDefine.CallEndReason?,
        userId: String?,
        info: TUICallDefine.CallObserverExtraInfo?
    ) {}

    open fun onUserReject(userId: String?) {}

    open fun onUserLineBusy(userId: String?) {}

    open fun onError(code: Int, msg: String?) {}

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
