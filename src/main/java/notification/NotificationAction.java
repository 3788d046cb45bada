/*
 * Holds one notification action's icon, title, intent and flags until the builder turns it into a
 * platform action.
 */
package notification;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/**
 * An action of a notification. A null icon is made from iconResId when the notification is built.
 */
public final class NotificationAction {
    /**
     * The constructor leaves this null; extras also start null, and both flags start false.
     */
    public IconCompat icon;
    public final int iconResId;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public Bundle extras;
    public boolean allowGeneratedReplies;
    public boolean showsUserInterface;

    public NotificationAction(int iconResId, CharSequence title, PendingIntent actionIntent) {
        this.iconResId = iconResId;
        this.title = title;
        this.actionIntent = actionIntent;
    }
}
