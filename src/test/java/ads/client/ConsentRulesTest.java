/*
 * Robolectric tests of ConsentWorker. apply builds a response from a status, a form type and
 * action types, runs applyResponse on a fresh kind 5 worker, and returns either its result or what
 * it threw, so each row can check a value or a failure code. The other tests send write and clear
 * actions through the kind 2 worker's b and then read the preference files and Firebase's consent.
 */
package ads.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.*;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the roles rest on: applyResponse's mappings, storage actions and the Firebase sync. */
@RunWith(RobolectricTestRunner.class)
public class ConsentRulesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * JUnit makes a fresh instance per test, so storage, handler and queued start over for each test
   * but are shared by every apply call within it.
   */
  private final h_2 storage = new h_2(app);
  private final ConsentWorker handler = new ConsentWorker(app, storage, new x3_2(new e_2(app), app), null, 2);
  /**
   * Collects runnables instead of running them, so tests can count how many were queued.
   */
  private final List<Runnable> queued = new ArrayList<>();
  /**
   * The app's default preferences file; some keys land here rather than in storage.b.
   */
  private final SharedPreferences appPrefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);

  /** The result of applyResponse, or what it threw. */
  private Object apply(int status, int formType, int... actionTypes) {
    c0_2 info = new c0_2();
    info.c = "why";
    info.d = Collections.emptyList();
    info.e = new ArrayList<>();
    for (int type : actionTypes) {
      info.e.add(new b0_2(new JSONObject(), type));
    }
    info.g = status;
    info.h = formType;
    try {
      return new ConsentWorker(new w0_2(queued::add), handler, storage, new f0_2(), 5).applyResponse(info);
    } catch (Throwable t) {
      return t;
    }
  }

  @Test
  public void statusGivesConsentStatusOrFailure() {
    // status, then the consent status, or minus the failure code
    int[][] cases = {{2, 3}, {3, 3}, {4, 3}, {5, 2}, {6, 1}, {1, -1}, {7, -1}, {8, -3}, {9, -1}};
    // Each row pairs a status with either a positive consent status or a negated failure code. For
    // example, 5 gives consent status 2, while 8 gives an s1_2 whose a is 3.
    for (int[] c : cases) {
      Object result = apply(c[0], 2);
      if (c[1] > 0) {
        assertEquals(c[1], ((a_2) result).a);
        assertNull(((a_2) result).c);
      } else {
        assertEquals(-c[1], ((s1_2) result).a);
      }
      // Only status 8 may leave is_pub_misconfigured set. The row after it, 9, expects false
      // again, so a later response must clear the flag.
      assertEquals(c[0] == 8, storage.b.getBoolean("is_pub_misconfigured", false));
    }
    assertEquals("Publisher misconfiguration: why", ((s1_2) apply(8, 2)).getMessage());
    assertTrue(apply(0, 2) instanceof NullPointerException);
  }

  @Test
  public void formTypeGivesFormStatusOrFailure() {
    // Form types map crosswise, 2 to 3 and 3 to 2, while 1 and 4 fail with code 1.
    assertEquals(3, ((a_2) apply(2, 2)).b);
    assertEquals(2, ((a_2) apply(2, 3)).b);
    for (int formType : new int[] {1, 4}) {
      assertEquals(1, ((s1_2) apply(2, formType)).a);
    }
    assertTrue(apply(2, 0) instanceof NullPointerException);
  }

  @Test
  public void actionTypesQueueWritesAndClears() {
    assertTrue(apply(2, 2, 1, 2, 3) instanceof a_2);
    assertEquals(2, queued.size());
    assertTrue(apply(2, 2, 0) instanceof NullPointerException);
    assertTrue(apply(2, 2, 2, 4) instanceof RuntimeException);
    // Between them, the two failing calls add one runnable, so a call that fails can still leave
    // work queued.
    assertEquals(3, queued.size());
  }

  @Test
  public void writeStoresEachValueType() throws Exception {
    // One value per JSON type: 5_000_000_000L is beyond the int range and is stored as a long,
    // while both 1.5 and 2.5f become floats.
    JSONObject args = new JSONObject().put("i", 1).put("l", 5_000_000_000L).put("d", 1.5).put("f", (Object) 2.5f)
        .put("b", true).put("s", "x").put("IABGPP_HDR_Sections", "2").put("o", new JSONObject()).put("n", JSONObject.NULL).put("", 3);
    assertTrue(handler.b("write", args));
    SharedPreferences sdk = storage.b;
    assertEquals(1, sdk.getInt("i", 0));
    assertEquals(5_000_000_000L, sdk.getLong("l", 0));
    assertEquals(1.5f, sdk.getFloat("d", 0), 0);
    assertEquals(2.5f, sdk.getFloat("f", 0), 0);
    assertTrue(sdk.getBoolean("b", false));
    assertEquals("x", sdk.getString("s", null));
    // IABGPP_HDR_Sections goes to the app's default file, yet written_values still lists it.
    assertEquals("2", appPrefs.getString("IABGPP_HDR_Sections", null));
    // Nested objects and JSONObject.NULL are skipped rather than stored.
    assertFalse(sdk.contains("o") || sdk.contains("n") || sdk.contains("IABGPP_HDR_Sections"));
    assertEquals(new HashSet<>(Arrays.asList("i", "l", "d", "f", "b", "s", "IABGPP_HDR_Sections")), sdk.getStringSet("written_values", null));
  }

  @Test
  public void clearRemovesKeysFromTheirFiles() throws Exception {
    handler.b("write", new JSONObject().put("IABTCF_TCString", "tc").put("k", 1).put("keep", 2));
    // Each key is removed from whichever file it was written to, and the repeated k is removed
    // without error.
    assertTrue(handler.b("clear", new JSONObject().put("keys", new JSONArray().put("IABTCF_TCString").put("k").put("").put("k"))));
    assertFalse(appPrefs.contains("IABTCF_TCString") || storage.b.contains("k"));
    assertTrue(storage.b.contains("keep"));
    // An empty key list still counts as success, while the unhandled read action gives false.
    assertTrue(handler.b("clear", new JSONObject().put("keys", new JSONArray())));
    assertFalse(handler.b("read", new JSONObject()));
  }

  @Test
  public void firebaseConsentFromStatusesAndMetadataDefaults() throws Exception {
    Bundle metadata = new Bundle();
    metadata.putBoolean("google_analytics_default_allow_ad_personalization_signals", true);
    metadata.putString("google_analytics_default_allow_ad_user_data", "eu_consent_policy");
    metadata.putString("google_analytics_default_allow_ad_storage", "eu_consent_policy");
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metadata;
    String[] keys = {"UMP_CoMoAdStoragePurposeConsentStatus", "UMP_CoMoAnalyticsStoragePurposeConsentStatus",
        "UMP_CoMoAdUserDataPurposeConsentStatus", "UMP_CoMoAdPersonalizationPurposeConsentStatus", "IABTCF_gdprApplies"};
    // Statuses for the keys above (null: not written), then what Firebase is given
    Object[][] cases = {
        {1, 2, 5, 5, 1, "{AD_STORAGE=GRANTED, ANALYTICS_STORAGE=DENIED, AD_USER_DATA=DENIED, AD_PERSONALIZATION=GRANTED}"},
        {5, 5, 5, 4, 0, "{AD_USER_DATA=GRANTED}"},
        {-1, 3, 5, 2, null, "{AD_PERSONALIZATION=DENIED}"},
        {4, null, null, null, 1, "null"}};
    // In the first row, status 5 gives AD_USER_DATA=DENIED yet AD_PERSONALIZATION=GRANTED, so the
    // outcome depends on more than the status. The last row leaves consent null.
    for (Object[] c : cases) {
      FirebaseAnalytics.getInstance(app).consent = null;
      JSONObject args = new JSONObject();
      for (int i = 0; i < keys.length; i++) {
        // putOpt skips null values, so those keys are not written in that row.
        args.putOpt(keys[i], c[i]);
      }
      handler.b("write", args);
      Map<?, ?> consent = FirebaseAnalytics.getInstance(app).consent;
      // TreeMap fixes the key order, so the string comparison does not depend on the kind of map
      // Firebase was given.
      assertEquals(c[5], String.valueOf(consent == null ? null : new TreeMap<>(consent)));
    }
  }
}
