/*
 * Holds the Handler that scheduled work is posted to.
 */
package scheduler;

import android.os.Handler;

/**
 * Schedules work on a handler.
 */
public final class HandlerScheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }
}
