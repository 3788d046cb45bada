/*
 * Static wrappers for two API 24 builder calls; callers must be on API 24 or later.
 */
package notification;

import android.app.Notification;

/**
 * Builder calls added in API 24.
 */
public final class NotificationApi24 {
    private NotificationApi24() {
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allowed) {
        builder.setAllowGeneratedReplies(allowed);
    }

    public static void setRemoteInputHistory(Notification.Builder builder) {
        // Passing null means the notification shows no reply history.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
