/*
 * Exposes a mute reason as two strings: its id and its text.
 */
package ads.client;

import android.os.IInterface;

/**
 * Over binder, code 1 is the reason id and code 2 the reason text.
 */
public interface MuteThisAdReasonInterface extends IInterface {
    String getReasonId();

    String getReasonText();
}
