// Stand-in for Tencent's call engine (TRTC; native, not on Maven Central): its enums and value types.
package com.tencent.cloud.tuikit.engine.call

class TUICallDefine {
    enum class Scene { NONE, SINGLE_CALL, GROUP_CALL }

    enum class MediaType { Unknown, Audio, Video }

    enum class CallEndReason(val value: Int) { UNKNOWN(0), HANGUP(1), REJECT(2), NO_RESPONSE(3), OFFLINE(4), LINE_BUSY(5), CANCELED(6) }

    class CallObserverExtraInfo
}
