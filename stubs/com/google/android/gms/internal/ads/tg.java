// Stand-in for the ads SDK's class of the same name: the base of its binder proxies.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class tg implements IInterface {
    private final IBinder a;
    private final String b;

    public tg (IBinder iBinder, String str, int i) {
        this.a = iBinder;
        this.b = str;
    }

    @Override
    public final IBinder asBinder () {
        return this.a;
    }

    public final Parcel U () {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.b);
        return parcel;
    }

    public final Parcel d0 (Parcel parcel, int i) {
        Parcel reply = Parcel.obtain();
        try {
            this.a.transact(i, parcel, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    public final void v0 (Parcel parcel, int i) {
        d0(parcel, i).recycle();
    }
}
