package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.cyrorio.pharmacy.signature.view.PaintView

class SignInsetsListener(private val activity: SignActivity):OnApplyWindowInsetsListener,
        PaintView.IHasDraw {
    /**
     * The save button stays enabled only while the paint view reports a drawing.
     */
    override fun onDrawStateChanged(isDraw: Boolean) {
        activity.binding.saveButton.isEnabled=isDraw
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(519)
        activity.binding.root.setPadding(navigationBars.top, navigationBars.top, navigationBars.bottom, 0)

        // The insets are returned unchanged, so child views still receive them.
        return insets
    }
}
