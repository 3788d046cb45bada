/*
 * Forwards ad-event callbacks to a remote binder: each method takes a parcel from U() and passes
 * it to v0 with its own code, 1 for loaded and 2 for metadata.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.vg;

public final class AdEventListenerProxy extends tg implements AdEventListener {
    @Override
    public final void onAdLoaded () {
        v0(U(), 1);
    }

    @Override
    public final void onAdMetadata (zze details) {
        Parcel parcel = U();
        vg.c(parcel, details);
        v0(parcel, 2);
    }

    public AdEventListenerProxy(IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }
}
