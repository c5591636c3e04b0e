package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class PatientNameFocusListener(
    private val activity: PrescriptionApplyActivity,
) : View.OnFocusChangeListener {

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val nameInput = activity.binding.includePatientInfo.editName
        activity.popupWindow?.takeIf { it.isShowing }?.update(nameInput, nameInput.width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val nameInput = activity.binding.includePatientInfo.editName
            val viewTreeObserver = nameInput.viewTreeObserver
            // One listener is kept on the name input's layout observer; a later focus does not add
            // it again. It keeps the search results under the input when the layout moves.
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }
}
