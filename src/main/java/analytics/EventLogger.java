/*
 * Logs each event with the app's package name, its key and extras, then reports success to the
 * callback.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import task.TaskCallback;

/**
 * Sends analytics events. No analytics server is reachable from the app, so an event goes to the
 * log.
 */
public final class EventLogger {
    public static final String TAG = "EventLogger";

    /** The events sent so far, counted by the kind 17 callbacks. */
    public int delivered;

    /** Sends the event and tells callback how it went. */
    public static void send(Context context, String appKey, Bundle extras, TaskCallback callback) {
        // send never reports false, so a kind 17 callback always takes its counting branch from
        // here and never its warning.
        Log.i(TAG, context.getPackageName() + " [" + appKey + "] " + extras);
        callback.onComplete(true);
    }
}
