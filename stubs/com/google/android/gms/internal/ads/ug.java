// Stand-in for the ads SDK's class of the same name: the base of its binder stubs.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ug extends Binder implements IInterface {
    public ug (String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder () {
        return this;
    }

    @Override
    protected final boolean onTransact (int i, Parcel parcel, Parcel parcel2, int i2) {
        parcel.enforceInterface(getInterfaceDescriptor());
        return o3(i, parcel, parcel2);
    }

    public abstract boolean o3 (int i, Parcel parcel, Parcel parcel2);
}
