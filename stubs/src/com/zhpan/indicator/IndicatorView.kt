// Stand-in for the page indicator of BannerViewPager (com.zhpan.indicator, JitPack, not on Maven
// Central): one rounded slider per page, the selected one wider and in its own colour.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zhpan.indicator.enums.IndicatorSlideMode
import com.zhpan.indicator.enums.IndicatorStyle

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var style = IndicatorStyle.ROUND_RECT
    private var slideMode = IndicatorSlideMode.NORMAL
    private var sliderGap = 0f
    private var sliderHeight = 0f
    private var normalWidth = 0f
    private var checkedWidth = 0f
    private var normalColor = Color.LTGRAY
    private var checkedColor = Color.DKGRAY

    private var pageSize = 0
    private var currentPosition = 0
    private var positionOffset = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setIndicatorStyle(style: Int) {
        this.style = style
        invalidate()
    }

    fun setSlideMode(mode: Int) {
        slideMode = mode
        invalidate()
    }

    fun setSliderGap(gap: Float) {
        sliderGap = gap
        requestLayout()
    }

    fun setSliderHeight(height: Float) {
        sliderHeight = height
        requestLayout()
    }

    fun setSliderColor(normalColor: Int, checkedColor: Int) {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
        invalidate()
    }

    fun setSliderWidth(normalWidth: Float, checkedWidth: Float) {
        this.normalWidth = normalWidth
        this.checkedWidth = checkedWidth
        requestLayout()
    }

    /** Called by the banner when its data changes. */
    fun setPageSize(size: Int) {
        pageSize = size
        currentPosition = 0
        positionOffset = 0f
        requestLayout()
        invalidate()
    }

    /** Called by the banner with the real (not repeated) page position. */
    fun onPageSelected(position: Int) {
        if (slideMode == IndicatorSlideMode.NORMAL) {
            currentPosition = position
            positionOffset = 0f
            invalidate()
        }
    }

    /** Called by the banner while a page scrolls; SMOOTH mode moves the selected slider with it. */
    fun onPageScrolled(position: Int, offset: Float) {
        if (slideMode == IndicatorSlideMode.SMOOTH) {
            currentPosition = position
            positionOffset = offset
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f else (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(sliderHeight.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageSize <= 1) return
        val next = (currentPosition + 1) % pageSize
        var x = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val radius = if (style == IndicatorStyle.ROUND_RECT) sliderHeight / 2f else 0f
        for (i in 0 until pageSize) {
            // How much of the selected state page i has: all of it for the current page, shared
            // with the next page while scrolling.
            val weight = when (i) {
                currentPosition -> 1f - positionOffset
                next -> positionOffset
                else -> 0f
            }
            val width = normalWidth + (checkedWidth - normalWidth) * weight
            rect.set(x, top, x + width, top + sliderHeight)
            paint.color = if (weight >= 0.5f) checkedColor else normalColor
            canvas.drawRoundRect(rect, radius, radius, paint)
            x += width + sliderGap
        }
    }
}
