/*
 * Runs a search from the keyboard's search action on one of two screens, chosen by kind: 0 for the
 * prescription import screen, any other value for the pre-consultation list.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cyrorio.pharmacy.base.ui.BaseActivity

internal class SearchEditorActionListener(
    private val activity: BaseActivity,
    private val kind: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                activity as ImportPrescriptionActivity
                // Returning true only for IME_ACTION_SEARCH consumes that action; every other
                // action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.search(activity.binding.etSearchChronicManager.text.toString())
                    true
                } else false
            }
            else -> {
                activity as PreConsultationListActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.search(activity.binding.etSearchPre.text.toString())
                    true
                } else false
            }
        }
    }
}
