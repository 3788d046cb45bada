/*
 * Writes error messages under the fixed tag Ads, the tag AdsClientTest reads back.
 */
package adutil;

import android.util.Log;

public final class AdLogger {
    public static void e (String message) {
        Log.e("Ads", message);
    }
}
