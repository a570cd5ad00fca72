/*
 * Drives the categories tab from end to end. A test stores clips, starts the app, reads the
 * category list and taps a row. It then checks that the pager moves to the clip page, that the
 * page shows only that category's clips with the newest first, and that back returns. page and
 * pageFragment find each pager page among the categories fragment's child fragments by class, so
 * views are read from the live pages rather than by position. The last test checks
 * SmartHelper.getCategory directly against a table of inputs.
 */
package com.dravaza.magiccopy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;
import com.dravaza.magiccopy.fragments.SmartClipboardFragment;
import com.dravaza.magiccopy.fragments.SmartFoldersFragment;
import com.dravaza.magiccopy.helpers.SmartHelper;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Smart categories and the rules that sort clips into them.
 */
public class CategoriesTest extends AppTest {

    /**
     * Returns the view of the first child page of the given class. Fragment.getView is null until
     * that page has created its view.
     */
    private static View page(SmartCategoriesFragment categories, Class<? extends Fragment> type) {
        return pageFragment(categories, type).getView();
    }

    private static Fragment pageFragment(SmartCategoriesFragment categories, Class<? extends Fragment> type) {
        // The pager's pages are child fragments of the categories fragment, so its child manager
        // is searched. The first instance of type wins, and no match fails the test with the class
        // name.
        for (Fragment page : categories.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) return page;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps the given visible row of the category list. rows is called first so the list has child
     * views for getChildAt. The looper is then advanced and the app settled so the switch to the
     * clip page and its load finish before the caller asserts.
     */
    private void open(RecyclerView folders, int row) {
        rows(folders);
        folders.getChildAt(row).performClick();
        // Advances the main looper clock by 600 ms so that tasks the tap scheduled within that
        // window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.settle(2000);
    }

    @Test
    public void categoriesAreListed_aTapListsThatCategorysClips_backReturns() {
        signIn();
        storeClip("ann@example.com");
        storeClip("https://example.com");
        storeClip("bob@example.com");
        HomeActivity home = (HomeActivity) startApp();
        home.findViewById(R.id.tabCategories).performClick();
        SmartCategoriesFragment categories = fragment(home, SmartCategoriesFragment.class);
        ViewPager pager = categories.getView().findViewById(R.id.vpCategories);
        RecyclerView folders = page(categories, SmartFoldersFragment.class).findViewById(R.id.rvCategories);
        View clipsPage = page(categories, SmartClipboardFragment.class);
        RecyclerView clips = clipsPage.findViewById(R.id.rvClipboard);

        // The nine names come in a fixed order that does not depend on the stored clips. Emails is
        // row 0 and Websites is row 2, and the taps below rely on this.
        rows(folders);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getChildCount(); i++) {
            names.add(((TextView) folders.getChildAt(i).findViewById(R.id.tvCategoryName)).getText().toString());
        }
        assertEquals(Arrays.asList("Emails", "Phone numbers", "Websites", "YouTube", "Dates", "Hex codes", "Code",
                "Articles", "Social"), names);

        // Row 0 is Emails, so the pager moves to page 1 and lists the two email clips. bob comes
        // first because it was stored last, and the URL clip is left out.
        open(folders, 0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("bob@example.com", "ann@example.com"), rows(clips));
        clipsPage.findViewById(R.id.rlBack).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Row 2 is Websites, so only the URL clip is listed, with the list shown and the empty
        // view hidden.
        open(folders, 2);
        assertEquals(Collections.singletonList("https://example.com"), rows(clips));
        assertEquals(View.VISIBLE, clipsPage.findViewById(R.id.llClips).getVisibility());
        assertEquals(View.GONE, clipsPage.findViewById(R.id.llNoClips).getVisibility());

        // a clip stored now shows once, though two categories were opened
        storeClip("https://example.org");
        app.settle(0);
        // example.org is placed above example.com because it is newer, not because of how the text
        // sorts.
        assertEquals(Arrays.asList("https://example.org", "https://example.com"), rows(clips));

        // the folders page's view is made again, as a pager does when it lets a page go
        Fragment foldersPage = pageFragment(categories, SmartFoldersFragment.class);
        // Detaching and then attaching with commitNow rebuilds the page's view at once. The list
        // is read again through getView, not from the earlier reference, and must still hold all
        // nine rows.
        categories.getChildFragmentManager().beginTransaction().detach(foldersPage).commitNow();
        categories.getChildFragmentManager().beginTransaction().attach(foldersPage).commitNow();
        app.settle(0);
        assertEquals(9, rows(foldersPage.getView().findViewById(R.id.rvCategories)).size());
    }

    @Test
    public void aUserWithNoClipsSeesNoClipsInACategory() {
        signIn();
        HomeActivity home = (HomeActivity) startApp();
        home.findViewById(R.id.tabCategories).performClick();
        SmartCategoriesFragment categories = fragment(home, SmartCategoriesFragment.class);
        View clipsPage = page(categories, SmartClipboardFragment.class);

        // With nothing stored, opening Websites shows only the empty view, with both loading and
        // the list gone. The message is the first child of llNoClips.
        open(page(categories, SmartFoldersFragment.class).findViewById(R.id.rvCategories), 2);
        View noClips = clipsPage.findViewById(R.id.llNoClips);
        assertEquals(View.VISIBLE, noClips.getVisibility());
        assertEquals(View.GONE, clipsPage.findViewById(R.id.llLoadingClips).getVisibility());
        assertEquals(View.GONE, clipsPage.findViewById(R.id.llClips).getVisibility());
        assertEquals("No clips in this category yet.",
                ((TextView) ((ViewGroup) noClips).getChildAt(0)).getText().toString());
    }

    @Test
    public void afterTheScreenTurns_aCategoryOpens_andTheClipListReloads() {
        signIn();
        storeClip("https://example.com");
        startApp();
        // app.rotate recreates the activity and returns the new one. The tab and its pages are
        // looked up on that new instance.
        HomeActivity home = (HomeActivity) app.rotate();
        home.findViewById(R.id.tabCategories).performClick();
        SmartCategoriesFragment categories = fragment(home, SmartCategoriesFragment.class);

        open(page(categories, SmartFoldersFragment.class).findViewById(R.id.rvCategories), 2);
        RecyclerView clips = page(categories, SmartClipboardFragment.class).findViewById(R.id.rvClipboard);
        assertEquals(Collections.singletonList("https://example.com"), rows(clips));

        // reloadClips refills the home clip list, and settling for LOADING waits out its loading
        // state. The list then holds the header row (null) and the one clip.
        home.reloadClips();
        app.settle(LOADING);
        RecyclerView clipList = fragment(home, ClipboardFragment.class).getView().findViewById(R.id.rvClipboard);
        assertEquals(Arrays.asList(null, "https://example.com"), rows(clipList));
    }

    @Test
    public void smartCategoryRules() {
        SmartHelper smart = SmartHelper.getInstance();
        // Each case pairs the expected category key with an input, and the input doubles as the
        // assert message so a failure names it. Bare domains and youtu.be links match without a
        // scheme, and a twitter link goes to social rather than websites. Sixty repeated words
        // count as an article, while a plain number, a short phrase or null falls to other.
        String[][] cases = {
                {"emails", "ann@example.com"},
                {"phone_numbers", "+94 (77) 123-4567"},
                {"websites", "https://example.com/page"},
                {"websites", "example.org"},
                {"youtube", "https://www.youtube.com/watch?v=abc"},
                {"youtube", "youtu.be/abc"},
                {"social", "https://twitter.com/someone"},
                {"dates", "2024-01-15"},
                {"dates", "15 January 2024"},
                {"hex_codes", "#ff5722"},
                {"code", "int total = a + b;"},
                {"code", "public class Note {"},
                {"articles", String.join(" ", Collections.nCopies(60, "word"))},
                {"other", "12345"},
                {"other", "see you at noon"},
                {"other", null},
        };
        for (String[] c : cases) assertEquals(c[1], c[0], smart.getCategory(c[1]));
    }
}
