/*
 * One editor-action listener serves four search screens, chosen by a screen code fixed at
 * construction. Each branch casts the activity to its screen type, reads that screen's search
 * field and passes the text on. This happens only for the IME search action, and true is returned
 * to consume the event. Any other action returns false, so the default editor handling still runs.
 * The screen code must match the activity passed in, or the cast throws ClassCastException.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.cyrorio.pharmacy.base.ui.BaseActivity

class SearchEditorActionListener(private val activity:BaseActivity,private val screen:Int):
        TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        when(screen){
            0 -> {
                // The bare cast smart-casts activity, giving this branch access to the screen's
                // own binding and search method.
                activity as ChronicManagerActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.onKeywordChanged(activity.binding.etSearchChronicManager.text.toString())
                    return true
                }
                return false
            }
            1->{
                activity as DrugApplyListActivity
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    activity.applyKeyword(activity.binding.etSearch.text.toString())
                    return true
                }
                return false
            }
            2->{
                activity as ForeignPrescriptionActivity
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    activity.search(activity.binding.etSearchForeignPrescription.text.toString())
                    return true
                }
                return false
            }else->{
                activity as PrescriptionListActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.performSearch(activity.binding.etSearch.text.toString())
                    return true
                }
                return false
            }
        }

    }
}
