// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.text.TextUtils;

/** Places a storage key in its preferences file. */
public final class m0_2 {
    /** The SDK's own preferences file. */
    public static final String SDK_FILE = "consent_sdk_internal";

    private m0_2() {
    }

    /**
     * IAB consent keys go in the app's default preferences file, where other SDKs read them; any
     * other key in the SDK's own file. An empty key can't be placed and gives null.
     */
    public static p_2 a(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.startsWith("IABTCF_") || key.startsWith("IABGPP_")) {
            return new p_2(context.getPackageName() + "_preferences", key);
        }
        return new p_2(SDK_FILE, key);
    }
}
