// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import org.json.JSONObject;

/** Handles a named action; answers true when it took the action. */
public interface l0_2 {
    boolean b(String action, JSONObject args);
}
