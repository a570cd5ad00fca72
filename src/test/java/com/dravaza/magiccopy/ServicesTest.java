/*
 * Tests three app services using the app driver and database inherited from AppTest. The
 * fingerprint gate must show its success animation and reach HomeActivity when a finger is
 * recognised, including after the user leaves and returns mid-scan, and must show a "FAILED!"
 * toast when the finger is not recognised. showToolTips must write default feature flags for the
 * signed-in uid only where none are stored. AnalyticsHelper must put each event and user property
 * into the FirebaseAnalytics log.
 */
package com.dravaza.magiccopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.dravaza.magiccopy.activities.FingerprintActivity;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.helpers.AnalyticsHelper;
import com.dravaza.magiccopy.models.AnalyticsEvent;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/**
 * The fingerprint gate, feature flags and analytics.
 */
public class ServicesTest extends AppTest {

    @Test
    public void recognisedFingerPlaysSuccessThenOpensHome_anErrorShowsFailed() {
        signIn();
        ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        // Both values are set before launch, because Goldfinger reports UNAVAILABLE unless
        // hardware is detected and a fingerprint is enrolled.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        Activity gate = app.launch(FingerprintActivity.class);

        sensor.authenticationSucceeds();
        // The animation is checked at once, and only then does settle run pending work; the
        // activity it returns must be HomeActivity.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.animation_success).getVisibility());
        assertTrue(app.settle(2000) instanceof HomeActivity);
        app.close();

        // the user leaves during the scan and comes back to it
        gate = app.launch(FingerprintActivity.class);
        app.leaveAndReturn();
        // A success that still reaches the gate after leaveAndReturn shows that authentication is
        // listening again once the activity is back.
        sensor.authenticationSucceeds();
        assertEquals(View.VISIBLE, gate.findViewById(R.id.animation_success).getVisibility());
        app.close();

        app.launch(FingerprintActivity.class);
        // An unrecognised finger reaches Goldfinger's callback as NOT_RECOGNIZED, which the gate
        // must show as this toast.
        sensor.authenticationFails();
        assertEquals("FAILED!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showToolTipsWritesDefaultFlagsOnlyWhenNoneAreStored() {
        String uid = signIn();
        HomeActivity home = (HomeActivity) startApp();

        home.showToolTips();
        // settle(0) lets the posted database work run before the flag is read back; quick_notes
        // defaults to false.
        app.settle(0);
        assertEquals(false, read(database.child("features").child(uid).child("quick_notes"), Boolean.class));

        // With true already stored, a second call must leave it unchanged, because defaults are
        // written only where no flags exist.
        database.child("features").child(uid).child("quick_notes").setValue(true);
        home.showToolTips();
        app.settle(0);
        assertEquals(true, read(database.child("features").child(uid).child("quick_notes"), Boolean.class));
    }

    @Test
    public void analyticsLogsAnEventWithItsData_orWithNone_andLogsUserProperties() {
        Activity activity = app.launch(MainActivity.class);
        HashMap<String, Object> data = new HashMap<>();
        data.put("screen", "home");
        data.put("count", 2);

        AnalyticsHelper.getInstance().logEvent(activity, new AnalyticsEvent(AnalyticsHelper.EVENT_NEW_FEATURE_VIEW, data));
        AnalyticsHelper.getInstance().logEvent(activity, new AnalyticsEvent("empty_event", new HashMap<>()));
        AnalyticsHelper.getInstance().logUserProperty(activity, "is_pro", true);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // FirebaseAnalytics writes one line per call, so exactly three lines means each call
        // logged once and nothing else logged under that tag.
        assertEquals(3, logs.size());
        // The line ends with the Bundle's text, whose key order is not fixed, so either order of
        // screen and count is accepted.
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("event new_feature_view .*(screen=home.*count=2|count=2.*screen=home).*"));
        assertTrue(logs.get(1).msg, logs.get(1).msg.startsWith("event empty_event "));
        // The Boolean reaches the log as the text "true".
        assertEquals("user property is_pro = true", logs.get(2).msg);
    }
}
