// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Firebase Analytics looked up by reflection: the instance (b), setConsent (c), the status (d)
 * and type (e) valueOf methods, the app's metadata (f) and whether Firebase is there (g).
 */
public final class e_2 {
    public final Context a;
    public final AtomicReference<Object> b = new AtomicReference<>();
    public final AtomicReference<Method> c = new AtomicReference<>();
    public final AtomicReference<Method> d = new AtomicReference<>();
    public final AtomicReference<Method> e = new AtomicReference<>();
    public final AtomicReference<Bundle> f = new AtomicReference<>();
    public final AtomicReference<Boolean> g = new AtomicReference<>();

    public e_2(Context a) {
        this.a = a;
    }
}
