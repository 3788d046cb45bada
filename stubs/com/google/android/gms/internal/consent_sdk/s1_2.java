// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

/** A consent request failure with its error code (a). */
public final class s1_2 extends Exception {
    public final int a;

    public s1_2(String message, int a) {
        super(message);
        this.a = a;
    }
}
