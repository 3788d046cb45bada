// Stand-in for the ads SDK's class of the same name (only passed around here).
package com.google.android.gms.ads.internal.client;

public final class zzm {
}
