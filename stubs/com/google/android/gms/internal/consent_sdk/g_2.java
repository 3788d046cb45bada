// Stand-in for a class of Google's User Messaging Platform SDK (consent_sdk), written from its callers.
package com.google.android.gms.internal.consent_sdk;

import ads.client.ConsentWorker;

/** Provides the worker that handles storage actions. */
public interface g_2 {
    ConsentWorker c();
}
