// Stand-in for Tencent TUICallKit's call manager: the call state and the start/end events of calls.
package com.tencent.qcloud.tuikit.tuicallkit.manager

import androidx.lifecycle.MutableLiveData
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.trtc.tuikit.common.livedata.LiveData

class CallManager private constructor() {

    class CallBeginEvent(val callId: String?)

    class CallEndEvent(val callId: String?, val reason: TUICallDefine.CallEndReason?)

    class CallState {
        var scene: TUICallDefine.Scene = TUICallDefine.Scene.NONE
        val callEndReason = LiveData(TUICallDefine.CallEndReason.UNKNOWN)
    }

    val callState = CallState()
    val callBeginEvent = MutableLiveData<CallBeginEvent>()
    val callEndEvent = MutableLiveData<CallEndEvent>()

    companion object {
        @JvmStatic
        val instance = CallManager()
    }
}
