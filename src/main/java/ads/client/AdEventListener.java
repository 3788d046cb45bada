/*
 * Declares the two app-event calls a listener takes; onAdMetadata carries its details in a zze.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

/**
 * App events over binder: code 1 is a load and code 2 metadata, as AdEventListenerProxy sends them.
 */
public interface AdEventListener extends IInterface {
    void onAdLoaded();

    void onAdMetadata(zze details);
}
