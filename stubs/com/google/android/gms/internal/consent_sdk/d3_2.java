// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

/** Storage info, consent data and user identity together. */
public final class d3_2 {
    public final h_2 a;
    public final d_2 b;
    public final f0_2 c;

    public d3_2(h_2 a, d_2 b, f0_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
