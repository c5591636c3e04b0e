/*
 * Provides a settings page that inflates activity_notify_set and checks that it has two
 * SwitchButton children before using it. inflateContentView throws a NullPointerException naming
 * the first missing switch, and initView gets a UserCenterModel scoped to this activity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.widget.switchbutton.SwitchButton

class NotifySetActivity : BaseActivity() {

    companion object {

    }

    override fun getUiType(): UIType {
        return UIType.DEFAULT
    }

    override fun inflateContentView(): View {
        val view = layoutInflater.inflate(R.layout.activity_notify_set, null, false)
        // Both switches must be present in the inflated layout
        var missingId = R.id.btnImNotify
        if (ViewBindings.findChildViewById<SwitchButton>(view, missingId) != null) {
            missingId = R.id.btnSysNotify
            if (ViewBindings.findChildViewById<SwitchButton>(view, missingId) != null) {
                return view as LinearLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getPageTitle(): String {
        return "通知设置"
    }

    override fun initView() {
        val model = ViewModelProvider(this)[UserCenterModel::class.java]
    }
}
