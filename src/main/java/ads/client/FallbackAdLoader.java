/*
 * Ad loader that never loads an ad: it reports no ad unit, no response info and never loading, and
 * every load request logs an error about missing or outdated Google Play services and posts work
 * to the main handler.
 */
package ads.client;

import com.google.android.gms.ads.internal.client.zzm;
import adutil.AdLogger;
import adutil.MainHandlerHolder;
import androidx.lifecycle.i_2;

public final class FallbackAdLoader extends AdLoaderStub {
    public final AdLoaderFactory owner;

    public FallbackAdLoader (AdLoaderFactory adLoaderFactory) {
        super();
        this.owner = adLoaderFactory;
    }

    @Override
    public final String getAdUnitId () {
        return null;
    }

    @Override
    public final String getResponseInfo () {
        return null;
    }

    @Override
    public final boolean isLoading () {
        return false;
    }

    @Override
    public final void loadAd (zzm request) {
        // Routes single loads through loadAdWithRetry with a count of 1.
        loadAdWithRetry(request, 1);
    }

    @Override
    public final void loadAdWithRetry (zzm request, int count) {
        AdLogger.e("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        MainHandlerHolder.handler.post(new i_2(6, this));
    }
}
