/*
 * Reads a mute reason from a remote object, making one binder call per string.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.tg;

/**
 * Code 1 returns the reason id and code 2 the reason text, matching MuteThisAdReasonStub.o3.
 */
public final class MuteThisAdReasonProxy extends tg implements MuteThisAdReasonInterface {
    public MuteThisAdReasonProxy (IBinder remote, String descriptor, int i) {
        super(remote, descriptor, i);
    }

    @Override
    public final String getReasonId () {
        // The reply parcel holds just the string, which must be read before recycle returns the
        // parcel to the pool. getReasonText does the same with code 2.
        Parcel parcel = d0(U(), 1);
        String reasonId = parcel.readString();
        parcel.recycle();
        return reasonId;
    }

    @Override
    public final String getReasonText () {
        Parcel parcel = d0(U(), 2);
        String reasonText = parcel.readString();
        parcel.recycle();
        return reasonText;
    }
}
