package com.cyrorio.pharmacy.base.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ClickHelper
import com.cyrorio.pharmacy.R
import databinding.ActivityBaseBinding
import guide.GuidePreferences
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerApi35
import insets.InsetsControllerLegacy
import insets.InsetsListenerHelper
import keyboard.SoftKeyboardController
import listeners.CallbackDispatcher
import systemui.WindowSettings

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val STATE_NONE: Int = 0
    }

    lateinit var baseBinding: ActivityBaseBinding

    abstract fun getLayoutMode(): LayoutMode

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // CONTENT mode uses the subclass view as the whole screen; every other mode wraps it in
        // the toolbar layout.
        when (getLayoutMode()) {
            LayoutMode.CONTENT -> {
                val view = createContentView()
                setContentView(view)
                setupWindowInsets(view)
                initView()
            }
            else -> run {
                val view = layoutInflater.inflate(R.layout.activity_base_toolbar, null, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = R.id.base_activity_content
                val flContent = com.bumptech.glide.d_2.k(view, missingId) as FrameLayout?
                if (flContent != null) {
                    missingId = R.id.base_guide_overlay
                    val clGuideOverlay = com.bumptech.glide.d_2.k(view, missingId) as ConstraintLayout?
                    if (clGuideOverlay != null) {
                        missingId = R.id.ivBack
                        val ivBack = com.bumptech.glide.d_2.k(view, missingId) as AppCompatImageView?
                        if (ivBack != null) {
                            missingId = R.id.iv_base_guide_image
                            val ivBaseGuideImage = com.bumptech.glide.d_2.k(view, missingId) as ImageView?
                            if (ivBaseGuideImage != null) {
                                missingId = R.id.relToolBar
                                // The toolbar container is only checked for presence; it is not
                                // kept in the binding.
                                if ((com.bumptech.glide.d_2.k(view, missingId) as RelativeLayout?) != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle = com.bumptech.glide.d_2.k(view, missingId) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        val root = view as FrameLayout
                                        baseBinding = ActivityBaseBinding(
                                            root,
                                            flContent,
                                            clGuideOverlay,
                                            ivBack,
                                            ivBaseGuideImage,
                                            tvTitle
                                        )
                                        setContentView(root)
                                        setupWindowInsets(root)
                                        // The subclass view is placed inside the content frame
                                        // after the root is attached, so the toolbar stays above
                                        // it.
                                        flContent.addView(createContentView())
                                        tvTitle.text = getTitleText()
                                        ClickHelper.setOnClick(ivBack) {
                                            finish()
                                        }
                                        initView()
                                        // Leaves only the run block, skipping the throw;
                                        // initAfterCreate below still runs.
                                        return@run
                                    }
                                }
                            }
                        }
                    }
                }
                // missingId holds the id of the first lookup that returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Runs in both modes, always after initView.
        initAfterCreate(bundle)
    }

    public override fun onDestroy() {
        ActivityStack.instance.remove(this)
        super.onDestroy()
    }

    open fun getTitleText(): String = ""

    abstract fun createContentView(): View

    open fun getCustomView(): View? = null

    open fun initAfterCreate(bundle: Bundle?) {
        initData()
    }

    abstract fun initView()

    open fun initData() {}

    open fun setupWindowInsets(rootView: View) {
        // Content draws behind the system bars, so the insets listener on the root view has to
        // supply the padding.
        WindowSettings.setDecorFitsSystemWindows(getWindow(), false)
        val window = getWindow()
        val container = SoftKeyboardController(getWindow().getDecorView())
        // The insets controller is chosen by SDK level, newest first.
        val windowInsetsControllerCompat = if (Build.VERSION.SDK_INT >= 35) InsetsControllerApi35(window, container)
        else if (Build.VERSION.SDK_INT >= 30) InsetsControllerApi30(window, container)
        else if (Build.VERSION.SDK_INT >= 26) InsetsControllerApi26(window, container)
        else InsetsControllerLegacy(window, container)
        windowInsetsControllerCompat.setLightStatusBars(true)
        InsetsListenerHelper.setOnApplyWindowInsetsListener(rootView, CallbackDispatcher(10, this))
    }

    // Touching outside the focused EditText clears its focus and hides the keyboard
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view != null && view.windowToken != null) {
                if (view is EditText) {
                    val location = intArrayOf(0, 0)
                    view.getLocationOnScreen(location)
                    val left = location[0]
                    val top = location[1]
                    val bottom = view.height + top
                    val rawX = event.rawX
                    // Both sides use screen coordinates; the bounds are strict, so a touch exactly
                    // on the field's edge counts as outside.
                    if (!(rawX > left.toFloat() && rawX < (view.width + left).toFloat() && event.rawY > top.toFloat() && event.rawY < bottom.toFloat())) {
                        view.clearFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            view.getWindowToken(),
                            2
                        )
                    }
                    // The event is still dispatched, so the tap reaches whatever view was touched.
                    return super.dispatchTouchEvent(event)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    fun hideKeyboard(text: EditText) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            text.windowToken,
            2
        )
    }

    fun showGuide(
        targetView: View,
        imageRes: Int,
        position: GuidePosition,
        prefKey: String,
        onGuideClick: (() -> Unit)? = null
    ) {
        val hasShown = GuidePreferences.hasShown(prefKey)
        // Once shown for this key, the overlay is skipped and the callback runs at once.
        if (hasShown) {
            onGuideClick?.invoke()
            return
        }

        // Requires a toolbar layout mode: in CONTENT mode baseBinding is never assigned and this
        // access throws.
        val guideOverlay = baseBinding.clGuideOverlay as ConstraintLayout
        val guideImage = baseBinding.ivBaseGuideImage as ImageView

        guideImage.setImageResource(imageRes)

        val contentView = findViewById<View>(android.R.id.content)
        // Scales the design offset to the screen, e.g. width 1080 and baseWidth 375 give 2.88.
        val scale = contentView.width.toFloat() / position.baseWidth

        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        // With offsetY 20 and the target at y 400, the margin is 400 - 57.6 = 342.4, truncated to
        // 342.
        val offsetY = location[1] - position.offsetY * scale
        val topMargin = offsetY.toInt()

        val params = guideImage.layoutParams as ConstraintLayout.LayoutParams
        params.G = position.alignment
        params.topMargin = topMargin
        guideImage.requestLayout()
        (guideImage.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin

        guideOverlay.setOnClickListener {
            guideOverlay.visibility = View.GONE
            onGuideClick?.invoke()
        }
        guideOverlay.visibility = View.VISIBLE
        // Keeps the overlay above the content frame added later in onCreate.
        guideOverlay.bringToFront()

        // The key is marked when the guide is displayed, not when it is dismissed, so leaving
        // without a tap still suppresses it next time.
        GuidePreferences.preferences.value.edit().putBoolean(prefKey, true).apply()
    }
}
