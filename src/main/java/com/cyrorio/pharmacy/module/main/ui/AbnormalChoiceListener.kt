/*
 * Reacts to the abnormal yes/no radio group. No hides the container and unticks both check boxes,
 * and Yes shows it and ticks both. The activity's chineseChecked flag is shared state that makes
 * the hint dialog appear only on the first Yes. Any checked-id change, including an unmatched id,
 * ends by revalidating the form through the activity.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.main.dialog.showHintDialog

class AbnormalChoiceListener(
    private val activity: PrescriptionApplyActivity,
    private val container: LinearLayout,
    private val firstCheckBox: CheckBox,
    private val secondCheckBox: CheckBox,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        when (id) {
            R.id.radioBtnAbnormalNo -> {
                container.visibility = View.GONE
                firstCheckBox.setChecked(false)
                secondCheckBox.setChecked(false)
            }
            R.id.radioBtnAbnormalYes -> {
                container.visibility = View.VISIBLE
                firstCheckBox.setChecked(true)
                secondCheckBox.setChecked(true)

                // 显示提示对话框（只显示一次）
                if (!activity.chineseChecked) {
                    showHintDialog(activity)
                    // The flag is set after the dialog opens, so later Yes selections skip it.
                    activity.chineseChecked = true
                }
            }
        }

        // 验证表单
        activity.validateForm(false)
    }
}
