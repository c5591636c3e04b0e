/*
 * Handles clicks on a test screen by mode. Mode 0 opens SMS login, and mode 1 opens the web
 * activity after setting a fixed page address and title on its builder's params. Any other mode
 * starts DefinedActivity.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.view.View
import com.cyrorio.pharmacy.module.login.ui.LoginSmsActivity
import com.cyrorio.pharmacy.web.WebActivity

class TestActivityClickHandler(
    private val activity: TestActivity,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when (mode) {
            0 -> {
                LoginSmsActivity.start(activity)
            }

            1 -> {
                val builder = WebActivity.builder(activity)
                val params = builder.params
                params.url = "https://www.baidu.com"
                params.title = "测试标题"
                builder.start()
            }

            else -> {
                activity.startActivity(Intent(activity, DefinedActivity::class.java))
            }

        }

    }
}
