package adutil;

import android.util.Log;

public final class AdLogger {
    public static void e (String str) {
        Log.e("Ads", str);
    }
}
