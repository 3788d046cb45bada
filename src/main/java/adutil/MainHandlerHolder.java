/*
 * One shared Handler on the main looper, built when the class loads.
 */
package adutil;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
