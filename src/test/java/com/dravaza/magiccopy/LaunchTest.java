/*
 * Checks where MainActivity sends the user on start, and the screens around signing in. If the
 * guide has been seen and no one is signed in it opens landing, if a user is signed in it opens
 * home, and on a first run it opens the guide. The sign-in and settings tests check both the
 * screen reached and the state left in Firebase auth, UserSession and the MCSP shared preferences.
 * Pro status comes from a purchase recorded before the app starts.
 */
package com.dravaza.magiccopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.dravaza.magiccopy.activities.GuideActivity;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.activities.SettingsActivity;
import com.dravaza.magiccopy.activities.onboarding.LandingActivity;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.SessionManager;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Launch, the first-run guide, signing in and settings.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launchWithoutSignedInUserOpensLanding() {
        // Marks the guide as seen so launch skips it, leaving routing to depend only on there
        // being no user.
        UserSession.getInstance().setHasSeenWelcomeGuide(true, context);

        assertTrue(app.launch(MainActivity.class) instanceof LandingActivity);
    }

    @Test
    public void launchWithSignedInUserOpensHome_aPurchaseMakesThemPro() {
        signIn();
        assertTrue(startApp() instanceof HomeActivity);
        // A user with no purchase is not pro. The app is closed and started again so the recorded
        // purchase is read on that start.
        assertFalse(SessionManager.getInstance().checkIfProUser());
        app.close();

        BillingClient.recordPurchaseForTest(context, "magic_copy_pro_package");
        assertTrue(startApp() instanceof HomeActivity);
        assertTrue(SessionManager.getInstance().checkIfProUser());
    }

    @Test
    public void firstRunGuideStepsThroughFourPagesToSignIn() {
        // No guide flag is set, so a fresh launch shows the guide.
        Activity guide = app.launch(MainActivity.class);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vpHome);

        // The first three Continue taps move to pages 1, 2 and 3. The fourth, on the last page,
        // leaves for landing and records the guide as seen.
        for (int page = 1; page < 4; page++) {
            guide.findViewById(R.id.btnContinue).performClick();
            assertEquals(page, pages.getCurrentItem());
        }
        guide.findViewById(R.id.btnContinue).performClick();

        Activity landing = app.settle(0);
        assertTrue(landing instanceof LandingActivity);
        assertTrue(UserSession.getInstance().hasSeenWelcomeGuide(context));
    }

    @Test
    public void signInRefusesAnEmptyField_thenStoresTheUserAndOpensHome() {
        UserSession.getInstance().setHasSeenWelcomeGuide(true, context);
        Activity landing = app.launch(MainActivity.class);
        ((EditText) landing.findViewById(R.id.etEmail)).setText("bob@example.com");

        // Only the email is filled in, so sign-in shows a toast, stays on landing and leaves no
        // current user.
        landing.findViewById(R.id.btnSignIn).performClick();
        assertEquals("Please enter your email and password", ShadowToast.getTextOfLatestToast());
        assertTrue(app.settle(0) instanceof LandingActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        ((EditText) landing.findViewById(R.id.etPassword)).setText("secret");
        // With both fields filled, sign-in opens home. The new uid is held in UserSession and
        // saved under USER_ID in MCSP.
        landing.findViewById(R.id.btnSignIn).performClick();

        assertTrue(app.settle(0) instanceof HomeActivity);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, UserSession.getInstance().getUserId());
        assertEquals(uid, context.getSharedPreferences("MCSP", Context.MODE_PRIVATE).getString("USER_ID", null));
    }

    @Test
    public void settingsShowVersion_openTerms_clearAllClips_logOut() {
        signIn();
        storeClip("hello");
        HomeActivity home = (HomeActivity) startApp();
        home.findViewById(R.id.tabProfile).performClick();
        home.findViewById(R.id.rowSettings).performClick();
        Activity settings = app.settle(0);
        assertTrue(settings instanceof SettingsActivity);
        // Settings shows the version string as text.
        assertTrue(shows(settings, "2.0.1"));

        // Terms opens only once a browser is installed, and the opened URL is recorded in
        // app.external.
        installBrowser();
        settings.findViewById(R.id.rowTerms).performClick();
        app.settle(0);
        assertEquals("https://terms.example/app", app.external.get(0).getDataString());

        // Clear all removes every stored clip at once; the check runs without settling.
        settings.findViewById(R.id.rowClearAll).performClick();
        assertNull(read(clips(), Map.class));

        // Log out signs out of Firebase auth, opens landing and removes USER_ID from MCSP.
        settings.findViewById(R.id.rowLogout).performClick();
        assertTrue(app.settle(0) instanceof LandingActivity);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(context.getSharedPreferences("MCSP", Context.MODE_PRIVATE).contains("USER_ID"));
    }
}
