/*
 * Handles the choice of a text-processing app from a Compose text context menu. It cuts the
 * selected span out of the stored text, starts that app's activity with a PROCESS_TEXT intent
 * carrying the span and the read-only flag, and then closes the menu session. All inputs are fixed
 * at construction, and invoke receives only the session.
 */
package app.textmenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProcessTextAction implements Function1 {
    public final CharSequence text;
    public final Context context;
    public final ResolveInfo resolveInfo;
    public final boolean readOnly;
    public final long selection;

    public ProcessTextAction(Context context, ResolveInfo resolveInfo, boolean readOnly, CharSequence text, long selection) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        this.readOnly = readOnly;
        this.text = text;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object o) {
        TextContextMenuSession session = (TextContextMenuSession) o;
        final Context context = this.context;
        long range = this.selection;
        // start and end come from the packed selection range and go straight to subSequence, which
        // throws if start exceeds end or either lies outside the text.
        int start = TextRange.g(range);
        int end = TextRange.f(range);
        String selectedText = this.text.subSequence(start, end).toString();
        Intent intent = new Intent()
                .setAction("android.intent.action.PROCESS_TEXT")
                .setType("text/plain")
                .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", this.readOnly);
        ActivityInfo activityInfo = this.resolveInfo.activityInfo;
        // setClassName makes the intent explicit, so only the activity from the chosen ResolveInfo
        // receives it rather than any app matching the action.
        Intent activityIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);
        activityIntent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        context.startActivity(activityIntent);
        // The session is closed only after startActivity returns, so the menu is dismissed once
        // the launch has been requested.
        session.close();
        return Unit.INSTANCE;
    }
}
