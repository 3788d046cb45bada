/*
 * Three API 29 builder calls. Only the flag for system-generated contextual actions comes from the
 * caller; the other two are fixed.
 */
package platform;

import android.app.Notification;

/**
 * Builder calls added in API 29.
 */
public final class Api29Helper {
    private Api29Helper() {
    }

    public static void setContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void setBubbleMetadata(Notification.Builder builder) {
        // null means the notification has no bubble.
        builder.setBubbleMetadata(null);
    }
}
