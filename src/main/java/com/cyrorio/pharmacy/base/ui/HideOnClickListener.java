/*
 * Click handler that hides a stored ConstraintLayout by setting it to GONE and then runs an
 * optional callback, so the callback always runs after the layout is already gone.
 */
package com.cyrorio.pharmacy.base.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideOnClickListener implements View.OnClickListener {
    // identifies the screen that created the listener
    public final int kind;
    public final ConstraintLayout layout;
    public final Function0<Unit> callback;

    public HideOnClickListener(ConstraintLayout constraintLayout, Function0<Unit> hideAction, int kind) {
        this.kind = kind;
        this.layout = constraintLayout;
        this.callback = hideAction;
    }

    @Override
    public final void onClick(View view) {
        this.layout.setVisibility(View.GONE);
        Function0<Unit> callback = this.callback;
        // A null callback is allowed; a click then only hides the layout.
        if (callback != null) {
            callback.invoke();
        }
    }
}
