/*
 * Handles taps on prescription-form tags, and the constructor chosen sets type: two arguments give
 * 0 and the TextView overload gives 1. Type 0 opens the picker unless a cap of five selections is
 * reached. Type 1 toggles an entry in activity.allergyHistorySet, keeps the allergy radio group in
 * step and revalidates the form.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.main.dialog.CheckSheetFragment
import com.cyrorio.pharmacy.module.main.dialog.showHintDialog

class TagSelectClickHandler private constructor(

    val activity: PrescriptionApplyActivity,

    val value: String,

    val type: Int

) : Function1<View, Unit> {

    // 诊断/证候标签点击 (type=0)

    constructor(

        activity: PrescriptionApplyActivity,

        value: String

    ) : this(activity, value, 0)

    // 传入 TextView 时走过敏史标签分支 (type=1)

    constructor(

        activity: PrescriptionApplyActivity,

        value: String,

        @Suppress("UNUSED_PARAMETER") view: TextView

    ) : this(activity, value, 1)



    override fun invoke(view: View) {

        when (type) {

            0 -> { // 诊断/证候标签点击

                val maxCount = 5



                // The selectedSymptoms (diagnoses) cap of 5 applies to the diagnosis picker, the
                // selectedDiseases (syndromes) cap only when value is "3".
                if (value != "3" && activity.selectedSymptoms.size >= maxCount) {

                    Toast.makeText(activity, "最多选择$maxCount" + "项", Toast.LENGTH_SHORT).show()

                } else {

                    // For example, with value "3" and five selectedDiseases this toast is shown
                    // however many selectedSymptoms there are; with value "1" only the
                    // selectedSymptoms count matters.
                    if (value == "3" && activity.selectedDiseases.size >= maxCount) {

                        Toast.makeText(activity, "最多选择$maxCount" + "项", Toast.LENGTH_SHORT).show()

                    } else {

                        // value is passed on unchanged as the picker's second argument, and only
                        // "3" changes the title.
                        val showSymptom = if (value == "3") "添加证候" else "添加诊断"

                        CheckSheetFragment

                            .newInstance(showSymptom, value, ArrayList())

                            .show(activity.supportFragmentManager, "CheckSelector")

                    }

                }



            }

            1 -> { // 过敏史标签点击

                val allergySet = activity.allergyHistorySet

                // "无" is never added to the set here: tapping it empties the set and checks the No
                // button.
                if (value == "无") {

                    allergySet.clear()

                    activity.binding.includeHistoryOthers.radioGroupAllergy.check(R.id.radioBtnAllergyNo)

                } else if (allergySet.contains(value)) {

                    allergySet.remove(value)

                    // Removing the last entry moves the radio group back to No; for example,
                    // tapping A when the set is {A} does this.
                    if (allergySet.isEmpty()) {

                        activity.binding.includeHistoryOthers.radioGroupAllergy.check(R.id.radioBtnAllergyNo)

                    }

                } else {

                    // 首次选择过敏项时弹出提示

                    if (!activity.hasScrolled) {

                        showHintDialog(activity)

                        activity.hasScrolled = true

                    }

                    // Dropping "无" keeps the none entry from sitting beside a real allergy.
                    allergySet.remove("无")

                    allergySet.add(value)

                    activity.binding.includeHistoryOthers.radioGroupAllergy.check(R.id.radioBtnAllergyYes)

                }

                activity.refreshTagViews()

                activity.validateForm(false)

            }

        }

    }

}
