/*
 * Acts as a single callback class for several activity results, where kind, fixed at construction,
 * picks how the untyped argument is cast and applied to the activity's state. Kind 0 adds a
 * symptom, 1 replaces the allergy selection, 2 stores a situation text and reloads the package
 * detail, and 3 and 4 set an option and redraw the medicine views. Any other kind passes the
 * argument to loginIm. An argument of the wrong type for its kind throws ClassCastException.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.widget.Toast
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.module.main.vm.DiagnosisConstants
import com.cyrorio.pharmacy.util.operationutil.ToastUtils

class ActivityCallback(private val activity: PrescriptionApplyActivity, private val kind: Int) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val items = activity.descriptionList
                val input = p1 as String
                // A blank entry is ignored without a toast, and an entry already listed shows a
                // toast instead of being added twice.
                if (input.isNotBlank() && !items.contains(input)) {
                    items.add(input)
                    activity.diseaseDescriptionSet.add(input)
                    activity.rebuildMedicineTagViews()
                } else if (items.contains(input)) {
                    Toast.makeText(activity, "该症状已存在", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                val allergyList = p1 as List<String>
                val selectedAllergies = activity.allergyHistorySet
                val customAllergies = activity.allergyList
                // The list from p1 replaces the whole selection rather than merging with it.
                selectedAllergies.clear()
                selectedAllergies.addAll(allergyList)
                // "无" is dropped as soon as any other allergy is selected
                if (selectedAllergies.contains("无") && selectedAllergies.size > 1) {
                    selectedAllergies.remove("无")
                }
                // Entries outside the preset options are kept as custom allergies
                val presetAllergies = DiagnosisConstants.stringList5.toSet()
                // Custom entries are only appended, so deselecting one later leaves it in the
                // custom list.
                for (allergy in allergyList.filter { !presetAllergies.contains(it) }) {
                    if (!customAllergies.contains(allergy)) {
                        customAllergies.add(allergy)
                    }
                }
                activity.refreshTagViews()
            }
            2 -> {
                val situation = p1 as String
                // Only an empty string is rejected, so whitespace-only text passes.
                if (situation.isEmpty()) {
                    ToastUtils.showToast("请填写情况说明", false)
                } else {
                    // If consultationRequest is null, the text is dropped, but the package request
                    // still runs.
                    activity.mainViewModel.consultationRequest?.situationDesc = situation
                    activity.mainViewModel.refreshConsultationPackageDetail()
                }
            }
            3 -> {
                activity.secondOption = p1 as OptionItem
                activity.updateChineseMedicineViews()
            }
            4 -> {
                activity.firstOption = p1 as OptionItem
                activity.updateChineseMedicineViews()
            }
            // Kind 5 and every unmatched kind make the same call.
            5 -> activity.mainViewModel.loginIm(p1 as (Any?) -> Unit)
            else -> activity.mainViewModel.loginIm(p1 as (Any?) -> Unit)
        }
    }
}
