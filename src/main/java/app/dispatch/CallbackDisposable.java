/*
 * Lets a coroutine DisposableHandle withdraw a Runnable it scheduled through a HandlerContext.
 * dispose passes the stored task to removeCallbacks on the context's field b.
 */
package app.dispatch;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class CallbackDisposable implements DisposableHandle {
    public final HandlerContext handler;
    public final Runnable task;

    public CallbackDisposable(HandlerContext handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }
    @Override
    public final void dispose() {
        Runnable task = this.task;
        handler.b.removeCallbacks(task);
    }
}
