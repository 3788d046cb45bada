// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

/** The executor that storage actions run on. */
public final class w0_2 {
    public final Executor a;

    public w0_2(Executor a) {
        this.a = a;
    }
}
