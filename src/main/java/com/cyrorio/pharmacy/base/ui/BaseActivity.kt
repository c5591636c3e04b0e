/*
 * Builds each screen either from the subclass's own view filling the window (CUSTOM) or inside a
 * title-bar layout that also holds a guide overlay (DEFAULT). onCreate runs a fixed order:
 * inflate, set the content view, apply window insets, fill the title bar, then call initView and
 * finally initAfterCreate, which calls initData by default. Subclasses supply content through
 * inflateContentView and can hook into that order at each step. Touch dispatch clears focus and
 * hides the keyboard when a tap lands outside the focused EditText. showGuide places a guide image
 * over a target view and stores a preference flag under the given key when it does so.
 */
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.data.GuideManager
import com.cyrorio.pharmacy.databinding.ActivityBaseToolbarBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val STATE_NONE: Int = 0
    }

    /** Where the guide image's highlight sits (reference width, the mark's y) and the image's aspect ratio. */
    class GuideAlignmentInfo(
        val indexWidthInGuideImage: Float,
        val indexHeightInGuideImage: Float,
        val dimensionRatio: String
    )

    /** DEFAULT: the content sits in the layout with the title bar; CUSTOM: it fills the whole screen. */
    enum class UIType { DEFAULT, CUSTOM }

    /**
     * Assigned only on the DEFAULT path, so in CUSTOM mode reading it, including through
     * showGuide, throws UninitializedPropertyAccessException.
     */
    lateinit var baseBinding: ActivityBaseToolbarBinding

    open fun getUiType(): UIType = UIType.DEFAULT

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // CUSTOM mode uses the subclass view as the whole screen; every other mode wraps it in
        // the toolbar layout.
        when (getUiType()) {
            UIType.CUSTOM -> {
                // In CUSTOM mode a null content view fails here with a NullPointerException.
                val view = inflateContentView()!!
                setContentView(view)
                setupWindowInsets(view)
                initView()
            }
            else -> run {
                val view = layoutInflater.inflate(R.layout.activity_base_toolbar, null, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = R.id.base_activity_content
                val flContent = ViewBindings.findChildViewById<View>(view, missingId) as FrameLayout?
                if (flContent != null) {
                    missingId = R.id.base_guide_overlay
                    val clGuideOverlay = ViewBindings.findChildViewById<View>(view, missingId) as ConstraintLayout?
                    if (clGuideOverlay != null) {
                        missingId = R.id.ivBack
                        val ivBack = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatImageView?
                        if (ivBack != null) {
                            missingId = R.id.iv_base_guide_image
                            val ivBaseGuideImage = ViewBindings.findChildViewById<View>(view, missingId) as ImageView?
                            if (ivBaseGuideImage != null) {
                                missingId = R.id.relToolBar
                                if ((ViewBindings.findChildViewById<View>(view, missingId) as RelativeLayout?) != null) {
                                    missingId = R.id.tvTitle
                                    val tvTitle = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
                                    if (tvTitle != null) {
                                        // The layout's root must be a FrameLayout or this cast
                                        // throws.
                                        val root = view as FrameLayout
                                        baseBinding = ActivityBaseToolbarBinding(
                                            root,
                                            flContent,
                                            clGuideOverlay,
                                            ivBack,
                                            ivBaseGuideImage,
                                            tvTitle
                                        )
                                        // The content view and its insets are set before the
                                        // subclass content is added, and title, back button and
                                        // initToolbar all run before initView, so initView sees a
                                        // fully built title bar.
                                        setContentView(root)
                                        setupWindowInsets(root)
                                        flContent.addView(inflateContentView())
                                        tvTitle.text = getPageTitle()
                                        ivBack.setThrottledClickListener {
                                            finish()
                                        }
                                        initToolbar(baseBinding)
                                        initView()
                                        // Leaves only the run block, skipping the throw below;
                                        // onCreate continues to initAfterCreate.
                                        return@run
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the id of the first missing child, since missingId is advanced just
                // before each lookup.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Runs in both modes after initView; an override that skips super also skips initData.
        initAfterCreate(bundle)
    }

    open fun getPageTitle(): String? = ""

    abstract fun inflateContentView(): View?

    /** A screen in the title-bar layout may adjust the title bar after its title is set. */
    open fun initToolbar(binding: ActivityBaseToolbarBinding) {}

    open fun getCustomView(): View? = null

    open fun initAfterCreate(bundle: Bundle?) {
        initData()
    }

    abstract fun initView()

    open fun initData() {}

    open fun setupWindowInsets(rootView: View) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Requests dark status bar icons for a light background, because content now draws behind
        // the status bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Only the bottom padding follows the navigation bar; the insets are not consumed.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // For example, a 48 px navigation bar sets the bottom padding to 48 while left, top
            // and right stay unchanged.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navigationBars.bottom)
            insets
        }
    }

    // Touching outside the focused EditText clears its focus and hides the keyboard
    final override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the start of a gesture is checked, so moves and releases pass straight through.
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
                    // The bounds are strict. For an EditText at left 100 and width 200, rawX 150
                    // counts as inside, while 100 or 300 count as outside and drop focus.
                    if (!(rawX > left.toFloat() && rawX < (view.width + left).toFloat() && event.rawY > top.toFloat() && event.rawY < bottom.toFloat())) {
                        view.clearFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                            view.getWindowToken(),
                            2
                        )
                    }
                    // The event is still dispatched, so a tap outside the field also reaches the
                    // view under it.
                    return super.dispatchTouchEvent(event)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Hides the keyboard shown for the given field without changing its focus.
     */
    fun hideKeyboard(text: EditText) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            text.windowToken,
            2
        )
    }

    fun showGuide(
        targetView: View,
        imageRes: Int,
        position: GuideAlignmentInfo,
        prefKey: String,
        onGuideClick: (() -> Unit)? = null
    ) {
        // If the guide was already shown, the callback runs at once and no overlay appears.
        val hasShown = GuideManager.isGuideShown(prefKey)
        if (hasShown) {
            onGuideClick?.invoke()
            return
        }

        val guideOverlay = baseBinding.clGuideOverlay as ConstraintLayout
        val guideImage = baseBinding.ivBaseGuideImage as ImageView

        guideImage.setImageResource(imageRes)

        val contentView = findViewById<View>(android.R.id.content)
        // Maps guide-image units to screen pixels. With content 1080 px wide and
        // indexWidthInGuideImage 360, scale is 3.
        val scale = contentView.width.toFloat() / position.indexWidthInGuideImage

        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        // Shifts the image so its mark lines up with the target's top. A target at y 900 with
        // indexHeightInGuideImage 100 and scale 3 gives 900 − 300 = 600. A target near the top can
        // give a negative margin.
        val offsetY = location[1] - position.indexHeightInGuideImage * scale
        val topMargin = offsetY.toInt()

        val params = guideImage.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = position.dimensionRatio
        params.topMargin = topMargin
        // requestLayout makes the new ratio and margin take effect.
        guideImage.requestLayout()
        (guideImage.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin

        // A tap anywhere on the overlay dismisses it and then runs the callback.
        guideOverlay.setOnClickListener {
            guideOverlay.visibility = View.GONE
            onGuideClick?.invoke()
        }
        guideOverlay.visibility = View.VISIBLE
        // Raises the overlay above its sibling views so it draws over the page content.
        guideOverlay.bringToFront()

        // The flag is stored as soon as the guide is shown, not when it is dismissed, so closing
        // the screen without tapping still counts as shown.
        GuideManager.prefs.edit().putBoolean(prefKey, true).apply()
    }
}
