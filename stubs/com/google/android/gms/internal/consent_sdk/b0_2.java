// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import org.json.JSONObject;

/** A storage action: its arguments (a) and its 1-based type (b). */
public final class b0_2 {
    public final JSONObject a;
    public final int b;

    public b0_2(JSONObject a, int b) {
        this.a = a;
        this.b = b;
    }
}
