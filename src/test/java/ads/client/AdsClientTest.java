/*
 * Robolectric tests for the ad client's binder interfaces, run in one process. Each test reaches a
 * local stub through a proxy, either directly or via remote so that asInterface must build one,
 * then checks what arrives at the other end. The last test follows a failed load, whose report is
 * posted to the main looper and appears only after that looper runs.
 */
package ads.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzfc;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.ug;
import com.google.android.gms.internal.ads.vg;
import com.google.android.gms.internal.ads.vq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {
    /**
     * Turns every listener call into a string in call order, so one list comparison checks both
     * which methods ran and their sequence. Metadata is recorded as code, message and domain.
     */
    static class Recorder extends AdListenerStub {
        final List<String> calls = new ArrayList<>();
        public void onAdClicked() { calls.add("clicked"); }
        public void onAdClosed() { calls.add("closed"); }
        public void onAdFailedToLoad(int i) { calls.add("failed " + i); }
        public void onAdImpression() { calls.add("impression"); }
        public void onAdLeftApplication() { calls.add("left"); }
        public void onAdLoaded() { calls.add("loaded"); }
        public void onAdMetadata(zze d) { calls.add(d.code + " " + d.message + " " + d.domain); }
        public void onAdOpened() { calls.add("opened"); }
        public void onAdSwipeGestureClicked() { calls.add("swipe"); }
    }

    /** A binder that is not the stub itself, so asInterface must build a proxy. */
    static IBinder remote(Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                // Every transaction is forwarded to the stub, so the proxy's parcels are still
                // unpacked by the stub's own code.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void adListenerCallsCrossTheBinder() {
        Recorder stub = new Recorder();
        // Built on the stub's own binder, so each call is packed into parcels and then dispatched
        // synchronously in this thread.
        AdListenerProxy proxy = new AdListenerProxy(stub.asBinder());
        proxy.onAdLoaded();
        proxy.onAdFailedToLoad(3);
        proxy.onAdClosed();
        proxy.onAdOpened();
        proxy.onAdLeftApplication();
        proxy.onAdClicked();
        proxy.onAdImpression();
        proxy.onAdMetadata(new zze(1, "no fill", "ads"));
        proxy.onAdSwipeGestureClicked();
        // The list matches the proxy calls one for one, with none lost, doubled or reordered.
        // failed 3 shows that the int argument crossed intact.
        assertEquals(Arrays.asList("loaded", "failed 3", "closed", "opened", "left", "clicked",
                "impression", "1 no fill ads", "swipe"), stub.calls);
        // An unknown transaction code such as 99 is expected to give false.
        assertFalse(stub.o3(99, Parcel.obtain(), Parcel.obtain()));
    }

    @Test
    public void appEventsSendLoadAndMetadata() {
        List<Object> got = new ArrayList<>();
        // Stands in for the remote end. It records every code and, for code 2, the message read
        // from the data, then writes an empty successful reply.
        ug receiver = new ug("events") {
            @Override
            public boolean o3(int code, Parcel data, Parcel reply) {
                got.add(code);
                if (code == 2) got.add(vg.b(data, zze.CREATOR).message);
                reply.writeNoException();
                return true;
            }
        };
        AdEventListenerProxy proxy = new AdEventListenerProxy(receiver, "events", 0);
        proxy.onAdLoaded();
        proxy.onAdMetadata(new zze(0, "meta", "app"));
        // The load arrives as code 1 with nothing read, and the metadata as code 2 carrying meta.
        assertEquals(Arrays.asList(1, 2, "meta"), got);
    }

    @Test
    public void liteSdkInfoComesBackThroughProxy() {
        IBinder creator = new Binder();
        LiteSdkInfoStub stub = new LiteSdkInfoStub("com.google.android.gms.ads.internal.client.ILiteSdkInfo") {
            public vq getAdapterCreator() { return new tq(creator); }
            public zzfc getLiteSdkVersion() { return new zzfc(23, 6, 1); }
        };
        // null in gives null out, and the stub itself comes back unwrapped, with no proxy.
        assertNull(LiteSdkInfoStub.asInterface(null));
        assertSame(stub, LiteSdkInfoStub.asInterface(stub));
        LiteSdkInfoInterface proxy = LiteSdkInfoStub.asInterface(remote(stub));
        assertTrue(proxy instanceof LiteSdkInfoProxy);
        zzfc version = proxy.getLiteSdkVersion();
        assertEquals("23.6.1", version.major + "." + version.minor + "." + version.micro);
        // The adapter creator's binder comes back as the very same object, so binder identity
        // survives the round trip.
        assertSame(creator, proxy.getAdapterCreator().asBinder());
    }

    @Test
    public void muteReasonComesBackThroughProxy() {
        MuteThisAdReasonStub stub = new MuteThisAdReasonStub("r1", "Not interested");
        assertNull(MuteThisAdReasonStub.asInterface(null));
        assertSame(stub, MuteThisAdReasonStub.asInterface(stub));
        MuteThisAdReasonInterface proxy = MuteThisAdReasonStub.asInterface(remote(stub));
        assertTrue(proxy instanceof MuteThisAdReasonProxy);
        assertEquals("r1", proxy.getReasonId());
        assertEquals("Not interested", proxy.getReasonText());
    }

    @Test
    public void loadAdReportsFailureOnMainThread() {
        AdLoaderFactory factory = new AdLoaderFactory();
        Recorder listener = new Recorder();
        factory.setAdListener(listener);
        assertSame(listener, factory.adListener);
        AdLoaderInterface loader = factory.createAdLoader();
        assertTrue(loader instanceof FallbackAdLoader);
        loader.loadAd(new zzm());
        // The error is logged under the Ads tag during loadAd itself, but the listener has not
        // been told yet.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Ads").get(0).type);
        assertTrue(listener.calls.isEmpty());
        // Running the main looper's queued work delivers the failure, with code 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed 0"), listener.calls);
    }
}
