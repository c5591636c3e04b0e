package com.cyrorio.pharmacy.module.main.ui

import android.view.View

class PatientNameFocusListener(
    private val activity: PrescriptionApplyActivity,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val viewTreeObserver = activity.binding.patientInfo.patientNameInput.viewTreeObserver
            // A new listener is added to the name input's layout observer each time the input
            // gains focus.
            viewTreeObserver.addOnGlobalLayoutListener(PatientNameSearchListener(activity))
        }
    }
}
