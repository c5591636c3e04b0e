/*
 * Lays out a two-column grid: the column gap is split between neighbours, and rows after the first
 * get a top gap.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)  // 当前项位置
        val column = position % 2  // 2列布局
        val spacingPx = ScreenUtils.dp2px(8f)  // 间距（8dp实际像素）

        // 计算左右间距（两列之间各留一半间距）
        outRect.left = spacingPx * column / 2  // 右列的item左侧留半个间距
        // With an odd gap of 25px, the left item gets 25 - 12 = 13 on its right and the right item
        // 12 on its left, so the pair always totals 25.
        outRect.right = spacingPx - (column + 1) * spacingPx / 2  // 左列的item右侧留半个间距

        // 从第二行开始设置顶部间距
        if (position >= 2) {
            outRect.top = spacingPx
        }
    }
}
