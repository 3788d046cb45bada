// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

/** The user identity the server last sent. */
public final class f0_2 {
    public final AtomicReference<String> a = new AtomicReference<>();
}
