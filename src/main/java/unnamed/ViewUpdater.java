/*
 * Adapts two click handlers of CountdownDialogFragment to a Kotlin one-argument function. The
 * handler is chosen by kind at construction, and the function returns whatever that handler
 * returns.
 */
package unnamed;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function1;

public final class ViewUpdater implements Function1 {
    public final int kind;
    public final CountdownDialogFragment fragment;

    public ViewUpdater(CountdownDialogFragment countdownDialogFragment, int i) {
        this.kind = i;
        this.fragment = countdownDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        CountdownDialogFragment countdownDialogFragment = this.fragment;
        switch (i) {
            case 0:
                return CountdownDialogFragment.handleCloseClick(countdownDialogFragment, (ImageView) obj);
            // Any kind other than 0 treats the argument as an AppCompatTextView; any other view
            // type throws ClassCastException.
            default:
                return CountdownDialogFragment.handleNoDoctorClick(countdownDialogFragment, (AppCompatTextView) obj);
        }
    }
}
