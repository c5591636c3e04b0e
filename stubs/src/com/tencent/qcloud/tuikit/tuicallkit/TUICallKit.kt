// Stand-in for Tencent TUICallKit: starts a call to the given users through the call engine.
package com.tencent.qcloud.tuikit.tuicallkit

import android.content.Context
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager

class TUICallKit private constructor() {

    /** 发起通话：记为单人通话并通知通话开始 */
    fun calls(
        userIdList: List<String>,
        mediaType: TUICallDefine.MediaType,
        params: TUICallDefine.CallParams?,
        callback: TUICommonDefine.Callback?
    ) {
        if (userIdList.isEmpty()) {
            callback?.onError(-1, "userIdList is empty")
            return
        }
        CallManager.instance.callState.scene = TUICallDefine.Scene.SINGLE_CALL
        CallManager.instance.callBeginEvent.postValue(CallManager.CallBeginEvent(params?.roomId?.strRoomId))
        callback?.onSuccess()
    }

    companion object {
        private val kit = TUICallKit()

        @JvmStatic
        fun createInstance(context: Context?): TUICallKit = kit
    }
}
