// Stand-in for a class of the Google Mobile Ads SDK (internal.ads), written from its callers.
package com.google.android.gms.internal.ads;

/** Ad info, only stored. */
public final class gl {
}
