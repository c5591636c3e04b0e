/*
 * Draws a two-state switch by hand. onDraw paints a pill-shaped track and a thumb whose horizontal
 * place follows progress, from 0 for off to 1 for on. setChecked moves progress through animateTo
 * and then tells switchListener. performClick raises fromUser only while the click runs, so the
 * listener can tell taps from code. setCheckedImmediately jumps progress without calling
 * switchListener. Styled attributes read in init set the sizes, colours and duration, and colours
 * are looked up by the current drawable state, so each state change triggers a redraw.
 */
package com.cyrorio.pharmacy.widget.switchbutton

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import com.cyrorio.pharmacy.R

/**
 * A switch: a round thumb sliding on a rounded track.
 * Track and thumb colours come from kswTintColor through [ColorUtils] per state (or kswBackColor / kswThumbColor).
 * A tap animates the change, [setCheckedImmediately] does not; [OnCheckedChangeListener] tells whether the user made it.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CompoundButton(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean, fromUser: Boolean)
    }

    /**
     * Turns the dp defaults below into pixels.
     */
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    private var backColors: ColorStateList
    private var thumbColors: ColorStateList
    /**
     * The defaults are a 20 dp thumb with a 2 dp margin, so density 2 gives 40 px and 4 px.
     */
    private var thumbWidth = 20 * density
    private var thumbHeight = 20 * density
    private var thumbMargin = 2 * density
    private var animationDuration = 250L

    /** The thumb's position: 0 left (off), 1 right (on). */
    private var progress = 0f
    /**
     * The running animation, kept so that a new change or setCheckedImmediately can cancel it
     * first.
     */
    private var animator: ValueAnimator? = null
    private var fromUser = false
    private var switchListener: OnCheckedChangeListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, defStyleAttr, 0)
        // The ARGB literal is a Long in Kotlin, so it is converted to the Int colour that getColor
        // expects.
        val tint = a.getColor(R.styleable.SwitchButton_kswTintColor, 0xFF3194FE.toInt())
        backColors = a.getColorStateList(R.styleable.SwitchButton_kswBackColor) ?: ColorUtils.createTrackColors(tint)
        thumbColors = a.getColorStateList(R.styleable.SwitchButton_kswThumbColor) ?: ColorUtils.createThumbColors(tint)
        thumbWidth = a.getDimension(R.styleable.SwitchButton_kswThumbWidth, thumbWidth)
        thumbHeight = a.getDimension(R.styleable.SwitchButton_kswThumbHeight, thumbHeight)
        thumbMargin = a.getDimension(R.styleable.SwitchButton_kswThumbMargin, thumbMargin)
        // getInt takes and returns an Int, so the Long duration is converted on the way in and
        // back out.
        animationDuration = a.getInt(R.styleable.SwitchButton_kswAnimationDuration, animationDuration.toInt()).toLong()
        a.recycle()
        isClickable = true
        isFocusable = true
        // Clearing the background and the button drawable leaves onDraw as the only painting, so
        // CompoundButton's default check mark is not drawn.
        background = null
        buttonDrawable = null
        // The super constructor may already have called setChecked, which then stopped early. This
        // line lines the thumb up with whatever state construction left.
        progress = if (isChecked) 1f else 0f
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        switchListener = listener
    }

    /** Sets the checked state with the thumb moved at once, without animation. */
    fun setCheckedImmediately(checked: Boolean) {
        animator?.cancel()
        super.setChecked(checked)
        progress = if (checked) 1f else 0f
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        // A call with the current state does nothing, so neither the animation nor the listener
        // fires.
        if (checked == isChecked) return
        super.setChecked(checked)
        // While still constructing, paint and the other fields are not set yet
        @Suppress("SENSELESS_COMPARISON")
        if (paint == null) return
        animateTo(if (checked) 1f else 0f)
        // The listener runs right after the animation starts, not when it ends.
        switchListener?.onCheckedChanged(checked, fromUser)
    }

    override fun performClick(): Boolean {
        // super.performClick toggles the state and so reaches setChecked while fromUser is true.
        // The finally block resets the flag even if a listener throws.
        fromUser = true
        try {
            return super.performClick()
        } finally {
            fromUser = false
        }
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        // A detached view, or a zero or negative duration, jumps straight to the target and only
        // redraws.
        if (!isAttachedToWindow || animationDuration <= 0) {
            progress = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(progress, target).apply {
            // The duration scales with the distance left. Reversing toward 0 from progress 0.4
            // with 250 ms takes 100 ms, and the duration is never below 1 ms.
            duration = (animationDuration * kotlin.math.abs(target - progress)).toLong().coerceAtLeast(1)
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired size is two thumb widths plus both margins. At density 2 the defaults give
        // 80 + 8 = 88 px wide and 40 + 8 = 48 px tall, plus padding.
        val w = (thumbWidth * 2 + thumbMargin * 2).toInt() + paddingLeft + paddingRight
        val h = (thumbHeight + thumbMargin * 2).toInt() + paddingTop + paddingBottom
        // resolveSize lets an exact or at-most spec from the parent override the desired size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Colours depend on drawableState (pressed, checked, enabled), so every state change needs
        // a redraw.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val state = drawableState
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val trackHeight = bottom - top
        rect.set(left, top, right, bottom)
        paint.color = backColors.getColorForState(state, backColors.defaultColor)
        // A corner radius of half the height gives the track semicircular ends.
        canvas.drawRoundRect(rect, trackHeight / 2, trackHeight / 2, paint)

        // The thumb takes the larger of thumbWidth and thumbHeight, capped at the track height
        // less both margins. With the defaults at density 2, a 48 px track gives a 40 px thumb
        // whose rounded rect is a circle.
        val thumbW = (trackHeight - thumbMargin * 2).coerceAtMost(thumbWidth.coerceAtLeast(thumbHeight))
        val travel = (right - left) - thumbMargin * 2 - thumbW
        // travel is the free width: 88 − 8 − 40 = 40 px. At progress 0.5 the thumb's left edge
        // sits at 4 + 20 = 24 px.
        val thumbLeft = left + thumbMargin + travel * progress
        rect.set(thumbLeft, top + thumbMargin, thumbLeft + thumbW, bottom - thumbMargin)
        paint.color = thumbColors.getColorForState(state, thumbColors.defaultColor)
        canvas.drawRoundRect(rect, thumbW / 2, thumbW / 2, paint)
    }
}
