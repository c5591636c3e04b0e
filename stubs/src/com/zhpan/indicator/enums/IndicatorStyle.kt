// Stand-in for the page indicator of BannerViewPager (com.zhpan.indicator, JitPack): slider shapes.
package com.zhpan.indicator.enums

object IndicatorStyle {
    /** Sliders are rectangles with fully rounded ends. */
    const val ROUND_RECT = 0
}
