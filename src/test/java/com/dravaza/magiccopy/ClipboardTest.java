/*
 * Covers the home screen and its clip list: tabs, the loading and empty states, capture of system
 * clipboard text, the clip menu, swipe to delete, ad rows and the quick note editor. Tests sign
 * in, store clips and launch the app. They then check each behaviour both on screen, through rows,
 * and in storage, through read(clips(), ...). The test context's ClipboardManager is set before a
 * launch or a return to drive capture. chooseOption and choose together tap a row, which opens a
 * list dialog, and click an entry on the latest dialog.
 */
package com.dravaza.magiccopy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.activities.QuickNoteActivity;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.MediaClipsFragment;
import com.dravaza.magiccopy.fragments.MoreFragment;
import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Home, the clip list, capture, the clip menu, swipe to delete, ad rows and quick notes.
 */
public class ClipboardTest extends AppTest {

    /**
     * Tests set this before a start or a return so capture sees the text. The copy test reads it
     * back.
     */
    private final ClipboardManager systemClipboard = context.getSystemService(ClipboardManager.class);

    /**
     * The clip list belongs to the ClipboardFragment page, so it is found through that fragment's
     * view.
     */
    private RecyclerView clipList(HomeActivity home) {
        return fragment(home, ClipboardFragment.class).getView().findViewById(R.id.rvClipboard);
    }

    private int visibility(HomeActivity home, int id) {
        return fragment(home, ClipboardFragment.class).getView().findViewById(id).getVisibility();
    }

    /**
     * Returns all stored clips keyed by id. The delete tests expect null here once nothing is
     * stored.
     */
    private Map<String, Map<String, Object>> storedClips() {
        return read(clips(), Map.class);
    }

    @Test
    public void tabsShowTheirOwnPageAndTintTheirOwnIconAndLabel() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();
        ViewPager pager = home.findViewById(R.id.vpHome);
        int[] tabs = {R.id.tabClipboard, R.id.tabMedia, R.id.tabCategories, R.id.tabProfile};
        int[] icons = {R.id.ivClipboard, R.id.ivMedia, R.id.ivCategories, R.id.ivProfile};
        int[] labels = {R.id.tvClipboard, R.id.tvMedia, R.id.tvCategories, R.id.tvProfile};
        Class<?>[] pages = {ClipboardFragment.class, MediaClipsFragment.class, SmartCategoriesFragment.class, MoreFragment.class};

        // Tabs are clicked in the order profile, media, categories, clipboard, so each check
        // starts from a tab other than its own.
        for (int tab : new int[] {3, 1, 2, 0}) {
            home.findViewById(tabs[tab]).performClick();
            app.settle(0);

            Fragment shown = null;
            // The pager lays its pages side by side, so the page on screen is the one whose left
            // edge equals the pager's scroll offset.
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page.getView().getLeft() == pager.getScrollX()) shown = page;
            }
            assertTrue(pages[tab].isInstance(shown));
            // Only the chosen tab's icon tint and label colour are grey_darker; the other three
            // must be grey.
            for (int other = 0; other < 4; other++) {
                int colour = context.getColor(other == tab ? R.color.grey_darker : R.color.grey);
                assertEquals(colour, ImageViewCompat.getImageTintList(home.findViewById(icons[other])).getDefaultColor());
                assertEquals(colour, ((TextView) home.findViewById(labels[other])).getCurrentTextColor());
            }
        }
    }

    @Test
    public void clipListShowsLoading_thenTheEmptyView_orTheClipsNewestFirst() {
        signIn();
        app.launch(MainActivity.class);
        // MainActivity sends a signed-in user to home. settle(0) returns before loading ends, so
        // loading is visible first; after LOADING the empty view replaces it.
        HomeActivity home = (HomeActivity) app.settle(0);
        assertEquals(View.VISIBLE, visibility(home, R.id.llLoadingClips));
        app.settle(LOADING);
        assertEquals(View.VISIBLE, visibility(home, R.id.llNoClips));
        assertEquals(View.GONE, visibility(home, R.id.llLoadingClips));
        assertEquals(View.GONE, visibility(home, R.id.llClips));
        // Closed so that the next start runs with three clips stored.
        app.close();

        storeClip("one");
        storeClip("two");
        storeClip("three");
        home = (HomeActivity) startApp();
        assertEquals(View.VISIBLE, visibility(home, R.id.llClips));
        // the header row, then the clips, with an ad row at index 3
        assertEquals(Arrays.asList(null, "three", "two", null, "one"), rows(clipList(home)));
    }

    @Test
    public void clipboardTextIsCapturedOnceOnLoadAndOnReturn_theFirstShowsTheOverlay() {
        signIn();
        systemClipboard.setPrimaryClip(ClipData.newPlainText("", "first text"));
        HomeActivity home = (HomeActivity) startApp();
        // Launching captures the clipboard text as one clip. The first capture shows the
        // first-copy overlay until Okay is tapped.
        assertEquals(1, storedClips().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlFirstCopy).getVisibility());
        home.findViewById(R.id.btnOkay).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.rlFirstCopy).getVisibility());

        // Returning with the same clipboard text stores nothing new, so the count stays at 1.
        app.leaveAndReturn();
        assertEquals(1, storedClips().size());

        systemClipboard.setPrimaryClip(ClipData.newPlainText("", "https://example.com"));
        app.leaveAndReturn();
        // New text captured on return goes to the top of the list. It is stored as websites, and
        // the overlay stays hidden after this later capture.
        assertEquals(Arrays.asList(null, "https://example.com", "first text"), rows(clipList(home)));
        ArrayList<Map<String, Object>> stored = new ArrayList<>(storedClips().values());
        assertEquals("websites", stored.get(1).get("category"));
        assertEquals(View.GONE, home.findViewById(R.id.rlFirstCopy).getVisibility());
    }

    /**
     * Row 1 is the first clip, since row 0 is the header. rows runs first so the row's child view
     * exists.
     */
    private void chooseOption(RecyclerView list, int row, int option) {
        rows(list);
        list.getChildAt(row).performClick();
        choose(option);
    }

    /**
     * The menu is the latest dialog shown. Passing option as both position and id picks that
     * entry, and settling lets its action, including any activity start, finish.
     */
    private void choose(int option) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, option, option);
        app.settle(0);
    }

    @Test
    public void clipMenuCopiesViewsAndEditsSharesAndDeletes() {
        signIn();
        ClipboardItem clip = storeClip("menu text");
        HomeActivity home = (HomeActivity) startApp();
        RecyclerView list = clipList(home);

        // The options by index are 0 copy, 1 edit in quick note, 2 share and 3 delete.
        chooseOption(list, 1, 0);
        assertEquals("menu text", systemClipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied!", ShadowToast.getTextOfLatestToast());

        // Edit opens a quick note filled with the clip's text. Back saves the new text to the same
        // clip id and returns to the same home, whose list shows the new text.
        chooseOption(list, 1, 1);
        Activity note = app.settle(0);
        EditText text = note.findViewById(R.id.etQuickNote);
        assertEquals("menu text", text.getText().toString());
        text.setText("edited text");
        note.findViewById(R.id.rlBack).performClick();
        assertSame(home, app.settle(0));
        assertEquals("edited text", read(clips().child(clip.id).child("text"), String.class));
        assertEquals(Arrays.asList(null, "edited text"), rows(list));

        chooseOption(list, 1, 2);
        // Share is recorded in app.external as a chooser. The intent it wraps carries the edited
        // text in EXTRA_TEXT.
        Intent chooser = app.external.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("edited text", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Delete leaves no stored clips, only the header row, and a message on screen.
        chooseOption(list, 1, 3);
        assertNull(storedClips());
        assertEquals(Collections.singletonList(null), rows(list));
        assertTrue(shows(home, "Removed clip from clipboard!"));
    }

    @Test
    public void aClipArrivingWhileTheMenuIsOpenLeavesTheTappedClipChosen() {
        signIn();
        ClipboardItem tapped = storeClip("tapped");
        RecyclerView list = clipList((HomeActivity) startApp());
        rows(list);
        // The menu opens on the tapped clip before a second clip arrives and shifts the rows.
        // Delete must still remove the tapped clip, not whichever clip now sits at row 1.
        list.getChildAt(1).performClick();
        storeClip("from another device");
        app.settle(0);

        choose(3);
        assertNull(read(clips().child(tapped.id), Map.class));
        assertEquals(Arrays.asList(null, "from another device"), rows(list));
    }

    @Test
    public void aHomeScreenRestoredWithoutItsUserIdCapturesNothing() throws Exception {
        signIn();
        // a new process holds no user id until MainActivity sets it
        Field userId = UserSession.class.getDeclaredField("userId");
        // Reflection clears only the private field, so the rest of the sign-in stays in place.
        userId.setAccessible(true);
        userId.set(UserSession.getInstance(), null);
        systemClipboard.setPrimaryClip(ClipData.newPlainText("", "copied text"));

        // Home is launched directly, not through MainActivity. Neither the load nor a return may
        // write any clip, so the whole clips node stays empty.
        HomeActivity home = (HomeActivity) app.launch(HomeActivity.class);
        app.settle(LOADING);
        app.leaveAndReturn();
        assertNull(read(database.child("clips"), Map.class));

        // a category opens with no clips
        home.findViewById(R.id.tabCategories).performClick();
        RecyclerView folders = fragment(home, SmartCategoriesFragment.class).getView().findViewById(R.id.rvCategories);
        rows(folders);
        // Row 2 is tapped and the looper advanced as in the category tests. With no user id the
        // category still opens and shows its empty message.
        folders.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.settle(2000);
        assertTrue(shows(home, "No clips in this category yet."));
    }

    @Test
    public void swipingAClipLeftDeletesIt() {
        signIn();
        storeClip("keep");
        ClipboardItem swiped = storeClip("swipe me");
        HomeActivity home = (HomeActivity) startApp();
        RecyclerView list = clipList(home);
        // Two clips give four rows: the header, the clips newest first, and a trailing null row.
        assertEquals(Arrays.asList(null, "swipe me", "keep", null), rows(list));

        // a finger drags the row from the right edge to the left
        View row = list.getChildAt(1);
        // Events are sent through the list's dispatchTouchEvent at the row's vertical centre.
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // The finger goes down at x 900, then moves left in 40 px steps every 10 ms from 880 to
        // 120, which is twenty moves, and lifts at 100: a quick drag across most of the width.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 900, y, 0));
        for (int x = 880; x >= 100; x -= 40) {
            time += 10;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 100, y, 0));
        // Advancing one second lets the swipe and the removal run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.settle(0);

        assertEquals(Arrays.asList(null, "keep", null), rows(list));
        assertNull(read(clips().child(swiped.id), Map.class));
        assertTrue(shows(home, "Removed clip from clipboard!"));
    }

    @Test
    public void adRowsComeEveryEightRowsFromRowThree_butNotForPro() {
        signIn();
        for (int i = 1; i <= 10; i++) storeClip("clip " + i);
        HomeActivity home = (HomeActivity) startApp();
        RecyclerView list = clipList(home);

        // Ten clips plus the header and two ads make 13 rows, with the ads at rows 3 and 11, eight
        // rows apart.
        assertEquals(13, rows(list).size());
        for (int row = 0; row < 13; row++) {
            ViewGroup content = list.getChildAt(row).findViewById(R.id.rlContent);
            // A row counts as an ad when its rlContent holds an AdView as the first child. Rows
            // with no rlContent count as not ads.
            boolean ad = content != null && content.getChildAt(0) instanceof AdView;
            assertEquals("row " + row, row == 3 || row == 11, ad);
        }
        app.close();

        BillingClient.recordPurchaseForTest(context, "magic_copy_pro_package");
        // After a recorded pro purchase the same ten clips give 11 rows: the header and the clips,
        // with no ads.
        assertEquals(11, rows(clipList((HomeActivity) startApp())).size());

        // a list without the header row shows an ad entry as an ad too
        ClipboardRVAdapter noHeader = new ClipboardRVAdapter(context,
                new ArrayList<>(Collections.singletonList(new ClipboardItem(ClipboardRVAdapter.TYPE_AD))), false);
        // With false as the last argument there is no header, so position 0 is the ad entry itself
        // and must still report TYPE_AD.
        assertEquals(ClipboardRVAdapter.TYPE_AD, noHeader.getItemViewType(0));
    }

    @Test
    public void quickNoteAutosavesANewNote_appendsSpeech_andBackReloadsTheList() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();
        fragment(home, ClipboardFragment.class).getView().findViewById(R.id.rlQuickNote).performClick();
        Activity note = app.settle(0);
        assertTrue(note instanceof QuickNoteActivity);
        EditText text = note.findViewById(R.id.etQuickNote);
        // A phone-number-shaped text lets the test check the saved clip's category.
        text.setText("+1 555 123 4567");

        // Waiting 3.5 s lets the autosave run with no button pressed. Exactly one clip is stored,
        // under phone_numbers.
        app.settle(3500);
        Map<String, Map<String, Object>> stored = storedClips();
        assertEquals(1, stored.size());
        assertEquals("phone_numbers", stored.values().iterator().next().get("category"));

        // the screen turns: the note goes on as the same clip, and the old screen saves no more
        note = app.rotate();
        // rotate returns a new activity, so the text field is looked up again on it.
        text = note.findViewById(R.id.etQuickNote);

        // Speech input starts as an external intent, and its result is fed back through
        // receiveResult. The recognised text is added after a blank line.
        note.findViewById(R.id.rlSpeech).performClick();
        app.settle(0);
        Intent speech = app.external.get(0);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(note).receiveResult(speech, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("call me"))));
        assertEquals("+1 555 123 4567\n\ncall me", text.getText().toString());

        note.findViewById(R.id.rlBack).performClick();
        // Back returns to the first home. The count stays at 1, so the rotation and the later
        // saves all updated the same clip.
        assertSame(home, app.settle(3500));
        assertEquals(1, storedClips().size());
        assertEquals("+1 555 123 4567\n\ncall me", storedClips().values().iterator().next().get("text"));
        assertEquals(Arrays.asList(null, "+1 555 123 4567\n\ncall me"), rows(clipList(home)));
    }
}
