// Stand-in for AndroidX Core's IconCompat (androidx.core), written from its callers: resource icons only.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

/**
 * Only a resource id here; AndroidX's IconCompat also holds a type and tint.
 */
public final class IconCompat {
    private final int resId;

    private IconCompat(int resId) {
        this.resId = resId;
    }

    /** An icon from a resource of the app. */
    public static IconCompat b(int resId) {
        return new IconCompat(resId);
    }

    /** The platform icon; without a context its package is left empty. */
    public Icon f(Context context) {
        return Icon.createWithResource(context == null ? "" : context.getPackageName(), resId);
    }

    /** The resource id. */
    public int c() {
        return resId;
    }
}
