/*
 * Looks up two API 36 builder methods by name and invokes them in order.
 */
package notification;

import android.app.Notification;

/**
 * Builder calls added in API 36. The app builds against API 35, so they are reached by name.
 */
public final class NotificationApi36 {
    private NotificationApi36() {
    }

    /** Asks for no promoted ongoing display and no short critical text. */
    public static void applyDefaults(Notification.Builder builder) {
        try {
            Notification.Builder.class.getMethod("setRequestPromotedOngoing", boolean.class).invoke(builder, false);
            // The (Object) cast passes one null argument; a bare null would be taken as an empty
            // argument array.
            Notification.Builder.class.getMethod("setShortCriticalText", String.class).invoke(builder, (Object) null);
        } catch (ReflectiveOperationException e) {
            // A method missing below API 36 ends up here as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
