/*
 * Mirrors an AppBarLayout's scroll position into a RefreshContentWrapper. Each offset change sets
 * the wrapper's g flag when the bar is fully expanded and its h flag when it is fully collapsed.
 */
package app.refresh;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final RefreshContentWrapper refreshWrapper;

    public AppBarOffsetListener(RefreshContentWrapper refreshWrapper) {
        this.refreshWrapper = refreshWrapper;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // AppBarLayout offsets run from 0 down to minus the total scroll range. With a range of
        // 200, offset 0 sets only atTop, -200 sets only collapsed, and -100 sets neither.
        boolean atTop = verticalOffset >= 0;
        boolean collapsed = layout.getTotalScrollRange() + verticalOffset <= 0;
        RefreshContentWrapper wrapper = this.refreshWrapper;
        wrapper.g = atTop;
        wrapper.h = collapsed;
    }
}
