// Stand-in for the ads SDK's class of the same name: a Runnable of several kinds, of which only
// kind 6 (a FallbackAdLoader's failed load) is written here.
package androidx.lifecycle;

import ads.client.AdListenerInterface;
import ads.client.FallbackAdLoader;

public final class i_2 implements Runnable {
    private final int a;
    private final Object b;

    public i_2 (int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run () {
        if (this.a == 6) {
            AdListenerInterface adListener = ((FallbackAdLoader) this.b).owner.adListener;
            if (adListener != null) {
                // 0 is the SDK's internal-error code.
                adListener.onAdFailedToLoad(0);
            }
        }
    }
}
