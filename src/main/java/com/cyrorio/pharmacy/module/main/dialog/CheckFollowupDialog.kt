/*
 * A dialog with nothing to configure: it inflates its layout from the generated binding, keeps the
 * layout's own text and dismisses itself when the confirm view is tapped.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.view.LayoutInflater
import com.cyrorio.pharmacy.base.ui.BaseDialogFragment
import com.cyrorio.pharmacy.databinding.DialogCheckFollowupBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class CheckFollowupDialog: BaseDialogFragment<DialogCheckFollowupBinding>() {

    override fun setupViewActions() {
        vb.confirmView.setThrottledClickListener {
            dismiss()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater): DialogCheckFollowupBinding {
        return DialogCheckFollowupBinding.inflate(inflater)
    }
}
