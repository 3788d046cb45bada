/*
 * Callers must be on API 28 or later, since the builder method does not exist below that level.
 */
package compat;

import android.app.Notification;

/**
 * Builder calls added in API 28.
 */
public final class Api28Helper {
    private Api28Helper() {
    }

    /** No semantic action, as the action's extras record. */
    public static void setSemanticAction(Notification.Action.Builder builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }
}
