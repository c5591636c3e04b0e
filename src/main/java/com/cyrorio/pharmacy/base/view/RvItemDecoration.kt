/*
 * Adds a top offset of spacing, converted through ScreenUtils.dp2px, above each item that has an
 * adapter position. Views at NO_POSITION keep whatever offsets the superclass call left.
 */
package com.cyrorio.pharmacy.base.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.util.operationutil.ScreenUtils

class RvItemDecoration(
    private val spacing: Float,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            outRect.top = ScreenUtils.dp2px(spacing)
        }
    }
}
