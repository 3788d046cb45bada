/*
 * Server side of ILiteSdkInfo: o3 answers code 1 with getLiteSdkVersion and code 2 with
 * getAdapterCreator, both supplied by a subclass, and asInterface turns a binder into the
 * interface for callers.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.vq;

public abstract class LiteSdkInfoStub extends ug implements LiteSdkInfoInterface {
    public LiteSdkInfoStub (String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean o3 (int code, Parcel data, Parcel reply) {
        if (code == 1) {
            zzfc liteSdkVersion = getLiteSdkVersion();
            // The no-exception marker is written before the result, matching the order in which
            // the reading side consumes it.
            reply.writeNoException();
            vg.d(reply, liteSdkVersion);
        } else if (code != 2) {
            return false;
        } else {
            vq adapterCreator = getAdapterCreator();
            reply.writeNoException();
            vg.e(reply, adapterCreator);
        }
        return true;
    }

    /**
     * A null binder gives null, a binder whose local interface already implements
     * LiteSdkInfoInterface is returned as is, and any other is wrapped in a LiteSdkInfoProxy.
     */
    public static LiteSdkInfoInterface asInterface (IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (queryLocalInterface instanceof LiteSdkInfoInterface) {
            return (LiteSdkInfoInterface) queryLocalInterface;
        }
        return new LiteSdkInfoProxy(binder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }
}
