// Stand-in for Firebase Analytics (com.google.firebase.analytics), written from its callers: it
// keeps the consent it was last given.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The consent last given to setConsent, or null. */
    public Map<ConsentType, ConsentStatus> consent;

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only stores the map, replacing it whole, while Firebase Analytics updates just the types
     * given.
     */
    public void setConsent(Map<ConsentType, ConsentStatus> consent) {
        this.consent = consent;
    }
}
