/*
 * Thread factory that gives every thread it creates the same stored name and sets the daemon flag
 * from the constructor.
 */
package app.threading;

import java.util.TimeZone;
import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class DaemonThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public DaemonThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Reading Util.UTC initializes okhttp3's Util class the first time, if it is not loaded
        // already.
        TimeZone timeZone = Util.UTC;
        Thread thread = new Thread(runnable, this.threadName);
        // The flag must be set before the thread starts. Daemon threads do not keep the JVM alive
        // once only daemon threads remain.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
