package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.view.ViewGroup

class PatientNameFocusListener(
    private val activity: PrescriptionApplyActivity,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val nameInput = activity.binding.includePatientInfo.editName
            val viewTreeObserver = nameInput.viewTreeObserver
            // A new listener is added to the name input's layout observer each time the input
            // gains focus; it keeps the search results under the input when the layout moves.
            viewTreeObserver.addOnGlobalLayoutListener {
                activity.popupWindow?.takeIf { it.isShowing }?.update(nameInput, nameInput.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
