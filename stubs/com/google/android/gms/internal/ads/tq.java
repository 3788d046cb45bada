// Stand-in for the ads SDK's class of the same name: the adapter creator over binder.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class tq extends tg implements vq {
    public tq (IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator", 0);
    }

    public static vq p3 (IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        if (queryLocalInterface instanceof vq) {
            return (vq) queryLocalInterface;
        }
        return new tq(iBinder);
    }
}
