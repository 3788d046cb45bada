// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

/** A pair: the preferences file (k) and the key in it (l). */
public final class p_2 {
    public final Object k;
    public final Object l;

    public p_2(Object k, Object l) {
        this.k = k;
        this.l = l;
    }
}
