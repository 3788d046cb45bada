/*
 * Declares the setters a loader builder takes before createAdLoader hands back an
 * AdLoaderInterface. Each setter takes one listener or options object, except
 * addCustomFormatListeners, which also takes a format id and a click listener, and
 * setAdViewListener, which also takes a size. The class has no fields and fixes no order of calls,
 * so each subclass decides what it keeps and what createAdLoader reads.
 */
package ads.client;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.sn;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.xn;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzbqs;

public abstract class AdLoaderBuilderStub {
    public abstract void setAdLoadedListener (on listener);

    public abstract void setAdListener (AdListenerInterface adListener);

    public abstract void setAdapterOptions (zzbqs options);

    public abstract void setNativeOptions (zzbkh options);

    public abstract void setLoaderOptions (LoaderOptions loaderOptions);

    public abstract void setUnifiedListener (xn listener);

    public abstract void setMediaListener (op listener);

    public abstract void addCustomFormatListeners (String customFormatId, sn listener, qn clickListener);

    public abstract void setAdViewListener (vn listener, zzr size);

    /**
     * Returns the loader. The requests themselves go through its loadAd or loadAdWithRetry, not
     * through this builder.
     */
    public abstract AdLoaderInterface createAdLoader ();

    public abstract void setPublisherAdViewOptions (PublisherAdViewOptions publisherAdViewOptions);

    public abstract void setContentListener (nn listener);

    public abstract void setAdManagerAdViewOptions (AdManagerAdViewOptions adManagerAdViewOptions);
}
