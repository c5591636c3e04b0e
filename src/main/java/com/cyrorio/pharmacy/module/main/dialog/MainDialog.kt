/*
 * Builds a hint dialog with a fixed message and hands it to showAllowingStateLossSafely over the
 * given activity.
 */
package com.cyrorio.pharmacy.module.main.dialog

import androidx.fragment.app.FragmentActivity

fun showHintDialog(activity: FragmentActivity) {
    val hintDialog = CheckHintDialog()
    hintDialog.hintStr = "为保障您的用药安全与诊疗准确性，暂不能为您提供在线问诊，为避免延误您的病情或引发用药风险，建议您线下正规医院就诊。"
    hintDialog.showAllowingStateLossSafely(activity)
}
