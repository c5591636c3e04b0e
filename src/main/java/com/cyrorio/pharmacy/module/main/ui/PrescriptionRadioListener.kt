/*
 * Reacts to radio-group changes on the prescription form, with type naming the group the listener
 * serves. The fee and patient branches only switch the visibility of views in the activity's
 * binding, while the medication-type branch also empties both carts and the current selections.
 * The medication-type and fee branches end with validateForm(false), so the form is rechecked
 * after those choices. The chronic-disease branch sets pageIndex, which MedicineEditHandler passes
 * along when it reloads a medicine.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.widget.RadioGroup
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil

/**
 * 🩺 问诊选项通用监听器
 * 使用 type 区分不同模块的选项逻辑
 * * type 定义:
 * 0: 是否联系药剂师
 * 1: 用药偏好（西药/中药）
 * 2: 费用组成
 * 3: 就诊人
 * 4: 是否慢病
 * 5: 是否复诊
 * 6: 您的性别
 * 7: 是否怀孕
 */
class PrescriptionRadioListener(val activity: PrescriptionApplyActivity, val type: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            0 -> { // 是否联系药剂师
                // Any id other than the Yes button stores 0.
                activity.mainViewModel.linkPharmacistFlag = if (checkedId == R.id.radioContactPharmacistYes) 1L else 0L
            }

            1 -> { // 用药偏好
                // Both branches empty cartItems and chineseCart and clear the selections, so
                // switching medication type never keeps items picked under the other type. An id
                // matching neither button changes nothing here but still reaches validateForm.
                val currentItems = activity.cartItems
                if (checkedId == R.id.radioBtnWestern) {
                    activity.binding.includeMedicationInfo.westernMedicineLayout.root.visibility = View.VISIBLE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.root.visibility = View.GONE
                    activity.binding.root.requireViewById<View>(R.id.include_drug_modules).visibility = View.GONE
                    activity.binding.root.requireViewById<View>(R.id.chineseSickLayout).visibility = View.GONE
                    currentItems.clear()
                    activity.chineseCart.clear()
                    activity.clearSelections()
                    // The western adapter gets the just-emptied list, while the Chinese branch
                    // refreshes through refreshMedicineAdapter instead.
                    activity.westernAdapter.setList(currentItems)
                    activity.updateTagVisibility()
                    activity.rebuildMedicineTagViews()
                } else if (checkedId == R.id.radioBtnChinese) {
                    activity.binding.includeMedicationInfo.westernMedicineLayout.root.visibility = View.GONE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.root.visibility = View.VISIBLE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheck.root.visibility = View.VISIBLE
                    activity.binding.root.requireViewById<View>(R.id.include_drug_modules).visibility = View.GONE

                    // zhCheckTipsText is shown only when Chinese medicine and the third fee option
                    // are both checked; the fee branch below applies the same rule from the other
                    // side.
                    if (activity.binding.includeHistoryOthers.radioGroupFeeType.checkedRadioButtonId == R.id.radioFee3) {
                        activity.binding.includeMedicationInfo.chineseMedicineLayout.zhCheckTipsText.visibility = View.VISIBLE
                    } else {
                        activity.binding.includeMedicationInfo.chineseMedicineLayout.zhCheckTipsText.visibility = View.INVISIBLE
                    }
                    activity.binding.root.requireViewById<View>(R.id.chineseSickLayout).visibility = View.VISIBLE
                    currentItems.clear()
                    activity.chineseCart.clear()
                    activity.clearSelections()
                    activity.refreshMedicineAdapter()
                    activity.rebuildMedicineTagViews()
                }
                activity.validateForm(false)
            }

            2 -> { // 费用组成
                // The first two fee options behave identically. The ID-card tip follows
                // consultationType.idCardRequired, which counts as false when consultationType is
                // null, and the medication check tips are hidden.
                if (checkedId == R.id.radioFee1) {
                    // 是否需要身份证由问诊类型决定
                    if (activity.consultationType?.idCardRequired == true) {
                        activity.binding.includePatientInfo.tvIdCardTips.visibility = View.VISIBLE
                    } else {
                        activity.binding.includePatientInfo.tvIdCardTips.visibility = View.INVISIBLE
                    }
                    activity.binding.includeMedicationInfo.westernMedicineLayout.tvCheckTips.visibility = View.GONE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheckTipsText.visibility = View.GONE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.zhCheckTipsText.visibility = View.INVISIBLE
                } else if (checkedId == R.id.radioFee2) {
                    if (activity.consultationType?.idCardRequired == true) {
                        activity.binding.includePatientInfo.tvIdCardTips.visibility = View.VISIBLE
                    } else {
                        activity.binding.includePatientInfo.tvIdCardTips.visibility = View.INVISIBLE
                    }
                    activity.binding.includeMedicationInfo.westernMedicineLayout.tvCheckTips.visibility = View.GONE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheckTipsText.visibility = View.GONE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.zhCheckTipsText.visibility = View.INVISIBLE
                } else if (checkedId == R.id.radioFee3) {
                    // The third fee option shows the ID-card tip whatever the consultation type,
                    // together with both check tips.
                    activity.binding.includePatientInfo.tvIdCardTips.visibility = View.VISIBLE
                    activity.binding.includeMedicationInfo.westernMedicineLayout.tvCheckTips.visibility = View.VISIBLE
                    activity.binding.includeMedicationInfo.chineseMedicineLayout.chineseCheckTipsText.visibility = View.VISIBLE
                    if (activity.binding.includeMedicationInfo.radioGroupMedicine.checkedRadioButtonId == R.id.radioBtnChinese) {
                        activity.binding.includeMedicationInfo.chineseMedicineLayout.zhCheckTipsText.visibility = View.VISIBLE
                    } else {
                        activity.binding.includeMedicationInfo.chineseMedicineLayout.zhCheckTipsText.visibility = View.INVISIBLE
                    }
                }
                activity.validateForm(false)
            }

            3 -> { // 就诊人
                // isSelf is false only when checkedId is radioBtnPrincipal. radioBtnMyself, and
                // any other id such as -1 after clearing, count as self and give relationId 1.
                val isSelf = checkedId == R.id.radioBtnMyself || checkedId != R.id.radioBtnPrincipal
                val relationId = if (isSelf) 1 else 2

                val patientInfo = activity.binding.includePatientInfo
                val tvMinorProtection = patientInfo.tvPrincipalIdCradTips
                val llMinorProtection = patientInfo.tvPrincipalNameTips
                val layoutLiving = patientInfo.llPrincipalIdCrad
                val layoutGuardian = patientInfo.viewLinePrincipalName
                val layoutEthnic = patientInfo.llPrincipalName

                // For relationId 1 the three principal layouts are hidden; for 2 they are shown
                // and the two tips views follow the entered age.
                if (relationId == 1) {
                    layoutEthnic.visibility = View.GONE
                    layoutGuardian.visibility = View.GONE
                    layoutLiving.visibility = View.GONE
                } else {
                    layoutEthnic.visibility = View.VISIBLE
                    layoutGuardian.visibility = View.VISIBLE
                    layoutLiving.visibility = View.VISIBLE

                    // 未成年人额外显示的信息
                    val age = patientInfo.editAge.text.toString().let { StrToNumberUtil.toInt(it) }
                    // With an age that parses to 16 the tips become visible; at 18 or above they
                    // are INVISIBLE and still keep their space in the layout.
                    if (age < 18) {
                        llMinorProtection.visibility = View.VISIBLE
                        tvMinorProtection.visibility = View.VISIBLE
                    } else {
                        llMinorProtection.visibility = View.INVISIBLE
                        tvMinorProtection.visibility = View.INVISIBLE
                    }
                }
            }

            4 -> { // 是否慢病
                // 重新选中当前用药类型以刷新相关界面
                val view = activity.binding.includeMedicationInfo.radioGroupMedicine
                // RadioGroup.check does nothing when given the id that is already checked, so the
                // group is cleared first to make its checked-change listener run again with the
                // same id. If nothing was checked, currentId is -1 and the group stays cleared.
                val currentId = view.checkedRadioButtonId
                view.clearCheck()
                view.check(currentId)

                // pageIndex becomes 0 for the No button and 1 for Yes; any other id leaves it
                // unchanged.
                if (checkedId == R.id.radioBtnChronicNo) {
                    activity.pageIndex = 0
                } else if (checkedId == R.id.radioBtnChronicYes) {
                    activity.pageIndex = 1
                }
            }

            5 -> { // 是否复诊
                // 选择结果不做记录
                if (checkedId == R.id.radioBtnFollowupVisitNo) {
                } else if (checkedId == R.id.radioBtnFollowupVisitYes) {
                }
            }

            6 -> { // 您的性别
                // The argument is 0 only when radioBtnWoMen is checked; radioBtnMen or any other
                // id passes 1.
                activity.updatePregnancyLayout(if (checkedId != R.id.radioBtnMen && checkedId == R.id.radioBtnWoMen) 0 else 1)
            }

            else -> { // 7: 是否怀孕
                // 选择结果不做记录
                if (checkedId == R.id.radioBtnPregnancyNo) {
                } else if (checkedId == R.id.radioBtnPregnancyYes) {
                }
            }
        }
    }
}
