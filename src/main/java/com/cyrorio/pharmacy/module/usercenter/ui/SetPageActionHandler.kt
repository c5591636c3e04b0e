/*
 * Handles settings-screen events, with action picking the branch: 0 opens the change-password
 * screen, 1 asks for logout confirmation in a bottom dialog, and any other action takes a Boolean
 * that, when true, clears the account and returns to password login.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Activity
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity
import com.cyrorio.pharmacy.widget.CommonBottomDialog

class SetPageActionHandler(val activity: SetActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(src: Any?) {
        when (action) {
            0 -> {
                src as RelativeLayout
                val intent = Intent(activity, ChangePassWordActivity::class.java)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
            }
    
            1 -> {
                src as TextView
                val bottomDialog = CommonBottomDialog.newInstance("确定要退出登录吗？")
                // Confirming builds a ClickAction with code 4 for this activity and invokes it at
                // once.
                bottomDialog.onConfirmClick = { ClickAction(4, activity)() }
                bottomDialog.show(activity.supportFragmentManager, "CommonBottomDialog")
            }
    
            else -> {
                src as Boolean
                if (src) {
                    // The account is exited, this screen finished, and then the login screen
                    // started, using the finishing activity as its context.
                    AppAccount.getInstance().exitUserAccount()
                    activity.finish()
                    LoginPasswordActivity.start(activity)
                }
            }
        }
    }
}
