/*
 * Dispatches by mode: modes 0 to 2 switch MainActivity to that tab index. Any other mode logs out
 * only when given true, finishing the activity before opening password login.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.login.ui.LoginPasswordActivity

class MainActivityCallback(val activity: MainActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> activity.switchTab(0)
            1 -> activity.switchTab(1)
            2 -> activity.switchTab(2)
            else -> {
                if (true != (p1 as Boolean)) return

                AppAccount.getInstance().exitUserAccount()
                activity.finish()
                LoginPasswordActivity.start(activity)
            }
        }
    }
}
