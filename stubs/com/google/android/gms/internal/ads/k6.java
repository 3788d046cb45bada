// Stand-in for a class of the Google Mobile Ads SDK (internal.ads), written from its callers.
package com.google.android.gms.internal.ads;

/** Failed checks. */
public final class k6 {
    private k6() {
    }

    public static void n(String message) {
        throw new IllegalStateException(message);
    }

    public static void m() {
        throw new IllegalStateException();
    }
}
