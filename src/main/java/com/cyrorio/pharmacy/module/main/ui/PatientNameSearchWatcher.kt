package com.cyrorio.pharmacy.module.main.ui

import android.text.Editable
import android.text.TextWatcher

class PatientNameSearchWatcher(val activity: PrescriptionApplyActivity): TextWatcher {

    /**
     * This method is called to notify you that, within `s`,
     * the `count` characters beginning at `start`
     * have just replaced old text that had length `before`.
     * It is an error to attempt to make changes to `s` from
     * this callback.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * This method is called to notify you that, within `s`,
     * the `count` characters beginning at `start`
     * are about to be replaced by new text with length `after`.
     * It is an error to attempt to make changes to `s` from
     * this callback.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * This method is called to notify you that, somewhere within
     * `s`, the text has been changed.
     * It is legitimate to make further changes to `s` from
     * this callback, but be careful not to get yourself into an infinite
     * loop, because any changes you make will cause this method to be
     * called again recursively.
     * (You are not told where the change took place because other
     * afterTextChanged() methods may already have made other changes
     * and invalidated the offsets.  But if you need to know here,
     * you can use [Spannable.setSpan] in [.onTextChanged]
     * to mark your place and then look up from here where the span
     * ended up.
     */
    override fun afterTextChanged(s: Editable?) {
        // After a consultation has started, edits no longer trigger a search or form validation.
        if (activity.hasConsulted){
            return
        }
        // Removing the pending callback first means only the last edit runs the search, e.g.
        // typing "ab" quickly runs it once, 200ms after "b".
        activity.mainHandler.removeCallbacks(activity.clickHandler)
        // 输入非空时延迟200ms执行，否则关闭弹窗
        if (s.toString().trim().isNotEmpty()) {
            activity.mainHandler.postDelayed(activity.clickHandler, 200)
        } else {
            activity.popupWindow?.apply { dismiss()}
        }
        // The form is revalidated on every edit, whether or not a search was scheduled.
        activity.validateForm(false)
    }

}
