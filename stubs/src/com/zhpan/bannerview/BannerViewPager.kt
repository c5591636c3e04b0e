// Stand-in for BannerViewPager (com.zhpan.bannerview, JitPack, not on Maven Central): a ViewPager2
// that repeats its pages, turns them every interval, reports page clicks and drives an external
// IndicatorView.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.utils.BannerUtils
import com.zhpan.indicator.IndicatorView
import com.zhpan.indicator.enums.IndicatorSlideMode

class BannerViewPager<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T>? = null
    private var indicatorView: IndicatorView? = null
    private var indicatorSlideMode = IndicatorSlideMode.NORMAL
    private var pageClickListener: OnPageClickListener? = null
    private var pageMargin = 0
    private var revealWidth = 0
    private var interval = 3000L

    private val autoPlay = object : Runnable {
        override fun run() {
            if ((bannerAdapter?.getListSize() ?: 0) > 1) {
                viewPager.currentItem = viewPager.currentItem + 1
                postDelayed(this, interval)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPageMargin(pageMargin: Int) {
        this.pageMargin = pageMargin
    }

    /** Width of the neighbouring pages left visible at each side. */
    fun setRevealWidth(revealWidth: Int) {
        this.revealWidth = revealWidth
    }

    fun setOnPageClickListener(listener: OnPageClickListener) {
        pageClickListener = listener
        bannerAdapter?.pageClickListener = listener
    }

    /** The stand-in draws no indicator of its own; an external IndicatorView keeps its visibility. */
    fun setIndicatorVisibility(visibility: Int) {
    }

    fun setIndicatorSlideMode(slideMode: Int) {
        indicatorSlideMode = slideMode
        indicatorView?.setSlideMode(slideMode)
    }

    fun setIndicatorView(indicatorView: IndicatorView) {
        this.indicatorView = indicatorView
        indicatorView.setSlideMode(indicatorSlideMode)
    }

    fun setAdapter(adapter: BaseBannerAdapter<T>) {
        bannerAdapter = adapter
    }

    fun setInterval(interval: Int) {
        this.interval = interval.toLong()
    }

    /** Attaches the adapter; call after the setters and before refreshData. */
    fun create() {
        val adapter = checkNotNull(bannerAdapter) { "setAdapter must be called before create" }
        adapter.pageClickListener = pageClickListener
        viewPager.adapter = adapter
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))
        (viewPager.getChildAt(0) as RecyclerView).apply {
            val padding = revealWidth + pageMargin
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicatorView?.onPageSelected(BannerUtils.getRealPosition(position, adapter.getListSize()))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                indicatorView?.onPageScrolled(BannerUtils.getRealPosition(position, adapter.getListSize()), positionOffset)
            }
        })
    }

    /** Drops the margin transformer that create sets. */
    fun removeDefaultPageTransformer() {
        viewPager.setPageTransformer(null)
    }

    /** Shows [list] from its first item and restarts the page turning. */
    fun refreshData(list: List<T>?) {
        val adapter = bannerAdapter ?: return
        removeCallbacks(autoPlay)
        adapter.setData(list)
        val size = adapter.getListSize()
        // Start in the middle of the repeated pages so the banner can turn both ways.
        viewPager.setCurrentItem(if (size > 1) size * (BaseBannerAdapter.LOOP_ROUNDS / 2) else 0, false)
        indicatorView?.setPageSize(size)
        if (size > 1) postDelayed(autoPlay, interval)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(autoPlay)
        if ((bannerAdapter?.getListSize() ?: 0) > 1) postDelayed(autoPlay, interval)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlay)
        super.onDetachedFromWindow()
    }
}
