/*
 * Collects ad loader settings and builds a FallbackAdLoader. Only setAdListener keeps its
 * argument, and every other setter is empty and discards what it is given. createAdLoader passes
 * the factory itself to the loader, so the listener stored here stays reachable through the
 * loader's owner field, and a listener set after createAdLoader is still seen through that same
 * reference.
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

public final class AdLoaderFactory extends AdLoaderBuilderStub {
    /**
     * Null until setAdListener runs, and a later call replaces the earlier listener.
     */
    public AdListenerInterface adListener;

    @Override
    public final void setAdLoadedListener (on listener) {
    }

    @Override
    public final void setAdListener (AdListenerInterface adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void setAdapterOptions (zzbqs options) {
    }

    @Override
    public final void setNativeOptions (zzbkh options) {
    }

    @Override
    public final void setLoaderOptions (LoaderOptions loaderOptions) {
    }

    @Override
    public final void setUnifiedListener (xn listener) {
    }

    @Override
    public final void setMediaListener (op listener) {
    }

    @Override
    public final void addCustomFormatListeners (String customFormatId, sn listener, qn clickListener) {
    }

    @Override
    public final void setAdViewListener (vn listener, zzr size) {
    }

    @Override
    public final AdLoaderInterface createAdLoader () {
        // Each call makes a new loader that shares this factory, so all loaders from one factory
        // see the same adListener.
        return new FallbackAdLoader(this);
    }

    @Override
    public final void setPublisherAdViewOptions (PublisherAdViewOptions publisherAdViewOptions) {
    }

    @Override
    public final void setContentListener (nn listener) {
    }

    @Override
    public final void setAdManagerAdViewOptions (AdManagerAdViewOptions adManagerAdViewOptions) {
    }
}
