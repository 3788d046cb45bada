package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ug;

public final class MuteThisAdReasonStub extends ug implements MuteThisAdReasonInterface {
    public final String reasonId;
    public final String reasonText;

    public MuteThisAdReasonStub (String str, String str2) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reasonId = str;
        this.reasonText = str2;
    }

    @Override
    public final String getReasonId () {
        return this.reasonId;
    }

    @Override
    public final String getReasonText () {
        return this.reasonText;
    }

    /**
     * Code 1 answers with the reason id and code 2 with the reason text, each written after
     * writeNoException. Any other code returns false and writes nothing.
     */
    @Override
    public final boolean o3 (int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            parcel2.writeNoException();
            parcel2.writeString(this.reasonId);
        } else if (i != 2) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeString(this.reasonText);
        }
        return true;
    }

    /**
     * A null binder gives null. A local object that already implements MuteThisAdReasonInterface
     * is returned directly; otherwise calls go through a new MuteThisAdReasonProxy.
     */
    public static MuteThisAdReasonInterface asInterface (IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof MuteThisAdReasonInterface) {
            return (MuteThisAdReasonInterface) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }
}
