// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

/** Consent status (a), form status (b) and form info (c), or null without a form. */
public final class a_2 {
    public final int a;
    public final int b;
    public final r_2 c;

    public a_2(int a, int b, r_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
