/*
 * Stores and reads the signed-in user's id, token and pharmacy id as AppSetting string keys, and
 * signs the user out. getInstance creates one shared object on first call. The class keeps no
 * fields of its own, so any instance reads the same stored values. Sign-out blanks the token,
 * removes the search history and pharmacy keys, starts an IM logout and turns auto login off.
 */
package com.cyrorio.pharmacy.data

import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.cyrorio.pharmacy.imconfig.UserInfo
import com.cyrorio.pharmacy.util.operationutil.AppSetting

/**
 * Account state lives in AppSetting keys; the companion only holds the shared instance.
 */
class AppAccount {
    companion object {
        private var instance: AppAccount? = null
        fun getInstance(): AppAccount {
            if (instance == null) {
                instance = AppAccount()
            }
            return instance!!
        }
    }

    /**
     * 用户登录的时候把id存库
     */
    fun setUserId(userId: String) {
        AppSetting.putString("user_id", userId)
    }

    /**
     * 获取userToken
     */
    fun getUserToken(): String {
        // A missing key or a null from AppSetting both come back as an empty string, so callers
        // never receive null.
        return AppSetting.getString("user_token", "") ?: ""
    }

    /**
     * 获取药房ID
     */
    fun getPharmacyId(): String {
        return AppSetting.getString("user_pharmacy_id", "") ?: ""
    }


    /**
     * 退出账号
     */
    fun exitUserAccount() {
        //清空userToken
        AppSetting.putString("user_token", "")
        //清空缓存
        AppSetting.mmkv.removeValueForKey("medicine_search_history")
        //清空药房信息
        AppSetting.mmkv.removeValueForKey("user_pharmacy_id")
        AppSetting.mmkv.removeValueForKey("user_pharmacy_name")
        //退出im
        TUILogin.logout(object : TUICallback() {
            // The result of the IM logout is ignored, and the following steps run without waiting
            // for it.
            override fun onSuccess() {
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
            }
        })
        // Auto login is switched off as soon as logout starts, not after it completes.
        UserInfo.getInstance().autoLogin = false
    }

}
