/*
 * Watches both check boxes. When neither is ticked while radioOne is selected, it selects radioTwo
 * so the radio follows the boxes. Each change then revalidates the form.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton

class CheckBoxSyncListener(
    private val checkBoxOne: CheckBox,
    private val checkBoxTwo: CheckBox,
    private val radioOne: RadioButton,
    private val radioTwo: RadioButton,
    private val activity: PrescriptionApplyActivity,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 同步radio按钮状态
        if (!checkBoxOne.isChecked && !checkBoxTwo.isChecked) {
            if (radioOne.isChecked) {
                radioTwo.setChecked(true)
            }
        }

        // 验证表单
        activity.validateForm(false)
    }
}
