/*
 * Shows a fixed system-notice CAAuthDialog with one confirm button and no click callback, through
 * showAllowingStateLossSafely on the given activity.
 */
package com.cyrorio.pharmacy.widget.switchbutton

import androidx.fragment.app.FragmentActivity

import com.cyrorio.pharmacy.base.ui.BaseDialogFragment

fun showNoComboDialog(activity: FragmentActivity) {
    CAAuthDialog().also {
        it.title = "系统提示"
        it.content = "当前没有可用的套餐，请联系安泰健康的工作人员"
        it.btnConfirmContent = "确定"
        it.btnClick = null
    }.showAllowingStateLossSafely(activity)
}
