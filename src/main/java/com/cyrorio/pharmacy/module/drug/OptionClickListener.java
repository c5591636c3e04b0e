/*
 * Click listener that hands a fixed option string to a Kotlin callback whenever its view is
 * clicked, so one listener instance is created per option.
 */
package com.cyrorio.pharmacy.module.drug;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Called with the option text on every click; whatever it returns is discarded.
     */
    public final Function1 callback;
    /**
     * Captured at construction and passed unchanged, so later edits to the source text do not
     * reach the callback.
     */
    public final String option;

    public OptionClickListener(Function1 function1, String str, int i) {
        this.mode = i;
        this.callback = function1;
        this.option = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        String text = this.option;
        Function1 function1 = this.callback;
        // Every mode, including unknown ones, hands the same option text to the callback.
        switch (i) {
            case 0:
                function1.invoke(text);
                return;
            default:
                function1.invoke(text);
                return;
        }
    }
}
