/*
 * Packs postMessage into one binder transaction against a remote tabs service.
 */
package customtabs;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import tabs.TabsCallback;

/**
 * Calls a tabs service through its binder.
 */
public final class TabsServiceProxy implements TabsService {
    public static final String DESCRIPTOR = "customtabs.TabsService";
    /**
     * The first user transaction code; the service side must dispatch on the same code.
     */
    public static final int POST_MESSAGE = IBinder.FIRST_CALL_TRANSACTION;

    private final IBinder remote;

    public TabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** Posts message for the session of callback. */
    public void postMessage(TabsCallback callback, String message, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token goes first so the service can check the descriptor. The writes after it
            // must follow the order in which the service reads them.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            data.writeString(message);
            data.writeBundle(extras);
            // flags 0 makes the call wait for the reply. readException then rethrows any exception
            // the service wrote into it, and finally recycles both parcels either way.
            remote.transact(POST_MESSAGE, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
