/*
 * Collects everything a notification is built from in mutable public fields, which a builder reads
 * once they are filled in.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

/**
 * What a notification is built from. notification holds the platform fields (when, icon, flags,
 * sound and the like) the builder copies.
 */
public final class NotificationParams {
    public final Context context;
    public final String channelId;
    /**
     * Each params object gets its own Notification, so flags set here never leak between
     * notifications.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public int priority;
    /**
     * Starts true, so the timestamp shows unless a caller turns it off.
     */
    public boolean showWhen = true;
    public boolean localOnly;
    public boolean allowContextualActions;
    public Bundle extras;
    public ArrayList<String> people;
    /**
     * The three lists are final and start empty, so callers add to them rather than replace them,
     * while people and extras may stay null.
     */
    public final ArrayList<Object> personList = new ArrayList<>();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();

    public NotificationParams(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // when is fixed at construction time, not at the time the notification is posted.
        notification.when = System.currentTimeMillis();
    }
}
