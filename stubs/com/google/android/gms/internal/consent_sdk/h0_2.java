// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** One storage action's state: tracked values written (a), the context (b), editors by file (c). */
public final class h0_2 {
    /** The integer keys Firebase consent is worked out from. */
    public static final Set<String> d = new HashSet<>(Arrays.asList(
            "IABTCF_gdprApplies",
            "UMP_CoMoAdPersonalizationPurposeConsentStatus",
            "UMP_CoMoAnalyticsStoragePurposeConsentStatus",
            "UMP_CoMoAdStoragePurposeConsentStatus",
            "UMP_CoMoAdUserDataPurposeConsentStatus"));

    public final Map<String, Integer> a = new HashMap<>();
    public final Context b;
    public final Map<String, SharedPreferences.Editor> c = new HashMap<>();

    public h0_2(Context b) {
        this.b = b;
    }
}
