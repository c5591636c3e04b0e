/*
 * Adds a fixed gap below each RecyclerView item.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom offset is written, in pixels as given to the constructor.
        outRect.bottom = spacing
    }
}
