/*
 * Queries a loader's unit id, response info and loading state, and starts loads from a zzm.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdLoaderInterface {
    String getAdUnitId();

    String getResponseInfo();

    boolean isLoading();

    void loadAd(zzm request);

    void loadAdWithRetry(zzm request, int count);
}
