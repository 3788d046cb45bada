/*
 * Sends AdListenerInterface callbacks to a remote IAdListener binder. Each method takes a parcel
 * from U(), writes any argument, and passes it to v0 with a code matching the case in
 * AdListenerStub.o3 that handles the same callback, so both sides must keep the same numbering.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.vg;

public final class AdListenerProxy extends tg implements AdListenerInterface {
    public AdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onAdFailedToLoad (int errorCode) {
        Parcel parcel = U();
        // The error code is the only payload, and the receiving side reads it with readInt in this
        // same position.
        parcel.writeInt(errorCode);
        v0(parcel, 2);
    }

    @Override
    public final void onAdClosed () {
        v0(U(), 3);
    }

    @Override
    public final void onAdMetadata (zze details) {
        Parcel parcel = U();
        vg.c(parcel, details);
        v0(parcel, 8);
    }

    @Override
    public final void onAdOpened () {
        v0(U(), 4);
    }

    @Override
    public final void onAdLeftApplication () {
        v0(U(), 5);
    }

    @Override
    public final void onAdClicked () {
        v0(U(), 6);
    }

    @Override
    public final void onAdImpression () {
        v0(U(), 7);
    }

    @Override
    public final void onAdSwipeGestureClicked () {
        v0(U(), 9);
    }

    @Override
    public final void onAdLoaded () {
        v0(U(), 1);
    }
}
