/*
 * Runs the stored TcmSearchResultCountAction when the keyboard's editor action is next or done,
 * and returns true so the view treats that key as consumed.
 */
package app.listener;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TcmSearchResultCountAction action;

    public EditorActionListener(TcmSearchResultCountAction tcmSearchResultCountAction) {
        this.action = tcmSearchResultCountAction;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Only handle the IME "next" (5) and "done" (6) actions
        if (actionId != 5 && actionId != 6) {
            // Returning false hands every other action id back to the view's default handling.
            return false;
        }
        this.action.invoke();
        return true;
    }
}
