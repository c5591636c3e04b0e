/*
 * IM login helpers built on the Tencent IM SDK and TUILogin. isImLoggedIn reads the SDK login
 * status directly. initBeforeLogin makes sure TIMAppService has an InitSetting and passes device
 * build info to the SDK. loginIm logs in with the app id of the current environment and reports
 * the outcome through a callback. When login succeeds, it also records the user in UserInfo with
 * auto login enabled.
 */
package com.cyrorio.pharmacy.imconfig

import android.content.Context
import android.util.Log
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.util.TUIBuild
import com.cyrorio.doctor.environment.EnvManager
import org.json.JSONException
import org.json.JSONObject

fun isImLoggedIn(): Boolean {
    // Only a status value of 1 counts as logged in; any other value returns false.
    return V2TIMManager.getInstance().loginStatus == 1
}

/**
 * 登录IM之前的其他初始化
 */
fun initBeforeLogin() {
    val sdkAppid = EnvManager.environment.info.imSdkId
    // Reuses the existing InitSetting, or creates one and stores it back so later reads get the
    // same object.
    val initSetting =
        TIMAppService.instance.initSetting ?: InitSetting().also {
                TIMAppService.instance.initSetting = it
            }
    Log.d("InitSetting", "initBeforeLogin sdkAppid = $sdkAppid")
    try {
        // Sends device brand, manufacturer, model and OS version to the SDK as one JSON string;
        // SetBuildInfoCallback logs the result.
        val json = JSONObject()
        json.put("buildBrand", TUIBuild.getBrand())
        json.put("buildManufacturer", TUIBuild.getManufacturer())
        json.put("buildModel", TUIBuild.getModel())
        json.put("buildVersionRelease", TUIBuild.getVersion())
        json.put("buildVersionSDKInt", TUIBuild.getVersionInt())
        V2TIMManager.getInstance().callExperimentalAPI(
            "setBuildInfo",
            json.toString(),
            SetBuildInfoCallback()
        )
    } catch (e: JSONException) {
        // A JSON failure only prints a stack trace; the build info is not sent, and the function
        // returns normally.
        e.printStackTrace()
    }
}


fun loginIm(
    context: Context,
    userId: String,
    userSig: String,
    loginImResult: (Boolean) -> Unit,) {
    val sdkAppId = EnvManager.environment.info.imSdkId
    TUILogin.login(
        context,
        sdkAppId,
        userId,
        userSig,
        object : TUICallback() {
            override fun onSuccess() {
                // The callback runs before UserInfo is updated, so code inside it still sees the
                // previous user values.
                loginImResult.invoke(true)
                // 记录
                UserInfo.getInstance().userId = userId
                UserInfo.getInstance().token = userSig
                UserInfo.getInstance().autoLogin = true
                UserInfo.getInstance().userType = "1"
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.e("TUILogin", "登录失败: $errorCode, $errorMsg")
                // On failure UserInfo is left unchanged.
                loginImResult.invoke(false)
            }
        }
    )
}
