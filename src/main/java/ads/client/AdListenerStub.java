/*
 * Receives IAdListener transactions and turns each code into a call on the abstract callbacks a
 * subclass implements. Codes 1 to 9 map to the callbacks in the same numbering AdListenerProxy
 * writes, and arguments are read from the data parcel before the callback runs.
 */
package ads.client;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.vg;

public abstract class AdListenerStub extends ug implements AdListenerInterface {
    public AdListenerStub () {
        super("com.google.android.gms.ads.internal.client.IAdListener");
    }

    @Override
    public final boolean o3 (int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2: {
                int errorCode = data.readInt();
                vg.f(data);
                onAdFailedToLoad(errorCode);
                break;
            }
            case 3:
                onAdClosed();
                break;
            case 4:
                onAdOpened();
                break;
            case 5:
                onAdLeftApplication();
                break;
            case 6:
                onAdClicked();
                break;
            case 7:
                onAdImpression();
                break;
            case 8: {
                zze details = (zze) vg.b(data, zze.CREATOR);
                vg.f(data);
                onAdMetadata(details);
                break;
            }
            case 9:
                onAdSwipeGestureClicked();
                break;
            // Unknown codes return false without writing a reply, leaving the transaction
            // unhandled here.
            default:
                return false;
        }
        // Reached only after a handled code, so every known callback replies with no exception
        // once it returns.
        reply.writeNoException();
        return true;
    }
}
