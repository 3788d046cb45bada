/*
 * A completion callback whose kind selects the reaction. Kind 17 counts successes on the logger
 * and, on failure, warns with the context's package name.
 */
package task;

import android.content.Context;
import android.util.Log;

import analytics.EventLogger;
import work.WorkToken;

/**
 * Told how a task went. Kind 17 holds an EventLogger and a context and hears how sending an event
 * went. As the launcher of timed work, any instance stops a token's work.
 */
public class TaskCallback {
    private final int kind;
    private final Object first;
    private final Object second;

    public TaskCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void onComplete(boolean ok) {
        switch (kind) {
            // For this kind, first must be an EventLogger and second a Context.
            case 17:
                if (ok) {
                    ((EventLogger) first).delivered++;
                } else {
                    Log.w(EventLogger.TAG, "Event not sent for " + ((Context) second).getPackageName());
                }
                break;
        }
    }

    /** Stops the work the token was given for. */
    public void stopWork(WorkToken token) {
        // Passing true interrupts the work's thread if the work is running; work that has already
        // finished is left as it is.
        token.work.cancel(true);
    }
}
