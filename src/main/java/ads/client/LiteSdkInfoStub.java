package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.vq;

public abstract class LiteSdkInfoStub extends ug implements LiteSdkInfoInterface {
    public LiteSdkInfoStub (String str) {
        super(str);
    }

    @Override
    public final boolean o3 (int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // The value is fetched before writeNoException. If getLiteSdkVersion throws, the reply
            // gets no no-exception marker.
            zzfc liteSdkVersion = getLiteSdkVersion();
            parcel2.writeNoException();
            vg.d(parcel2, liteSdkVersion);
        } else if (i != 2) {
            return false;
        } else {
            vq adapterCreator = getAdapterCreator();
            parcel2.writeNoException();
            vg.e(parcel2, adapterCreator);
        }
        return true;
    }

    /**
     * Same rules as MuteThisAdReasonStub.asInterface: null for null, the local object when it
     * implements LiteSdkInfoInterface, else a new LiteSdkInfoProxy.
     */
    public static LiteSdkInfoInterface asInterface (IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (queryLocalInterface instanceof LiteSdkInfoInterface) {
            return (LiteSdkInfoInterface) queryLocalInterface;
        }
        return new LiteSdkInfoProxy(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo", 0);
    }
}
