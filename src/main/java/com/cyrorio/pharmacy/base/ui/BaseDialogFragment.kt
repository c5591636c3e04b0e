/*
 * Base for centered dialogs built from a ViewBinding, following the same path as the bottom sheet
 * base. The binding is inflated in onCreateView, setupViewActions runs in onViewCreated, and
 * customizeWindow reapplies full width, centered gravity and a transparent background on every
 * onStart. A dialog recreated from saved state is dismissed at once. showAllowingStateLossSafely
 * adds it only while the activity is alive and its state is not yet saved.
 */
package com.cyrorio.pharmacy.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import kotlin.Unit

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: VB
    /**
     * Optional no-argument callback, null until a caller sets it. Like other plain fields, it is
     * lost when the system recreates the dialog.
     */
    var onAction: (() -> Unit)? = null

    abstract fun inflateViewBinding(inflater: LayoutInflater): VB
    abstract fun setupViewActions()

    /**
     * Width MATCH_PARENT with a transparent window background means any visible margins or shape
     * come from the binding's root layout.
     */
    open fun customizeWindow(window: Window) {
        val params = window.attributes.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * What the caller sets lives in plain fields, which a dialog recreated by the system doesn't
     * get back, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = inflateViewBinding(inflater)
        return vb.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            customizeWindow(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewActions()
    }

    /**
     * Does nothing when the activity is finishing or destroyed, or when its state is saved, and
     * the caller gets no signal that it skipped.
     */
    fun showAllowingStateLossSafely(activity: FragmentActivity, tag: String = this::class.java.simpleName) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.supportFragmentManager.let { fragmentManager ->
                if (!fragmentManager.isStateSaved) {
                    fragmentManager.commit(allowStateLoss = true) {
                        add(this@BaseDialogFragment, tag)
                    }
                }
            }
        }
    }
}
