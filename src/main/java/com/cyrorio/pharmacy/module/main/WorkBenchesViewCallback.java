/*
 * Single-argument callback that routes a clicked view to one of four WorkBenchesFragment static
 * handlers by mode. Modes 0, 1 and 2 cast the value to ShapeTextView, AppCompatTextView and
 * AppCompatImageView. Every other mode casts it to ImageView, and a wrong view type throws
 * ClassCastException.
 */
package com.cyrorio.pharmacy.module.main;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.view.ShapeTextView;

import kotlin.jvm.functions.Function1;

public final class WorkBenchesViewCallback implements Function1 {
    public final int mode;
    public final WorkBenchesFragment fragment;

    public WorkBenchesViewCallback(WorkBenchesFragment workBenchesFragment, int i) {
        this.mode = i;
        this.fragment = workBenchesFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return WorkBenchesFragment.onShapeTextClick(this.fragment, (ShapeTextView) obj);
            case 1:
                return WorkBenchesFragment.onTextClick(this.fragment, (AppCompatTextView) obj);
            case 2:
                return WorkBenchesFragment.onImageClick(this.fragment, (AppCompatImageView) obj);
            default:
                // AppCompatImageView extends ImageView, so this default branch also accepts the
                // view type that mode 2 expects.
                return WorkBenchesFragment.onIconClick(this.fragment, (ImageView) obj);
        }
    }
}
