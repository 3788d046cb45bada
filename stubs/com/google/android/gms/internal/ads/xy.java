// Stand-in for a class of the Google Mobile Ads SDK (internal.ads), written from its callers.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.consent_sdk.d_2;

/** Provides consent data. */
public interface xy {
    d_2 c();
}
