/*
 * Client side of ILiteSdkInfo: each getter sends a request whose code matches LiteSdkInfoStub.o3,
 * 1 for the version and 2 for the adapter creator, then reads the result from the parcel that d0
 * returns.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.tg;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.vq;

public final class LiteSdkInfoProxy extends tg implements LiteSdkInfoInterface {
    @Override
    public final vq getAdapterCreator () {
        Parcel parcel = d0(U(), 2);
        vq creator = tq.p3(parcel.readStrongBinder());
        // Recycled only after the result is read, because a recycled parcel must not be read
        // again.
        parcel.recycle();
        return creator;
    }

    @Override
    public final zzfc getLiteSdkVersion () {
        Parcel parcel = d0(U(), 1);
        zzfc version = (zzfc) vg.b(parcel, zzfc.CREATOR);
        parcel.recycle();
        return version;
    }

    public LiteSdkInfoProxy(IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }
}
