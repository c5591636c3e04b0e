// Stand-in for Tencent's call engine: the callback and value types its calls share.
package com.tencent.cloud.tuikit.engine.common

class TUICommonDefine {
    interface Callback {
        fun onSuccess()
        fun onError(errCode: Int, errMsg: String?)
    }

    class RoomId {
        var intRoomId = 0
        var strRoomId: String? = null
    }

    class VideoEncoderParams {
        var resolution: Resolution? = null
        var resolutionMode: ResolutionMode? = null

        enum class Resolution { Resolution_640_360, Resolution_960_540, Resolution_1280_720 }

        enum class ResolutionMode { Landscape, Portrait }
    }
}
