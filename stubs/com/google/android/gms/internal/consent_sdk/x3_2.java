// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/** Syncs consent to Firebase: the lookups (a) and the app's context (b). */
public final class x3_2 {
    public final e_2 a;
    public final Context b;

    public x3_2(e_2 a, Context b) {
        this.a = a;
        this.b = b;
    }
}
