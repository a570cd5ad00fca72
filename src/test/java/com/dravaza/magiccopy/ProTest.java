/*
 * Covers pro features and the profile tab. Smart scan is open only after a pro purchase. The
 * upgrade screen stays up until a purchase is recorded, then writes the plan and returns home. The
 * profile shows different rows for free and pro users. tap clicks a view and returns the activity
 * in front after settling, so most steps pair a click with a check of the next screen. Purchases
 * are recorded with BillingClient.recordPurchaseForTest before a start or a retried upgrade, and
 * shares and links are read from app.external.
 */
package com.dravaza.magiccopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.dravaza.magiccopy.activities.CreatorsActivity;
import com.dravaza.magiccopy.activities.CrispSupportActivity;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.QuickNoteActivity;
import com.dravaza.magiccopy.activities.UpgradeActivity;
import com.dravaza.magiccopy.activities.smart.SmartScanner;
import com.dravaza.magiccopy.activities.smart.SmartScannerHome;
import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.MoreFragment;
import com.dravaza.magiccopy.models.SessionManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import im.crisp.sdk.Crisp;

/**
 * Smart scan, upgrading, the profile tab, creators and support.
 */
public class ProTest extends AppTest {

    /**
     * Product id of the pro purchase; recording it makes the user pro.
     */
    private static final String PRO = "magic_copy_pro_package";

    private Activity tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return app.settle(0);
    }

    /**
     * Clicks the profile tab first, so the MoreFragment page has a view to return.
     */
    private View profile(HomeActivity home) {
        home.findViewById(R.id.tabProfile).performClick();
        return fragment(home, MoreFragment.class).getView();
    }

    @Test
    public void smartScanSendsAFreeUserToUpgrade() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();

        // A free user who taps smart scan lands on upgrade, not on the scanner.
        fragment(home, ClipboardFragment.class).getView().findViewById(R.id.rlSmartScan).performClick();

        assertTrue(app.settle(0) instanceof UpgradeActivity);
    }

    @Test
    public void smartScanWithNoTextShowsFailure_retry_thenTheTextBecomesAClipInQuickNote() {
        signIn();
        BillingClient.recordPurchaseForTest(context, PRO);
        HomeActivity home = (HomeActivity) startApp();
        fragment(home, ClipboardFragment.class).getView().findViewById(R.id.rlSmartScan).performClick();
        Activity intro = app.settle(0);
        assertTrue(intro instanceof SmartScannerHome);
        Activity scanner = tap(intro, R.id.btnContinue);
        assertTrue(scanner instanceof SmartScanner);

        // With no recognised text, capture shows the failure view and stores nothing. Retry then
        // hides both the failure and the progress views.
        tap(scanner, R.id.rlCapture);
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.rlFailureView).getVisibility());
        assertNull(read(clips(), Map.class));
        tap(scanner, R.id.btnRetry);
        assertEquals(View.GONE, scanner.findViewById(R.id.rlFailureView).getVisibility());
        assertEquals(View.GONE, scanner.findViewById(R.id.rlProgressView).getVisibility());

        // This system property gives the text that the next capture recognises. The capture opens
        // a quick note with that text, saved as one clip classed as hex_codes.
        System.setProperty("firebase.vision.text", "#FF5722");
        Activity note = tap(scanner, R.id.rlCapture);
        assertTrue(note instanceof QuickNoteActivity);
        assertEquals("#FF5722", ((EditText) note.findViewById(R.id.etQuickNote)).getText().toString());
        Map<String, Object> clip = ((Map<String, Map<String, Object>>) read(clips(), Map.class)).values().iterator().next();
        assertEquals("#FF5722", clip.get("text"));
        assertEquals("hex_codes", clip.get("category"));
        assertTrue(tap(note, R.id.rlBack) instanceof HomeActivity);
    }

    @Test
    public void upgradeEndsUnpaid_untilPaid_thenTheUserIsProAndTheAppRestarts() {
        String uid = signIn();
        HomeActivity home = (HomeActivity) startApp();
        profile(home).findViewById(R.id.rowUpgrade).performClick();
        Activity upgrade = app.settle(0);
        assertTrue(upgrade instanceof UpgradeActivity);

        // Without a purchase the upgrade screen stays up and nothing is written under users/uid.
        assertTrue(tap(upgrade, R.id.btnUpgrade) instanceof UpgradeActivity);
        assertNull(read(database.child("users").child(uid), Map.class));
        assertFalse(SessionManager.getInstance().checkIfProUser());

        BillingClient.recordPurchaseForTest(context, PRO);
        // Once the purchase is recorded, the same button returns home. It sets plan to PRO and
        // paid_device_android to true for this user, and the session becomes pro.
        assertTrue(tap(upgrade, R.id.btnUpgrade) instanceof HomeActivity);
        assertEquals("PRO", read(database.child("users").child(uid).child("plan"), String.class));
        assertTrue(read(database.child("users").child(uid).child("paid_device_android"), Boolean.class));
        assertTrue(SessionManager.getInstance().checkIfProUser());
    }

    @Test
    public void profileShowsTheEmail_opensItsRows_andProUsersSeeTheBannerInsteadOfUpgradeAndAd() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();
        View profile = profile(home);
        // The name label ends with a space and the signed-in email.
        assertTrue(((TextView) profile.findViewById(R.id.tvUserName)).getText().toString().endsWith(" ann@example.com"));
        // For a free user adView is a text view reading Ad, and the pro banner is hidden.
        assertEquals("Ad", ((TextView) profile.findViewById(R.id.adView)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.llProUserBanner).getVisibility());

        profile.findViewById(R.id.rowTellAFriend).performClick();
        app.settle(0);
        // Tell a friend sends a chooser; the text of the intent it wraps begins with the share
        // message.
        Intent share = app.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey I am using Magic Copy"));
        profile.findViewById(R.id.rowSettings).performClick();
        // Settings opens and its back returns home; donate opens the creators screen.
        assertTrue(tap(app.settle(0), R.id.rlBack) instanceof HomeActivity);
        profile.findViewById(R.id.rowDonate).performClick();
        assertTrue(app.settle(0) instanceof CreatorsActivity);
        app.close();

        BillingClient.recordPurchaseForTest(context, PRO);
        // After a purchase and a fresh start, the upgrade row and the ad are gone and the banner
        // shows.
        profile = profile((HomeActivity) startApp());
        assertEquals(View.GONE, profile.findViewById(R.id.rowUpgrade).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llProUserBanner).getVisibility());
    }

    @Test
    public void creatorsOpenTheirLinksOnlyWhereABrowserIsInstalled_backCloses() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();
        profile(home).findViewById(R.id.rowDonate).performClick();
        Activity creators = app.settle(0);
        // Three creator rows and the coffee button, in the order their links are expected.
        int[] links = {R.id.llDinuka, R.id.llShehan, R.id.llNuwan, R.id.btnCoffee};

        // Before a browser is installed, a tap opens nothing.
        tap(creators, R.id.llDinuka);
        assertTrue(app.external.isEmpty());

        installBrowser();
        // After installBrowser each tap records one intent, and the data URLs are checked in tap
        // order.
        for (int link : links) tap(creators, link);

        List<String> opened = new ArrayList<>();
        for (Intent intent : app.external) opened.add(intent.getDataString());
        assertEquals(Arrays.asList("https://social.example/creator_one", "https://social.example/creator_two",
                "https://social.example/creator_three", "https://donate.example/app"), opened);
        assertTrue(tap(creators, R.id.rlBack) instanceof HomeActivity);
    }

    @Test
    public void supportPassesTheUsersNameAndEmailToTheChat() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();
        profile(home).findViewById(R.id.rowSettings).performClick();
        Activity settings = app.settle(0);

        // Support opens the chat screen and passes the nickname, which is the email's local part,
        // and the full email.
        assertTrue(tap(settings, R.id.rowSupport) instanceof CrispSupportActivity);
        assertEquals("ann", Crisp.User.getNickname());
        assertEquals("ann@example.com", Crisp.User.getEmail());
    }
}
