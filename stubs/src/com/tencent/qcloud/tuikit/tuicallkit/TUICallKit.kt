// Stand-in for Tencent TUICallKit: places calls through the call engine stand-in (it has no call screen of its
// own), and is the "TUICallingService" reached through TUICore ("call" with userIDs, type "video"/"audio", roomId).
package com.tencent.qcloud.tuikit.tuicallkit

import android.content.Context
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuicore.interfaces.ITUIService

class TUICallKit private constructor(private val context: Context) {

    fun calls(userIdList: List<String>?, mediaType: TUICallDefine.MediaType?, params: TUICallDefine.CallParams?, callback: TUICommonDefine.Callback?) {
        TUICallEngine.createInstance(context).calls(userIdList, mediaType, params, callback)
    }

    /** The calling service as TUICore names it. */
    class CallingService(private val context: Context) : ITUIService {
        override fun onCall(method: String?, param: Map<String, Any>?): Any? {
            if (method != "call" || param == null) return null
            val userIds = (param["userIDs"] as? Array<*>)?.filterIsInstance<String>() ?: (param["userIDs"] as? List<*>)?.filterIsInstance<String>()
            val mediaType = if (param["type"] == "audio") TUICallDefine.MediaType.Audio else TUICallDefine.MediaType.Video
            val params = TUICallDefine.CallParams().apply {
                (param["roomId"] as? String)?.let { id -> roomId = TUICommonDefine.RoomId().apply { strRoomId = id } }
            }
            createInstance(context).calls(userIds, mediaType, params, null)
            return null
        }
    }

    companion object {
        const val CALLING_SERVICE = "TUICallingService"
        private var instance: TUICallKit? = null

        @JvmStatic
        fun createInstance(context: Context): TUICallKit =
            instance ?: TUICallKit(context.applicationContext).also { instance = it }
    }
}
