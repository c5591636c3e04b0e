/*
 * Two welcome-screen actions, with `kind` choosing which: kind 0 moves on with navigateNext, and
 * any other kind saves privacy consent and then starts a version check.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.util.operationutil.AppSetting

class WelcomeActivityAction(
    private val activity: WelcomeActivity,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.navigateNext()
            }
            else -> {
                // The returned account is not used; only the call itself happens here.
                AppAccount.getInstance()
                // The consent flag is written before checkVersion, so it is saved whatever the
                // version check does.
                AppSetting.mmkv.encode("privacy_agreed", true)
                val viewModel = activity.viewModel
                viewModel.checkVersion()
            }
        }
    }
}
