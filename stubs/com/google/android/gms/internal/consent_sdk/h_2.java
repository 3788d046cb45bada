// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The SDK's own preferences (b) and the keys written so far (c), read back from them. */
public final class h_2 {
    public final SharedPreferences b;
    public final Set<String> c;

    public h_2(Context context) {
        b = context.getSharedPreferences(m0_2.SDK_FILE, 0);
        c = new HashSet<>(b.getStringSet("written_values", Collections.emptySet()));
    }
}
