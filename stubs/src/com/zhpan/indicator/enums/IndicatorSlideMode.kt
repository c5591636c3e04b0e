// Stand-in for the page indicator of BannerViewPager (com.zhpan.indicator, JitPack): how the selected slider moves.
package com.zhpan.indicator.enums

object IndicatorSlideMode {
    /** The selected slider jumps when a page is selected. */
    const val NORMAL = 0

    /** The selected slider follows the scroll. */
    const val SMOOTH = 1
}
