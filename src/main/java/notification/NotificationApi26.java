/*
 * Creates a channel-bound builder and sets five API 26 settings to fixed values; call it only on
 * API 26 or later.
 */
package notification;

import android.app.Notification;
import android.content.Context;

/**
 * Builder calls added in API 26; the params carry none of these, so each sets the default.
 */
public final class NotificationApi26 {
    private NotificationApi26() {
    }

    public static Notification.Builder newBuilder(Context context, String channelId) {
        // From API 26 on, the channel id ties the notification to a notification channel, which
        // the platform requires before showing it.
        return new Notification.Builder(context, channelId);
    }

    public static void setBadgeIconType(Notification.Builder builder) {
        builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setSettingsText(Notification.Builder builder) {
        builder.setSettingsText(null);
    }

    public static void setShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfter(Notification.Builder builder) {
        builder.setTimeoutAfter(0);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the group summary and its children sound or vibrate.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }
}
