// Stand-in for Tencent's call engine (TRTC): the shared value types and the result callback.
package com.tencent.cloud.tuikit.engine.common

class TUICommonDefine {
    interface Callback {
        fun onSuccess()
        fun onError(errCode: Int, errMsg: String?)
    }

    class RoomId {
        var strRoomId: String? = null
    }

    class VideoEncoderParams {
        enum class Resolution { Resolution_640_360, Resolution_960_540, Resolution_1280_720 }

        enum class ResolutionMode { Landscape, Portrait }

        var resolution: Resolution = Resolution.Resolution_640_360
        var resolutionMode: ResolutionMode = ResolutionMode.Portrait
    }
}
