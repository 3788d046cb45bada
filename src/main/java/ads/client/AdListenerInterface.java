/*
 * Declares the nine ad lifecycle callbacks that AdListenerProxy sends across a binder and that
 * AdListenerStub receives and dispatches by transaction code.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdListenerInterface extends IInterface {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdImpression();

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdMetadata(zze details);

    void onAdOpened();

    void onAdSwipeGestureClicked();
}
