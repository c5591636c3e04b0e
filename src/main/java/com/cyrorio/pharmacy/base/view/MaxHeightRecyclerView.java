/*
 * RecyclerView whose measured height is capped by a maxHeight read from the MaxHeightRecyclerView
 * styleable attributes; a value of zero or less means no cap.
 */
package com.cyrorio.pharmacy.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.pharmacy.R;

public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension returns pixels for a dimension, and the current value, 0, when the
        // attribute is absent.
        maxHeight = styledAttrs.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        styledAttrs.recycle();
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = styledAttrs.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        styledAttrs.recycle();
    }

    public int maxHeight;

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int heightSpec2 = heightSpec;
        // The parent's height spec is replaced by AT_MOST maxHeight, e.g. 600 lets the list wrap
        // its items but never exceed 600 px, whatever the parent allows.
        if (maxHeight > 0) {
            heightSpec2 = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec2);
    }
}
