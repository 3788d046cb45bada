// Stand-in for the ads SDK's class (an interface) of the same name (only passed around here).
package com.google.android.gms.internal.ads;

public interface on {
}
