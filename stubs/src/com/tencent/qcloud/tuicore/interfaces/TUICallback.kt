// Stand-in for Tencent TUICore: a success/error callback.
package com.tencent.qcloud.tuicore.interfaces

abstract class TUICallback {
    abstract fun onSuccess()
    abstract fun onError(errorCode: Int, errorMsg: String?)
}
