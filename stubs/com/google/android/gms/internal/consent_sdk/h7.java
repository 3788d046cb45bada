// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

/** A provider that builds its value from other providers. */
public interface h7 extends g7 {
}
