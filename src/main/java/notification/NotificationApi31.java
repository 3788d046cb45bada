/*
 * One API 31 call, which lets the action be sent without first unlocking the device.
 */
package notification;

import android.app.Notification;

/**
 * Builder calls added in API 31.
 */
public final class NotificationApi31 {
    private NotificationApi31() {
    }

    public static void setAuthenticationRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
