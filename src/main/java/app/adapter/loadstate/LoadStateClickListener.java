/*
 * Routes a click on a trailing load-state view to the wrapped adapter's g method. Mode 0 and every
 * other mode call that same method.
 */
package app.adapter.loadstate;

import android.view.View;

import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;

public final class LoadStateClickListener implements View.OnClickListener {
    public final int mode;
    public final DefaultTrailingLoadStateAdapter adapter;

    public LoadStateClickListener(DefaultTrailingLoadStateAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // mode is fixed at construction. For example, mode 0 and mode 7 both end in adapter.g().
        switch (mode) {
            case 0:
                adapter.g();
                break;
            default:
                adapter.g();
                break;
        }
    }
}
