/*
 * Opens one of two agreement pages in WebActivity: action 0 loads kind=2 under the privacy
 * agreement title, and any other action loads kind=1 under the terms of service title. Both build
 * the address from the current environment's h5BaseUrl, so it follows whichever environment
 * EnvManager has selected.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.widget.RelativeLayout
import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.pharmacy.web.WebActivity

class ProtocolLinkClickHandler(val activity: ProtocolListActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(src: Any?) {
        when (action) {
            0 -> {
                src as RelativeLayout
                // Ensures the lazily created agreement repository is initialised
                activity.viewModel.accountRepository
                // userType=4 is fixed in both addresses; only kind differs.
                WebActivity.builder(activity)
                    .setUrl("${EnvManager.environment.info.h5BaseUrl}agreement?userType=4&kind=2")
                    .setTitle("隐私协议")
                    .start()
            }
    
            else -> {
                src as RelativeLayout
                // Ensures the lazily created agreement repository is initialised
                activity.viewModel.accountRepository
                WebActivity.builder(activity)
                    .setUrl("${EnvManager.environment.info.h5BaseUrl}agreement?userType=4&kind=1")
                    .setTitle("服务条款")
                    .start()
            }
        }
    }
}
