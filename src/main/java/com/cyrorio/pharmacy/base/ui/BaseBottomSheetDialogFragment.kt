/*
 * Base for bottom sheet dialogs whose layout comes from a ViewBinding. Subclasses supply the
 * binding and wire their views. The base inflates the binding in onCreateView, then in
 * onViewCreated runs setupViewActions and configures the sheet behavior. Each onStart reapplies
 * the window layout: full width, bottom gravity and a transparent background. The sheet is kept
 * expanded and not hideable, and it is snapped back to expanded whenever a drag starts, while
 * slide offsets are passed to onBottomSheetSlide. Showing goes through
 * showAllowingStateLossSafely, which only adds the fragment while the activity is alive and its
 * state is not yet saved.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vb: VB

    abstract fun inflateViewBinding(inflater: LayoutInflater): VB
    abstract fun setupViewActions()

    override fun getTheme(): Int = com.cyrorio.pharmacy.R.style.BottomSheetDialogTheme

    /**
     * Called from onStart, so an override runs again every time the dialog becomes visible, not
     * only once.
     */
    open fun customizeWindow(window: Window) {
        val params = window.attributes.apply {
            height = WindowManager.LayoutParams.WRAP_CONTENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
            windowAnimations = com.cyrorio.pharmacy.R.style.BottomSheetAnimation
        }
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The Material sheet container draws its own background; clearing it leaves only the
        // binding root's background on screen.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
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

    open fun onBottomSheetSlide(slideOffset: Float) {
        // 空实现，供子类重写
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
        setupBottomSheetCallbacks()
    }

    private fun setupBottomSheetCallbacks() {
        // If the sheet container is not found in the dialog, the behavior is left at its defaults
        // and no slide callbacks reach onBottomSheetSlide.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let { bs ->
            val behavior = BottomSheetBehavior.from(bs).apply {
                // Not hideable, with no peek height, so swiping down can neither dismiss the sheet
                // nor leave it collapsed to a strip.
                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = 0
            }

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // 当用户开始拖拽时，强制进入 EXPANDED 状态
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // 拖拽过程交给子类处理
                    onBottomSheetSlide(slideOffset)
                }
            })
        }
    }

    /**
     * The call silently does nothing when the activity is finishing or destroyed, or when the
     * manager's state is already saved. The default tag is the runtime subclass's simple name, so
     * two instances of one subclass share a tag.
     */
    fun showAllowingStateLossSafely(activity: FragmentActivity, tag: String = this::class.java.simpleName) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.supportFragmentManager.let { fragmentManager ->
                if (!fragmentManager.isStateSaved) {
                    fragmentManager.commit(allowStateLoss = true) {
                        add(this@BaseBottomSheetDialogFragment, tag)
                    }
                }
            }
        }
    }
}
