/*
 * Serves the signature screen as two callbacks: it enables the confirm button while the pad holds
 * a drawing, and it pads the root view so content clears the system bars.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.cyrorio.pharmacy.signature.view.PaintView

class SignInsetsListener(private val activity: SignActivity):OnApplyWindowInsetsListener,
        PaintView.IHasDraw {
    override fun onDrawStateChanged(isDraw: Boolean) {
        activity.binding.tvConfirmSign.isEnabled=isDraw
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // systemBars covers both status and navigation bars, so all four sides get padding.
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        activity.binding.root.setPadding(navigationBars.left, navigationBars.top, navigationBars.right, navigationBars.bottom)

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
