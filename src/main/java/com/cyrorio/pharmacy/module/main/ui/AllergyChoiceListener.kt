/*
 * Shows or hides the allergy tag container as the allergy radio changes, and choosing No also
 * clears the activity's selected allergies. Either way the tags are rebuilt afterwards and the
 * form is revalidated, so the views match the set.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.widget.RadioGroup
import com.google.android.flexbox.FlexboxLayout
import com.cyrorio.pharmacy.R

class AllergyChoiceListener(
    private val allergyContainer: FlexboxLayout,
    private val activity: PrescriptionApplyActivity,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        when (id) {
            R.id.radioBtnAllergyNo -> {
                allergyContainer.visibility = View.GONE
                activity.allergyHistorySet.clear()
            }
            R.id.radioBtnAllergyYes -> {
                allergyContainer.visibility = View.VISIBLE
            }
        }

        activity.refreshTagViews()
        activity.validateForm(false)
    }
}
