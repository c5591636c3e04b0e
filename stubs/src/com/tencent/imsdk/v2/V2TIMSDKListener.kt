// Stand-in for the Tencent IM SDK: the events of the SDK's connection and login.
package com.tencent.imsdk.v2

abstract class V2TIMSDKListener {
    open fun onUserSigExpired() {}
}
