/*
 * Serves a fixed mute-this-ad reason over an IMuteThisAdReason binder. The id and text set in the
 * constructor never change: the getters return them locally, and o3 writes the id for code 1 and
 * the text for code 2. asInterface turns a binder back into the interface, using the local object
 * when present and a proxy otherwise.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.ug;

public final class MuteThisAdReasonStub extends ug implements MuteThisAdReasonInterface {
    public final String reasonId;
    public final String reasonText;

    public MuteThisAdReasonStub (String reasonId, String reasonText) {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        this.reasonId = reasonId;
        this.reasonText = reasonText;
    }

    @Override
    public final String getReasonId () {
        return this.reasonId;
    }

    @Override
    public final String getReasonText () {
        return this.reasonText;
    }

    @Override
    public final boolean o3 (int code, Parcel data, Parcel reply) {
        if (code == 1) {
            reply.writeNoException();
            reply.writeString(this.reasonId);
        } else if (code != 2) {
            return false;
        } else {
            reply.writeNoException();
            reply.writeString(this.reasonText);
        }
        return true;
    }

    public static MuteThisAdReasonInterface asInterface (IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
        if (queryLocalInterface instanceof MuteThisAdReasonInterface) {
            return (MuteThisAdReasonInterface) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(binder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
    }
}
