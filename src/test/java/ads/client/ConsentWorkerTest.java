/*
 * Builds ConsentWorker through a different constructor in each test and checks the behaviour that
 * constructor sets up: provider bundling, consent-response handling, consent commands,
 * notification building, executors, a binder message, an actor, timeouts, JSON writing and an
 * ad-fallback event. The tests read the worker's general fields source, target, lock, store and
 * kind to see what a constructor or c() stored. JUnit makes a new instance of the class for each
 * test, so the app, storage and handler fields are fresh every time.
 */
package ads.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonWriter;

import com.fastsoft.lines.R;
import com.google.android.gms.internal.ads.xy;
import com.google.android.gms.internal.consent_sdk.*;
import com.google.firebase.analytics.FirebaseAnalytics;

import actor.ActorMessage;
import analytics.EventLogger;
import customtabs.TabsServiceProxy;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.JobKt;
import notification.NotificationAction;
import notification.NotificationParams;
import scheduler.HandlerScheduler;
import tabs.TabsCallback;
import task.TaskCallback;
import work.WorkToken;

import java.io.StringWriter;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** One test for each role A to J. */
@RunWith(RobolectricTestRunner.class)
public class ConsentWorkerTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * h_2 wraps the app's storage, and the tests read its b field as SharedPreferences to see what
   * the worker wrote under stored_info, written_values or a consent key.
   */
  private final h_2 storage = new h_2(app);
  /**
   * This kind 2 worker over the same storage gets the write and clear commands through b(name,
   * json), and the provider test passes it in as a target.
   */
  private final ConsentWorker handler = new ConsentWorker(app, storage, new x3_2(new e_2(app), app), null, 2);

  @Test
  public void providersBuildDataAndDuplicate() {
    d_2 data = new d_2();
    f0_2 identity = new f0_2();
    w0_2 executor = new w0_2(Runnable::run);
    g7 storageProvider = () -> storage, identityProvider = () -> identity;
    // With kind 0, c() asks each provider for its value and packs storage, data and identity into
    // the d3_2's a, b and c. The casts give each lambda its functional-interface type, so the
    // intended overload is chosen. The product of the q_2::new provider isn't checked.
    d3_2 built = (d3_2) new ConsentWorker(storageProvider, (xy) () -> data, (g7) q_2::new, identityProvider, 0).c();
    assertSame(storage, built.a);
    assertSame(data, built.b);
    assertSame(identity, built.c);
    // With kind 1, c() returns a new kind 5 ConsentWorker instead, holding the four provided
    // values in order as source, target, lock and store.
    ConsentWorker copy = (ConsentWorker) new ConsentWorker((g7) () -> executor, (g_2) () -> handler, storageProvider, identityProvider, 1).c();
    assertEquals(5, copy.kind);
    assertEquals(Arrays.asList(executor, handler, storage, identity), Arrays.asList(copy.source, copy.target, copy.lock, copy.store));
  }

  @Test
  public void applyResponseGivesStatusAndRunsActions() throws Exception {
    f0_2 identity = new f0_2();
    c0_2 info = new c0_2();
    info.a = "<form>";
    info.b = "https://form";
    info.d = Arrays.asList("purpose");
    info.e = Arrays.asList(new b0_2(new JSONObject("{\"IABTCF_gdprApplies\":1}"), 2));
    info.f = "user";
    info.g = 2;
    info.h = 3;
    // The w0_2 wraps Runnable::run, which runs each task on the calling thread, so every write
    // that applyResponse schedules is done by the time it returns and the checks below can see it.
    a_2 result = new ConsentWorker(new w0_2(Runnable::run), handler, storage, identity, 5).applyResponse(info);
    // The numbers cross over: info.h (3) comes back as result.a and info.g (2) as result.b.
    // result.c pairs the form URL (c.a) with the form markup (c.b).
    assertEquals(Arrays.asList(3, 2, "https://form", "<form>"), Arrays.asList(result.a, result.b, result.c.a, result.c.b));
    // Side effects: info.f goes into the identity holder, and info.d becomes the stored_info
    // string set.
    assertEquals("user", identity.a.get());
    assertEquals(Collections.singleton("purpose"), storage.b.getStringSet("stored_info", null));
    // The default SharedPreferences live in the file named <package>_preferences, so the b0_2
    // entry's JSON key lands there as an int.
    assertEquals(1, app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt("IABTCF_gdprApplies", 0));
  }

  @Test
  public void writeOfOneStatusReachesFirebaseAndClearRemovesIt() throws Exception {
    String key = "UMP_CoMoAdStoragePurposeConsentStatus";
    // Reset so that the check below sees only the consent this write sets.
    FirebaseAnalytics.getInstance(app).consent = null;
    // b returns true for a handled command. A status of 1 for this key reaches Firebase as
    // AD_STORAGE granted, and the key is also listed in the written_values set.
    assertTrue(handler.b("write", new JSONObject().put(key, 1)));
    assertEquals("{AD_STORAGE=GRANTED}", String.valueOf(FirebaseAnalytics.getInstance(app).consent));
    assertEquals(Collections.singleton(key), storage.b.getStringSet("written_values", null));
    // clear takes a JSON array of keys under "keys" and removes each key from storage.
    assertTrue(handler.b("clear", new JSONObject().put("keys", new JSONArray().put(key))));
    assertFalse(storage.b.contains(key));
  }

  @Test
  public void notificationCarriesParams() {
    PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
    NotificationParams params = new NotificationParams(app, "news");
    params.contentTitle = "Title";
    params.contentText = "Text";
    params.contentIntent = intent;
    params.notification.flags = Notification.FLAG_AUTO_CANCEL;
    params.notification.defaults = Notification.DEFAULT_ALL;
    params.notification.vibrate = new long[] {100};
    // NotificationAction keeps its icon as an IconCompat, and c() below gives back the resource
    // id.
    NotificationAction action = new NotificationAction(R.drawable.red, "Open", intent);
    action.extras = new Bundle();
    action.extras.putString("k", "v");
    params.actions.add(action);
    params.invisibleActions.add(new NotificationAction(0, "Hidden", intent));
    // The worker turns params into a Notification.Builder, held in target, and an extras Bundle,
    // held in store.
    ConsentWorker worker = new ConsentWorker(params);
    Notification built = ((Notification.Builder) worker.target).build();
    assertEquals("Title", built.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Text", built.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertSame(intent, built.contentIntent);
    assertTrue((built.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    assertEquals("news", built.getChannelId());
    // params set DEFAULT_ALL and a vibrate pattern, but the built notification has neither. Flags,
    // title, text, intent and channel do pass through.
    assertEquals(0, built.defaults);
    assertNull(built.vibrate);
    assertEquals("Open", built.actions[0].title);
    assertEquals("v", built.actions[0].getExtras().getString("k"));
    assertEquals(R.drawable.red, action.icon.c());
    // Invisible actions aren't in built.actions. They are nested under the car extensions bundle,
    // keyed by their index as a string, in both params.extras and the worker's store. The getInt
    // default of -1 tells a stored icon of 0 apart from a missing one.
    for (Bundle extras : new Bundle[] {params.extras, (Bundle) worker.store}) {
      Bundle hidden = extras.getBundle("android.car.EXTENSIONS").getBundle("invisible_actions").getBundle("0");
      assertEquals("Hidden", hidden.getCharSequence("title"));
      assertEquals(0, hidden.getInt("icon", -1));
    }
  }

  @Test
  public void executorsRunOnMainThreadAndInOrder() throws Exception {
    ExecutorService pool = Executors.newFixedThreadPool(4);
    // getExecutor() posts work to the main looper, while source wraps the pool.
    ConsentWorker worker = new ConsentWorker(pool);
    Thread[] ran = new Thread[1];
    worker.getExecutor().execute(() -> ran[0] = Thread.currentThread());
    // Robolectric's main looper runs posted work only when it is idled, so ran[0] is set here, on
    // the main thread.
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(Looper.getMainLooper().getThread(), ran[0]);
    List<Integer> order = Collections.synchronizedList(new ArrayList<>());
    CountDownLatch done = new CountDownLatch(50);
    // Fifty tasks on a four-thread pool may finish out of order when they run side by side.
    // Getting order 0 to 49 shows that source runs them one at a time, in submission order.
    for (int i = 0; i < 50; i++) {
      int n = i;
      ((Executor) worker.source).execute(() -> {
        order.add(n);
        done.countDown();
      });
    }
    // The timeout makes a stuck executor fail the test instead of hanging it.
    assertTrue(done.await(5, TimeUnit.SECONDS));
    for (int i = 0; i < 50; i++) {
      assertEquals(i, (int) order.get(i));
    }
    // target is a coroutine dispatcher over the same serial executor.
    assertSame(worker.source, ((ExecutorCoroutineDispatcher) worker.target).getExecutor());
    pool.shutdown();
  }

  /**
   * This object is its own binder, so when the proxy writes it into the parcel, the in-process
   * service reads back this very object.
   */
  static class Callback extends Binder implements TabsCallback {
    @Override
    public IBinder asBinder() {
      return this;
    }
  }

  @Test
  public void sendLogEventPostsMessageAndDropsRemoteException() {
    List<Object> seen = new ArrayList<>();
    Binder service = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only the first transaction is recorded. Any later one throws RemoteException, which the
        // second sendLogEvent has to absorb.
        if (seen.size() > 0) {
          throw new RemoteException("gone");
        }
        // enforceInterface throws unless the proxy wrote TabsServiceProxy.DESCRIPTOR as the
        // interface token first.
        data.enforceInterface(TabsServiceProxy.DESCRIPTOR);
        // The values are read in the order the proxy writes them: the callback binder, the
        // message, then a bundle.
        Collections.addAll(seen, code, data.readStrongBinder(), data.readString(), data.readBundle());
        reply.writeNoException();
        return true;
      }
    };
    Callback callback = new Callback();
    ConsentWorker worker = new ConsentWorker(new TabsServiceProxy(service), callback, null);
    worker.sendLogEvent("opened");
    // subList(0, 3) leaves out the bundle, whose contents aren't checked.
    assertEquals(Arrays.asList(TabsServiceProxy.POST_MESSAGE, callback, "opened"), seen.subList(0, 3));
    worker.sendLogEvent("dropped");
    // The second call's RemoteException doesn't escape sendLogEvent, and seen still holds only the
    // first call's four entries.
    assertEquals(4, seen.size());
  }

  @Test
  public void actorDeliversInOrderThenClosesWithScope() {
    CompletableJob job = JobKt.Job(null);
    // The unconfined dispatcher runs the actor's coroutine on the caller's thread until it
    // suspends. Each dispatch is therefore delivered before it returns, and got can be checked at
    // once.
    CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(job));
    List<ActorMessage> got = new ArrayList<>();
    Throwable[] ended = new Throwable[1];
    ConsentWorker worker = new ConsentWorker(scope, cause -> ended[0] = cause, got::add);
    ActorMessage first = new ActorMessage() {}, second = new ActorMessage() {};
    worker.dispatch(first);
    worker.dispatch(second);
    assertEquals(Arrays.asList(first, second), got);
    // store, an AtomicInteger, reads 0 once both messages have been handled.
    assertEquals(0, ((AtomicInteger) worker.store).get());
    // Cancelling the scope's job ends the actor. The completion callback receives a
    // CancellationException, and any later dispatch rethrows that same exception.
    job.cancel((CancellationException) null);
    assertTrue(ended[0] instanceof CancellationException);
    try {
      worker.dispatch(first);
      fail();
    } catch (CancellationException e) {
      assertSame(ended[0], e);
    }
  }

  @Test
  public void timeoutStopsWorkUnlessRemoved() {
    // The scheduler posts to the main looper, whose clock moves only under idleFor, so the timeout
    // can be stepped through minute by minute.
    ConsentWorker worker = new ConsentWorker(new HandlerScheduler(new Handler(Looper.getMainLooper())), new TaskCallback(17, null, null));
    FutureTask<Object> timed = new FutureTask<>(() -> null), removed = new FutureTask<>(() -> null);
    worker.postCallback(new WorkToken(timed));
    WorkToken token = new WorkToken(removed);
    worker.postCallback(token);
    // Removing the token before its deadline keeps its task from being cancelled.
    worker.removeCallback(token);
    // At 89 minutes the deadline hasn't passed. One more minute, 90 in all, reaches it, and the
    // timed task is cancelled.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
    assertFalse(timed.isCancelled());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    assertTrue(timed.isCancelled());
    assertFalse(removed.isCancelled());
  }

  @Test
  public void writeJsonWritesRequestWithHeaders() throws Exception {
    StringWriter out = new StringWriter();
    JsonWriter json = new JsonWriter(out);
    // writeJson writes a name and value into an object that is already open, so the test opens one
    // before the call and closes it after.
    json.beginObject();
    new ConsentWorker("/consent", "POST", Collections.singletonMap("Accept", "json"), new byte[] {1, 2}, 11).writeJson(json);
    json.endObject();
    json.close();
    // The request goes under params: uri and verb inside firstline, each header as its own field,
    // and the body in Base64. The bytes {1, 2} encode to AQI=, and the expected \n is a line break
    // the encoder adds after it.
    assertEquals("{\"params\":{\"firstline\":{\"uri\":\"/consent\",\"verb\":\"POST\"},\"Accept\":\"json\",\"body\":\"AQI=\\n\"}}", out.toString());
  }

  @Test
  public void noAdsFallbackSendsEvent() {
    EventLogger logger = new EventLogger();
    // sendNoAdsFallback is static and reaches the logger and key only through
    // ClientServices.instance, so that field is set first.
    ClientServices.instance = new ClientServices(logger, new ClientServices.Settings("key1"));
    ConsentWorker.sendNoAdsFallback(app, "banner");
    String logged = ShadowLog.getLogsForTag(EventLogger.TAG).get(0).msg;
    // The logged line carries the key in brackets, and the action and flow as name=value pairs.
    assertTrue(logged, logged.contains("[key1]") && logged.contains("action=no_ads_fallback") && logged.contains("flow=banner"));
    // delivered counts the events the logger passed on, which is exactly one here.
    assertEquals(1, logger.delivered);
  }
}
