// Stand-in for Tencent's call engine: one engine per process that tells its observers about calls.
package com.tencent.cloud.tuikit.engine.call

import android.content.Context
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine

class TUICallEngine private constructor() {
    internal val observers = ArrayList<TUICallObserver>()

    fun addObserver(observer: TUICallObserver) {
        if (observer !in observers) observers.add(observer)
    }

    fun removeObserver(observer: TUICallObserver) {
        observers.remove(observer)
    }

    /** 视频编码参数，下一次通话起生效 */
    var videoEncoderParams: TUICommonDefine.VideoEncoderParams? = null
        private set

    fun setVideoEncoderParams(params: TUICommonDefine.VideoEncoderParams, callback: TUICommonDefine.Callback?) {
        videoEncoderParams = params
        callback?.onSuccess()
    }

    /** 挂断当前通话：观察者收到本方挂断的结束事件 */
    fun hangup(callback: TUICommonDefine.Callback?) {
        ArrayList(observers).forEach {
            it.onCallEnd(null, TUICallDefine.MediaType.Video, TUICallDefine.CallEndReason.HANGUP, null, 0, null)
        }
        callback?.onSuccess()
    }

    companion object {
        private val engine = TUICallEngine()

        @JvmStatic
        fun createInstance(context: Context?): TUICallEngine = engine
    }
}
