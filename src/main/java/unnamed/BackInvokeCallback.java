/*
 * Handles a system back gesture by dispatching on kind to one of three targets. The type that
 * target must have depends on kind, so a mismatched pair fails with ClassCastException only when
 * the gesture fires.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackInvokeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (kind) {
            case 0:
                CountdownDialogFragment.handleBackGesture((CountdownDialogFragment) target);
                return;
            case 1:
                Function0 function0 = (Function0) target;
                // A null Function0 makes the back gesture a no-op rather than a crash.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            // Every kind other than 0 or 1 calls f() on the target.
            default:
                ((MaterialBackHandler) target).f();
                return;
        }
    }
}
