// Stand-in for the Tencent IM SDK: a result callback.
package com.tencent.imsdk.v2

interface V2TIMValueCallback<T> {
    fun onSuccess(result: T?)
    fun onError(code: Int, desc: String?)
}
