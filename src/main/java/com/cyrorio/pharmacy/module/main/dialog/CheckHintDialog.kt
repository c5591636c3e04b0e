/*
 * Reuses the follow-up dialog layout, writes a caller-supplied string into its hint view, and
 * dismisses itself on confirm.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.view.LayoutInflater
import com.cyrorio.pharmacy.base.ui.BaseDialogFragment
import com.cyrorio.pharmacy.databinding.DialogCheckFollowupBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class CheckHintDialog: BaseDialogFragment<DialogCheckFollowupBinding>() {

    /**
     * Read only when setupViewActions runs, so assignments made after that do not update the view.
     */
    var hintStr = ""

    override fun setupViewActions() {
        vb.hintView.text = hintStr
        vb.confirmView.setThrottledClickListener {
            dismiss()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogCheckFollowupBinding {
        return DialogCheckFollowupBinding.inflate(inflater)
    }
}
