/*
 * Serves several unrelated roles from one class: the `kind` field records which constructor built
 * the instance, and the four untyped slots `source`, `target`, `lock` and `store` hold that role's
 * collaborators. Roles include feeding events into a coroutine channel, turning a consent server
 * response into stored state and queued storage actions, applying "write" and "clear" storage
 * actions with an optional Firebase consent update, building a platform `Notification.Builder`,
 * scheduling delayed timeouts per token, posting messages to a tabs service, and writing a request
 * as JSON. Each method casts the slots to the types its matching constructor stored. Calling it on
 * an instance built for another role fails on the first cast or null slot.
 */
package ads.client;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.k6;
import com.google.android.gms.internal.ads.rv0;
import com.google.android.gms.internal.ads.xy;
import com.google.android.gms.internal.consent_sdk.d3_2;
import com.google.android.gms.internal.consent_sdk.g7;
import com.google.android.gms.internal.consent_sdk.h7;
import com.google.android.gms.internal.consent_sdk.x3_2;

import actor.ActorMessage;
import actor.CompletionListener;
import actor.MessageConsumer;
import analytics.EventLogger;
import analytics.JsonUtil;
import analytics.JsonWritable;
import async.CompletionHandler;
import callback.CompletionCallback;
import channel.ClosedResult;
import channel.FailedResult;
import channel.MessageChannel;
import channels.ChannelFactory;
import collection.CompactSet;
import compat.Api28Helper;
import customtabs.TabsService;
import customtabs.TabsServiceProxy;
import executor.MainThreadExecutor;
import notification.NotificationAction;
import notification.NotificationApi24;
import notification.NotificationApi26;
import notification.NotificationApi31;
import notification.NotificationApi36;
import notification.NotificationParams;
import packages.PackageLookup;
import platform.Api29Helper;
import provider.ValueProvider;
import request.RequestOwner;
import runnable.TaskRunnable;
import scheduler.HandlerScheduler;
import tabs.TabsCallback;
import task.SerialExecutor;
import task.TaskCallback;
import work.WorkToken;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ClosedSendChannelException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The interfaces map to different roles: `c()` comes from the provider side, `b(String,
 * JSONObject)` is the storage-action handler, `getExecutor()` is the `ValueProvider` part and
 * `writeJson` is the `JsonWritable` part.
 */
public final class ConsentWorker implements h7, com.google.android.gms.internal.consent_sdk.l0_2, ValueProvider, JsonWritable {
  // Selects which role this instance plays
  public final int kind;

  /**
   * Meaning depends on `kind`. For example, kind 10 holds scope, consumer, channel and launch
   * counter, and kind 12 holds scheduler, callback, monitor and token map.
   */
  public Object source, target, lock, store;

  /**
   * Kind 3 leaves every slot null, so any method that casts and dereferences a slot cannot be used
   * on such an instance.
   */
  public ConsentWorker() {
    this.kind = 3;
  }

  /**
   * Kind 10 only. The event goes onto the channel in `lock`, and the `AtomicInteger` in `store`
   * decides whether a collector coroutine is launched in the scope held by `source`.
   */
  public void dispatch(ActorMessage event) {
    try {
      // Try to enqueue the event
      Object result = ((MessageChannel) lock).trySend(event);
      // A closed channel rethrows its own cause, or a ClosedSendChannelException when it was closed
      // without one.
      if (result instanceof ClosedResult) {
        Throwable cause = ((ClosedResult) result).cause;
        throw (cause != null) ? cause : new ClosedSendChannelException("Channel was closed normally");
      }
      // A failed (not closed) send passes the text to `k6.n` and returns before the counter is
      // touched, so no collector launch is triggered by this call.
      if (result instanceof FailedResult) {
        k6.n("Check failed.");
        return;
      }

      // Start collector if needed
      if (((AtomicInteger) store).getAndIncrement() == 0) {
        BuildersKt.launch((CoroutineScope) source, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new rv0(this, null, 8));
      }
    } catch (Throwable t) {
      // `sneakyThrow` never returns. The `throw` keyword only satisfies the compiler while the
      // original throwable, checked or not, propagates unchanged.
      throw sneakyThrow(t);
    }
  }

  @Override
  public Object c() {
    // Kind 1 yields a freshly built kind 5 worker. Every other kind resolves four providers in
    // slot order and builds a `d3_2` from three of the results.
    switch (kind) {
      case 1: return duplicate();
    }
    com.google.android.gms.internal.consent_sdk.h_2 storageInfo = (com.google.android.gms.internal.consent_sdk.h_2)
            ((g7) source).c();
    com.google.android.gms.internal.consent_sdk.d_2 consentData = ((xy) target).c();
    com.google.android.gms.internal.consent_sdk.q_2 requestInfo = (com.google.android.gms.internal.consent_sdk.q_2)
            ((g7) lock).c();
    com.google.android.gms.internal.consent_sdk.f0_2 userIdentity = (com.google.android.gms.internal.consent_sdk.f0_2)
            ((g7) store).c();
    return new d3_2(storageInfo, consentData, userIdentity);
  }

  /**
   * Builds the kind 5 worker whose slot layout `applyResponse` relies on: action executor, handler
   * worker, storage info, then identity holder. Every provider is asked for a fresh value on each
   * call.
   */
  public ConsentWorker duplicate() {
    com.google.android.gms.internal.consent_sdk.w0_2 actionExecutor = (com.google.android.gms.internal.consent_sdk.w0_2)
            ((g7) source).c();
    ConsentWorker handler = ((com.google.android.gms.internal.consent_sdk.g_2) target).c();
    com.google.android.gms.internal.consent_sdk.h_2 storageInfo = (com.google.android.gms.internal.consent_sdk.h_2)
            ((g7) lock).c();
    com.google.android.gms.internal.consent_sdk.f0_2 userIdentity = (com.google.android.gms.internal.consent_sdk.f0_2)
            ((g7) store).c();
    return new ConsentWorker(actionExecutor, handler, storageInfo, userIdentity, 5);
  }

  /**
   * Runs on a kind 5 worker. It persists the misconfiguration flag, maps the 1-based status `g` to
   * a consent status and `h` to a form status, then stores identity and `stored_info` and queues
   * storage actions. The result is an `a_2` built from these.
   */
  public com.google.android.gms.internal.consent_sdk.a_2 applyResponse(com.google.android.gms.internal.consent_sdk.c0_2 clientInfo) {
    try {
      com.google.android.gms.internal.consent_sdk.h_2 storageInfo = (com.google.android.gms.internal.consent_sdk.h_2) this.lock;
      com.google.android.gms.internal.consent_sdk.f0_2 userIdentity = (com.google.android.gms.internal.consent_sdk.f0_2) this.store;
      int status = clientInfo.g;
      boolean pubMisconfigured = status == 8;
      // Committed before the status is validated, so a misconfiguration response stays recorded
      // even though the switch below throws for it. For example, `g` = 8 gives index 7, commits
      // true, then throws with code 3.
      storageInfo.b.edit().putBoolean("is_pub_misconfigured", pubMisconfigured).commit();

      int statusIndex = status - 1;
      if (status == 0) {
        throw null;
      }
      int formStatus = 3;
      int consentStatus;
      // Index mapping: 1, 2 and 3 give 3; 4 gives 2; 5 gives 1; 6 and 7 throw with codes 1 and 3;
      // index 0 and anything else fall to the default error. For example, `g` = 5 gives index 4
      // and consent status 2.
      switch (statusIndex) {
        case 1:
        case 2:
        case 3:
          consentStatus = 3;
          break;
        case 4:
          consentStatus = 2;
          break;
        case 5:
          consentStatus = 1;
          break;
        case 6:
          throw new com.google.android.gms.internal.consent_sdk.s1_2("Invalid response from server: " + clientInfo.c, 1);
        case 7:
          throw new com.google.android.gms.internal.consent_sdk.s1_2("Publisher misconfiguration: " + clientInfo.c, 3);
        default:
          throw new com.google.android.gms.internal.consent_sdk.s1_2("Invalid response from server.", 1);
      }

      int formType = clientInfo.h;
      int formTypeIndex = formType - 1;
      if (formType == 0) {
        throw null;
      }
      // Form type index 1 keeps form status 3, index 2 sets 2, and any other index is rejected.
      // For example, `h` = 3 gives index 2 and form status 2.
      if (formTypeIndex != 1) {
        if (formTypeIndex != 2) {
          throw new com.google.android.gms.internal.consent_sdk.s1_2("Invalid response from server.", 1);
        }
        formStatus = 2;
      }

      com.google.android.gms.internal.consent_sdk.r_2 formInfo = null;
      // Form info exists only when `clientInfo.a` is non-null. Otherwise the result carries null
      // for it.
      if (clientInfo.a != null) {
        formInfo = new com.google.android.gms.internal.consent_sdk.r_2(clientInfo.b, clientInfo.a);
      }

      String identity = clientInfo.f;
      userIdentity.a.set(identity);

      // The whole string set is replaced by a copy of `clientInfo.d` rather than merged with
      // earlier values.
      HashSet storedInfo = new HashSet(clientInfo.d);
      storageInfo.b.edit().putStringSet("stored_info", storedInfo).commit();

      // Run each write/clear action on the executor
      for (com.google.android.gms.internal.consent_sdk.b0_2 storageAction
              : (List<com.google.android.gms.internal.consent_sdk.b0_2>) clientInfo.e) {
        int actionType = storageAction.b;
        int actionIndex = actionType - 1;
        if (actionType == 0) {
          throw null;
        }
        String actionName;
        // Action index 0 gets no name and is skipped silently, 1 becomes "write" and 2 becomes
        // "clear". These are the two names `b(String, JSONObject)` accepts.
        if (actionIndex == 0) {
          actionName = null;
        } else if (actionIndex == 1) {
          actionName = "write";
        } else if (actionIndex == 2) {
          actionName = "clear";
        } else {
          throw new RuntimeException(null, null);
        }
        if (actionName != null) {
          com.google.android.gms.internal.consent_sdk.w0_2 actionExecutor = (com.google.android.gms.internal.consent_sdk.w0_2) this.source;

          // The kind 5 worker's `target` is itself a worker and is handed over as the only handler
          // for the queued action.
          com.google.android.gms.internal.consent_sdk.l0_2[] handlers = {(ConsentWorker) this.target};

          actionExecutor.getClass();

          com.google.android.gms.internal.consent_sdk.v_2 task =
              new com.google.android.gms.internal.consent_sdk.v_2(actionName, storageAction.a, handlers, 0);
          // Execution goes through the executor, so queued actions may still be pending when the
          // result below is returned.
          actionExecutor.a.execute(task);
        }
      }

      return new com.google.android.gms.internal.consent_sdk.a_2(consentStatus, formStatus, formInfo);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Generic slot constructor used by `duplicate` and by roles such as `writeJson`, where the slots
   * hold uri, verb, header map and body bytes.
   */
  public ConsentWorker(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.source = first;
    this.target = second;
    this.lock = third;
    this.store = fourth;
  }

  /**
   * Kind 12. `getClass()` throws a `NullPointerException` for a null scheduler. The private
   * `Object` is the monitor guarding the token-to-runnable map in `store`.
   */
  public ConsentWorker(HandlerScheduler scheduler, TaskCallback launcher) {
    this.kind = 12;
    scheduler.getClass();
    this.source = scheduler;
    this.target = launcher;
    this.lock = new Object();
    this.store = new LinkedHashMap();
  }

  /**
   * Kind 9. The `owner` argument is accepted but not kept in any slot.
   */
  public ConsentWorker(RequestOwner owner, gl adInfo, Bundle bundle, Context context, Uri uri) {
    this.kind = 9;
    this.source = adInfo;
    this.target = bundle;
    this.lock = context;
    this.store = uri;
  }

  /**
   * Kind 8. It copies a `NotificationParams` into a platform builder kept in `target`. `store`
   * collects a separate extras bundle, `lock` keeps the params and `source` keeps the context.
   */
  public ConsentWorker(NotificationParams params) {
    this.kind = 8;
    this.store = new Bundle();
    this.lock = params;
    Context context = params.context;
    ArrayList people = params.people;
    ArrayList personList = params.personList;
    ArrayList invisibleActions = params.invisibleActions;
    this.source = context;
    // From O onward the builder is created with the channel id. Older levels use the plain
    // constructor and have no channel.
    Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? NotificationApi26.newBuilder(context, params.channelId) : new Notification.Builder(context);
    this.target = builder;
    Notification notification = params.notification;
    // Copies the legacy notification fields, turning each flag bit into its boolean setter. For
    // example, `FLAG_AUTO_CANCEL` in `flags` enables auto-cancel.
    builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(params.contentTitle).setContentText(params.contentText).setContentInfo(null).setContentIntent(params.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(0).setProgress(0, 0, false);
    builder.setLargeIcon(params.largeIcon == null ? null : params.largeIcon.f(context));
    builder.setSubText(null).setUsesChronometer(false).setPriority(params.priority);
    Iterator actionIterator = params.actions.iterator();
    while (actionIterator.hasNext()) {
      NotificationAction action = (NotificationAction) actionIterator.next();
      // An action with no icon but a non-zero resource id gets an icon built lazily here, and the
      // action object itself is updated.
      if (action.icon == null) {
        int iconResId = action.iconResId;
        if (iconResId != 0) {
          action.icon = IconCompat.b(iconResId);
        }
      }
      IconCompat iconCompat = action.icon;
      boolean allowGeneratedReplies = action.allowGeneratedReplies;
      Bundle actionExtras = action.extras;
      Notification.Action.Builder actionBuilder = new Notification.Action.Builder(iconCompat == null ? null : iconCompat.f(null), action.title, action.actionIntent);
      // The extras are copied so the support keys added below never land in the action's own
      // bundle.
      Bundle extras = actionExtras != null ? new Bundle(actionExtras) : new Bundle();
      // The generated-replies flag is written into extras at every API level. On N and later it is
      // also set natively.
      extras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        NotificationApi24.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies);
      }
      extras.putInt("android.support.action.semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Api28Helper.setSemanticAction(actionBuilder);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Api29Helper.setContextual(actionBuilder);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        NotificationApi31.setAuthenticationRequired(actionBuilder);
      }
      // Both support keys travel in extras so the values remain readable from the built action's
      // bundle.
      extras.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
      actionBuilder.addExtras(extras);
      ((Notification.Builder) this.target).addAction(actionBuilder.build());
    }
    // Caller extras are merged into the separate `store` bundle. `params.extras` is left unchanged
    // at this point.
    if (params.extras != null) {
      ((Bundle) this.store).putAll(params.extras);
    }
    ((Notification.Builder) this.target).setShowWhen(params.showWhen);
    ((Notification.Builder) this.target).setLocalOnly(params.localOnly);
    ((Notification.Builder) this.target).setGroup(null);
    ((Notification.Builder) this.target).setSortKey(null);
    ((Notification.Builder) this.target).setGroupSummary(false);
    ((Notification.Builder) this.target).setCategory(null);
    ((Notification.Builder) this.target).setColor(Notification.COLOR_DEFAULT);
    ((Notification.Builder) this.target).setVisibility(Notification.VISIBILITY_PRIVATE);
    ((Notification.Builder) this.target).setPublicVersion(null);
    ((Notification.Builder) this.target).setSound(notification.sound, notification.audioAttributes);
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      ArrayList personUris;
      if (personList == null) {
        personUris = null;
      } else {
        personUris = new ArrayList<>(personList.size());
        Iterator personIterator = personList.iterator();
        if (personIterator.hasNext()) {
          personIterator.next().getClass();
          k6.m();
          throw null;
        }
      }
      // When a person URI list exists, `people` becomes either that list (if `people` was null) or
      // a new list built from a `CompactSet` holding the URIs first and then the old people.
      if (personUris != null) {
        if (people == null) {
          people = personUris;
        } else {
          CompactSet merged = new CompactSet(personUris.size() + people.size());
          merged.addAll(personUris);
          merged.addAll(people);
          people = new ArrayList(merged);
        }
      }
    }
    // Each entry is cast to `String`, so `people` must hold only strings.
    if (people != null && !people.isEmpty()) {
      Iterator peopleIterator = people.iterator();
      while (peopleIterator.hasNext()) {
        ((Notification.Builder) this.target).addPerson((String) peopleIterator.next());
      }
    }
    // Invisible actions are serialized into the "android.car.EXTENSIONS" bundle under
    // "invisible_actions", each keyed by its list index. For example, two actions become keys "0"
    // and "1".
    if (invisibleActions.size() > 0) {
      if (params.extras == null) {
        params.extras = new Bundle();
      }
      String carExtensionsKey = "android.car.EXTENSIONS";
      Bundle carExtensions = params.extras.getBundle(carExtensionsKey);
      if (carExtensions == null) {
        carExtensions = new Bundle();
      }
      // The copy taken before any change goes to `store`, and the original goes back into
      // `params.extras`. Both end up sharing the same `actionBundles` instance.
      Bundle carExtensionsCopy = new Bundle(carExtensions);
      Bundle actionBundles = new Bundle();
      for (int i = 0; i < invisibleActions.size(); i++) {
        String index = Integer.toString(i);
        NotificationAction invisibleAction = (NotificationAction) invisibleActions.get(i);
        Bundle actionBundle = new Bundle();
        if (invisibleAction.icon == null) {
          int iconResId = invisibleAction.iconResId;
          if (iconResId != 0) {
            invisibleAction.icon = IconCompat.b(iconResId);
          }
        }
        IconCompat icon = invisibleAction.icon;
        Bundle invisibleExtras = invisibleAction.extras;
        // Only an int obtained from the icon through `c()` is stored, with 0 when there is no
        // icon.
        actionBundle.putInt("icon", icon != null ? icon.c() : 0);
        actionBundle.putCharSequence("title", invisibleAction.title);
        actionBundle.putParcelable("actionIntent", invisibleAction.actionIntent);
        Bundle extrasCopy = invisibleExtras != null ? new Bundle(invisibleExtras) : new Bundle();
        extrasCopy.putBoolean("android.support.allowGeneratedReplies", invisibleAction.allowGeneratedReplies);
        actionBundle.putBundle("extras", extrasCopy);
        actionBundle.putParcelableArray("remoteInputs", null);
        actionBundle.putBoolean("showsUserInterface", invisibleAction.showsUserInterface);
        actionBundle.putInt("semanticAction", Notification.Action.SEMANTIC_ACTION_NONE);
        actionBundles.putBundle(index, actionBundle);
      }
      carExtensions.putBundle("invisible_actions", actionBundles);
      carExtensionsCopy.putBundle("invisible_actions", actionBundles);
      if (params.extras == null) {
        params.extras = new Bundle();
      }
      params.extras.putBundle(carExtensionsKey, carExtensions);
      ((Bundle) this.store).putBundle(carExtensionsKey, carExtensionsCopy);
    }
    // On N and later the builder's extras are replaced with `params.extras`, which by now may
    // contain the car extensions added above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ((Notification.Builder) this.target).setExtras(params.extras);
      NotificationApi24.setRemoteInputHistory((Notification.Builder) this.target);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationApi26.setBadgeIconType((Notification.Builder) this.target);
      NotificationApi26.setSettingsText((Notification.Builder) this.target);
      NotificationApi26.setShortcutId((Notification.Builder) this.target);
      NotificationApi26.setTimeoutAfter((Notification.Builder) this.target);
      NotificationApi26.setGroupAlertBehavior((Notification.Builder) this.target);
      // With a channel in use, alerting is governed by the channel on O and later, so the
      // per-notification sound, defaults, lights and vibration copied earlier are cleared.
      if (!TextUtils.isEmpty(params.channelId)) {
        ((Notification.Builder) this.target).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Iterator personIterator = personList.iterator();
      if (personIterator.hasNext()) {
        personIterator.next().getClass();
        k6.m();
        throw null;
      }
    }
    // The contextual-actions flag is taken from the params. Bubble metadata is applied through the
    // helper.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      Api29Helper.setAllowSystemGeneratedContextualActions((Notification.Builder) this.target, params.allowContextualActions);
      Api29Helper.setBubbleMetadata((Notification.Builder) this.target);
    }
    // 36 is used as a raw API level, and only devices at or above it receive the helper's
    // defaults.
    if (Build.VERSION.SDK_INT >= 36) {
      NotificationApi36.applyDefaults((Notification.Builder) this.target);
    }
  }

  /**
   * Kind 6: getExecutor() hands out the main-thread executor in store, while background work goes
   * through a serial executor wrapped around the given service.
   */
  public ConsentWorker(ExecutorService executorService) {
    this.kind = 6;
    // The main-looper `Handler` sits in `lock`, and the executor in `store` receives this worker
    // at construction.
    this.lock = new Handler(Looper.getMainLooper());
    this.store = new MainThreadExecutor(1, this);
    SerialExecutor serialExecutor = new SerialExecutor(executorService, 1);
    this.source = serialExecutor;
    // The coroutine dispatcher in `target` and the `source` executor share one `SerialExecutor`,
    // so coroutine work and plain tasks are serialized together on the given service.
    this.target = ExecutorsKt.from(serialExecutor);
  }

  /**
   * Kind 7. The fresh `Object` in `source` is the monitor that `sendLogEvent` synchronizes on.
   */
  public ConsentWorker(TabsService service, TabsCallback callback, ComponentName componentName) {
    this.kind = 7;
    this.source = new Object();
    this.target = service;
    this.lock = callback;
    this.store = componentName;
  }

  /**
   * Kind 10. `store` starts the launch counter at 0 for `dispatch`, and `lock` is a channel
   * created with capacity `Integer.MAX_VALUE`.
   */
  public ConsentWorker(CoroutineScope scope, CompletionCallback completionCallback, MessageConsumer eventHandler) {
    this.kind = 10;
    this.source = scope;
    this.target = eventHandler;
    this.lock = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
    this.store = new AtomicInteger(0);
    Job job = scope.getCoroutineContext().get(Job.Key);
    // A completion listener is registered only when the scope's context has a `Job`. Scopes
    // without one get no completion callback.
    if (job != null) {
      CompletionListener listener = new CompletionListener(0, completionCallback, this);
      job.invokeOnCompletion(true, true, new CompletionHandler(2, listener));
    }
  }

  /**
   * Meant for kind 6, where `store` holds the main-thread executor. Other kinds fail the cast or
   * return null.
   */
  @Override
  public Executor getExecutor() {
    return (Executor) this.store;
  }

  /**
   * Expects `Application` in `source`, storage info in `target` and the Firebase sync holder in
   * `lock`. It returns true for "write" or "clear", even when their arguments are unusable, and
   * false for any other action.
   */
  @Override
  public boolean b(String action, JSONObject args) {
    com.google.android.gms.internal.consent_sdk.h_2 storageInfo = (com.google.android.gms.internal.consent_sdk.h_2) this.target;
    Application application = (Application) this.source;
    String tag = "UserMessagingPlatform";
    // The switch on `hashCode()` is only a prefilter. `equals` confirms the name, and a hash match
    // with a different name falls through to false.
    switch (action.hashCode()) {
      case 94746189:
        if (action.equals("clear")) {
          JSONArray keyArray = args.optJSONArray("keys");
          // A missing or empty "keys" array is logged and reported as handled, and nothing is
          // removed.
          if (keyArray == null || keyArray.length() == 0) {
            Log.d(tag, "Action[clear]: wrong args." + args.toString());
            return true;
          }
          // Deduplicating through a set means a repeated key is removed once. For example, ["a",
          // "a", ""] logs index 2 and removes "a" once.
          HashSet keySet = new HashSet();
          for (int i = 0; i < keyArray.length(); i++) {
            String key = keyArray.optString(i);
            if (TextUtils.isEmpty(key)) {
              Log.d(tag, "Action[clear]: empty key at index: " + i);
            } else {
              keySet.add(key);
            }
          }
          com.google.android.gms.internal.consent_sdk.h0_2 storage = new com.google.android.gms.internal.consent_sdk.h0_2(application);
          Iterator keyIterator = keySet.iterator();
          while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            // The helper maps each key to a preferences file name (`k`) and a key within it (`l`).
            // Keys it cannot map are logged and skipped.
            com.google.android.gms.internal.consent_sdk.p_2 location = com.google.android.gms.internal.consent_sdk.m0_2.a(application, key);
            if (location == null) {
              Log.d(tag, "clearKeys: unable to process key: " + key);
            } else {
              String fileName = (String) location.k;
              // One editor per file is cached in `storage.c`, so all removals for a file are
              // committed together afterwards.
              if (!storage.c.containsKey(fileName)) {
                storage.c.put(fileName, storage.b.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit());
              }
              ((SharedPreferences.Editor) storage.c.get(fileName)).remove((String) location.l);
            }
          }
          Iterator editors = storage.c.values().iterator();
          while (editors.hasNext()) {
            ((SharedPreferences.Editor) editors.next()).commit();
          }
          return true;
        }
        break;
      case 113399775:
        if (action.equals("write")) {
          com.google.android.gms.internal.consent_sdk.h0_2 storage = new com.google.android.gms.internal.consent_sdk.h0_2(application);
          Iterator<String> keys = args.keys();
          while (keys.hasNext()) {
            String key = keys.next();
            // `opt` yields the JSON value as parsed by org.json, so the value's type decides which
            // editor method runs below.
            Object value = args.opt(key);
            Log.d(tag, "Writing to storage: [" + key + "] " + value);
            com.google.android.gms.internal.consent_sdk.p_2 location = com.google.android.gms.internal.consent_sdk.m0_2.a(storage.b, key);
            if (location != null) {
              String prefKey = (String) location.l;
              String fileName = (String) location.k;
              if (!storage.c.containsKey(fileName)) {
                storage.c.put(fileName, storage.b.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit());
              }
              SharedPreferences.Editor editor = 
                  (SharedPreferences.Editor) storage.c.get(fileName);
              if (value instanceof Integer) {
                editor.putInt(prefKey, ((Integer) value).intValue());
                // An integer whose preference key is in `h0_2.d` is also recorded in `storage.a`,
                // and this is what later triggers the Firebase update.
                if (com.google.android.gms.internal.consent_sdk.h0_2.d.contains(prefKey)) {
                  storage.a.put(prefKey, (Integer) value);
                }
                storageInfo.c.add(key);
              } else if (value instanceof Long) {
                editor.putLong(prefKey, ((Long) value).longValue());
                storageInfo.c.add(key);
              } else if (value instanceof Double) {
                // Doubles are narrowed to float before storing. For example, 0.1 is kept only to
                // float precision.
                editor.putFloat(prefKey, ((Double) value).floatValue());
                storageInfo.c.add(key);
              } else if (value instanceof Float) {
                editor.putFloat(prefKey, ((Float) value).floatValue());
                storageInfo.c.add(key);
              } else if (value instanceof Boolean) {
                editor.putBoolean(prefKey, ((Boolean) value).booleanValue());
                storageInfo.c.add(key);
              } else if (value instanceof String) {
                editor.putString(prefKey, (String) value);
                storageInfo.c.add(key);
              } else {
                Log.d(tag, "Failed writing key: ".concat(String.valueOf(key)));
              }
            } else {
              Log.d(tag, "Failed writing key: ".concat(String.valueOf(key)));
            }
          }
          // The set of successfully written JSON keys is persisted before the per-file editors are
          // committed.
          storageInfo.b.edit().putStringSet("written_values", storageInfo.c).commit();
          Iterator editors = storage.c.values().iterator();
          while (editors.hasNext()) {
            ((SharedPreferences.Editor) editors.next()).commit();
          }
          // Firebase is updated whenever this call wrote a tracked integer key; otherwise the
          // method returns right after committing.
          if (storage.a.isEmpty()) {
            return true;
          }
          x3_2 firebaseSync = (x3_2) this.lock;
          com.google.android.gms.internal.consent_sdk.e_2 firebase = firebaseSync.a;
          boolean firebaseAvailable = false;
          // Firebase availability is cached in `firebase.g`: null means not yet probed, TRUE means
          // found and FALSE means absent. Probing happens at most until one result is cached.
          if (firebase.g.get() != null) {
            firebaseAvailable = ((Boolean) firebase.g.get()).booleanValue();
          } else if (firebase.a != null) {
            try {
              Class<?> analyticsClass = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
              // Reflection looks up the instance, `setConsent`, and both enum `valueOf` methods.
              // Any lookup failure caches FALSE.
              firebase.b.set(analyticsClass.getDeclaredMethod("getInstance", Context.class).invoke(null, firebase.a));
              firebase.c.set(analyticsClass.getDeclaredMethod("setConsent", Map.class));
              Class<?> statusClass = Class.forName("com.google.firebase.analytics.FirebaseAnalytics$ConsentStatus");
              Class<?> typeClass = Class.forName("com.google.firebase.analytics.FirebaseAnalytics$ConsentType");
              Method statusValueOf = statusClass.getDeclaredMethod("valueOf", String.class);
              Method typeValueOf = typeClass.getDeclaredMethod("valueOf", String.class);
              firebase.d.set(statusValueOf);
              firebase.e.set(typeValueOf);
              firebase.g.set(Boolean.TRUE);
              firebaseAvailable = true;
            } catch (Exception e) {
              Log.w(tag, "No Firebase class found. ", e);
              firebase.g.set(Boolean.FALSE);
              firebaseAvailable = false;
            }
          } else {
            firebase.g.set(Boolean.FALSE);
          }
          if (firebaseAvailable) {
            Context appContext = firebaseSync.b;
            // Manifest metadata is loaded lazily. A lookup failure leaves it null, so the next
            // call retries.
            if (firebase.f.get() == null) {
              try {
                firebase.f.set(PackageLookup.of(appContext).getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData);
              } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                Log.w(tag, "Failed to get metadata. ", e);
              }
            }
            Integer gdprApplies = (Integer) storage.a.get("IABTCF_gdprApplies");
            HashMap consents = new HashMap();
            // Only the four purpose keys are mapped; `IABTCF_gdprApplies` and any other tracked
            // key are skipped.
            for (String key : (Set<String>) storage.a.keySet()) {
              if (!key.equals("IABTCF_gdprApplies")) {
                String metadataKey;
                String consentType;
                switch (key) {
                  case "UMP_CoMoAdPersonalizationPurposeConsentStatus":
                    metadataKey = "google_analytics_default_allow_ad_personalization_signals";
                    consentType = "AD_PERSONALIZATION";
                    break;
                  case "UMP_CoMoAnalyticsStoragePurposeConsentStatus":
                    metadataKey = "google_analytics_default_allow_analytics_storage";
                    consentType = "ANALYTICS_STORAGE";
                    break;
                  case "UMP_CoMoAdStoragePurposeConsentStatus":
                    metadataKey = "google_analytics_default_allow_ad_storage";
                    consentType = "AD_STORAGE";
                    break;
                  case "UMP_CoMoAdUserDataPurposeConsentStatus":
                    metadataKey = "google_analytics_default_allow_ad_user_data";
                    consentType = "AD_USER_DATA";
                    break;
                  default:
                    continue;
                }
                int intValue = ((Integer) storage.a.get(key)).intValue();
                // Status 1 means granted and 2 means denied. Status 5 defers to the manifest
                // default, while -1 and 4 are ignored without a log.
                if (intValue == 1) {
                  consents.put(consentType, "GRANTED");
                } else if (intValue == 2) {
                  consents.put(consentType, "DENIED");
                } else if (intValue == 5) {
                  Object defaultValue = null;
                  if (firebase.f.get() != null) {
                    Object stored = ((Bundle) firebase.f.get()).get(metadataKey);
                    if (stored instanceof Boolean || stored instanceof String) {
                      defaultValue = stored;
                    }
                  }
                  if (defaultValue == null) {
                    Log.w(tag, "No default metadata");
                  } else if (defaultValue instanceof Boolean) {
                    consents.put(consentType, ((Boolean) defaultValue).booleanValue() ? "GRANTED" : "DENIED");
                  } else if ((defaultValue instanceof String) && defaultValue.equals("eu_consent_policy") && (consentType.equals("AD_PERSONALIZATION") || consentType.equals("AD_USER_DATA")) && gdprApplies != null) {
                    consents.put(consentType, gdprApplies.intValue() == 1 ? "DENIED" : "GRANTED");
                  } else {
                    Log.w(tag, "Failed to get the default eu_consent_policy value.");
                  }
                } else if (intValue != -1 && intValue != 4) {
                  Log.w(tag, "Invalid CoMo consent status: " + intValue);
                }
              }
            }
            Log.d(tag, "Update Firebase: " + consents.toString());
            // Each string pair is converted to Firebase enums through the cached `valueOf`
            // methods. A pair that fails conversion is dropped, and the rest still go through.
            HashMap firebaseConsents = new HashMap();
            for (String type : (Set<String>) consents.keySet()) {
              try {
                firebaseConsents.put((Enum) ((Method) firebase.e.get()).invoke(null, type), (Enum) ((Method) firebase.d.get()).invoke(null, consents.get(type)));
              } catch (Exception e) {
                Log.w(tag, "Failed to invoke the Firebase static method.", e);
              }
            }
            // `setConsent` runs on the cached instance only if at least one pair converted.
            if (firebase.c.get() != null && !firebaseConsents.isEmpty()) {
              try {
                ((Method) firebase.c.get()).invoke(firebase.b.get(), firebaseConsents);
              } catch (Exception e) {
                Log.w(tag, "Failed to invoke Firebase method. ", e);
              }
            }
          }
          storage.a.clear();
          return true;
        }
        break;
    }
    return false;
  }

  /**
   * Logs a "no_ads_fallback" event with the given flow through the shared client services' event
   * logger, tagged with the configured app key. `getClass()` throws a `NullPointerException` if no
   * logger is set.
   */
  public static void sendNoAdsFallback(Context context, String flow) {
      Bundle extras = new Bundle();
      extras.putString("action", "no_ads_fallback");
      extras.putString("flow", flow);
      ClientServices services = ClientServices.instance;
      EventLogger eventLogger = services.eventLogger;
      String appKey = services.settings.appKey;
      eventLogger.getClass();
      EventLogger.send(context, appKey, extras, new TaskCallback(17, eventLogger, context));
  }

  /**
   * Kind 12. The map entry is removed under the monitor, while the handler call happens outside
   * it. A token that was never posted, or whose entry is already gone, is a no-op.
   */
  public void removeCallback(WorkToken token) {
    token.getClass();
    Runnable runnable;
    synchronized (lock) {
      runnable = (Runnable) ((LinkedHashMap) store).remove(token);
    }
    if (runnable != null) {
      ((Handler) ((HandlerScheduler) source).handler).removeCallbacks(runnable);
    }
  }

  /**
   * Kind 12. Posting the same token twice replaces its map entry, so only the newer runnable can
   * later be cancelled through `removeCallback`.
   */
  public void postCallback(WorkToken token) {
    token.getClass();
    TaskRunnable timeout = new TaskRunnable(5, this, token);
    synchronized (lock) {
      ((LinkedHashMap) store).put(token, timeout);
    }
    // 90 minutes
    long delayMillis = 5400000;
    ((Handler) ((HandlerScheduler) source).handler).postDelayed(timeout, delayMillis);
  }

  /**
   * Must be called inside an open object, since it begins with a name. The body is omitted when
   * null and otherwise Base64 encoded with Base64.DEFAULT.
   */
  @Override
  public void writeJson(JsonWriter jsonWriter) throws IOException {
    String uri = (String) this.source;
    String verb = (String) this.target;
    Map map = (Map) this.lock;
    byte[] body = (byte[]) this.store;
    jsonWriter.name("params").beginObject();
    jsonWriter.name("firstline").beginObject();
    jsonWriter.name("uri").value(uri);
    jsonWriter.name("verb").value(verb);
    jsonWriter.endObject();
    JsonUtil.writeMap(jsonWriter, map);
    if (body != null) {
      jsonWriter.name("body").value(Base64.encodeToString(body, Base64.DEFAULT));
    }
    jsonWriter.endObject();
  }

  /**
   * Kind 7. Posts are serialized on the monitor in `source` and always carry an empty bundle. A
   * `RemoteException` is swallowed, so a failed delivery leaves no trace.
   */
  public void sendLogEvent(String message) {
    Bundle bundle = new Bundle();
    synchronized (source) {
      try {
        ((TabsServiceProxy) this.target).postMessage((TabsCallback) this.lock, message, bundle);
      } catch (RemoteException unused) {
      }
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to `T` is erased at runtime, so even a checked exception leaves undeclared. The
    // `RuntimeException` return type only lets callers write `throw`.
    throw (T) thrown;
  }
}
