/*
 * Base for the app's Robolectric tests. Each test gets its own AppDriver and has its database and
 * auth state reset before it runs. Helpers sign in, store clips, read values back and inspect what
 * the screen shows. Tests must call signIn before clips or storeClip, since both key on the
 * session's user id.
 */
package com.dravaza.magiccopy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.helpers.SmartHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.dravaza.magiccopy.models.SessionManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What the app's tests share: the app run by an AppDriver, outside services reset before each
 * test, and a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Long enough for ClipboardFragment to finish loading (it waits 2 s at most), with room to spare.
     */
    protected static final long LOADING = 3000;

    protected final AppDriver app = new AppDriver();
    protected final Context context = RuntimeEnvironment.getApplication();
    protected final DatabaseReference database = FirebaseDatabase.getInstance().getReference();

    @Before
    public void resetServices() {
        // Signs out and empties the clips, features and users nodes so no state carries over from
        // an earlier test.
        FirebaseAuth.getInstance().signOut();
        for (String node : new String[] {"clips", "features", "users"}) database.child(node).removeValue();
        SessionManager.getInstance().setProUser(false);
        // The property is cleared so each test starts without a value left by an earlier test.
        System.clearProperty("firebase.vision.text");
        // Idling runs any callbacks the reset queued on the main looper before the test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeApp() {
        app.close();
    }

    /**
     * Signs in as LandingActivity does, after the welcome guide.
     */
    protected String signIn() {
        // Marking the guide as seen keeps LandingActivity from sending the test to GuideActivity.
        UserSession.getInstance().setHasSeenWelcomeGuide(true, context);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ann@example.com", "secret");
        // The current user is read right after the sign-in call, without waiting on its task, and
        // its uid is stored both in memory and in MCSP.
        UserSession.getInstance().setUserId(FirebaseAuth.getInstance().getCurrentUser(), context);
        return UserSession.getInstance().getUserId();
    }

    /**
     * Starts the app from its launcher activity and waits until the clips have loaded.
     */
    protected Activity startApp() {
        app.launch(MainActivity.class);
        // launch has already settled without waiting. Settling again keeps the looper and the
        // timers running for LOADING ms more.
        return app.settle(LOADING);
    }

    protected DatabaseReference clips() {
        return database.child("clips").child(UserSession.getInstance().getUserId());
    }

    /**
     * Stores a clip as the app does when it captures text.
     */
    protected ClipboardItem storeClip(String text) {
        ClipboardItem clip = new ClipboardItem();
        // push makes a fresh key, which doubles as the clip's id, so ClipboardItem.equals matches
        // the row to the stored clip.
        clip.id = clips().push().getKey();
        clip.text = text;
        clip.copied_os = "Android";
        clip.copied_device_type = "Android";
        clip.category = SmartHelper.getInstance().getCategory(text);
        clips().child(clip.id).setValue(clip);
        return clip;
    }

    /**
     * Installs an app that shows https links.
     */
    protected void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // The fake browser lets BaseActivity.openLink's resolveActivity succeed for https links;
        // other schemes still resolve to nothing.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    protected <T> T read(DatabaseReference reference, Class<T> type) {
        // The listener can't assign a local variable, so the value travels in an AtomicReference.
        AtomicReference<T> value = new AtomicReference<>();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value.set(dataSnapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Idling delivers the listener's callback; if it never fires, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return value.get();
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Only fragments attached directly to the activity's support fragment manager are
        // searched, and the first of the given type is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Lays the list out tall enough for every row and gives each row's clip text, or null for a
     * row that shows no clip.
     */
    protected static List<String> rows(RecyclerView list) {
        // A RecyclerView only creates views for rows that fit, so the list is laid out 20000 px
        // tall to create a view for each row that fits in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a tvClipboardText view adds null, which keeps the positions aligned
            // with the list.
            TextView text = list.getChildAt(i).findViewById(R.id.tvClipboardText);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }

    /**
     * Whether a view showing text is on the activity's screen.
     */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A hidden or gone view hides its whole subtree, so nothing below it is searched.
        if (view.getVisibility() != View.VISIBLE) return false;
        // The text must equal the TextView's whole content; a substring doesn't count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
