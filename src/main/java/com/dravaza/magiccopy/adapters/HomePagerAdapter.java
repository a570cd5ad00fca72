package com.dravaza.magiccopy.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.MediaClipsFragment;
import com.dravaza.magiccopy.fragments.MoreFragment;
import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;

/**
 * Four pages in the order of HomeActivity's tabs: clipboard, media, categories and profile.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    ClipboardFragment clipboardFragment;
    MediaClipsFragment mediaClipsFragment;
    SmartCategoriesFragment smartCategoriesFragment;
    MoreFragment profileFragment;

    public HomePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            clipboardFragment = ClipboardFragment.newInstance();
            return clipboardFragment;
        } else if (i == 1) {
            mediaClipsFragment = MediaClipsFragment.newInstance();
            return mediaClipsFragment;
        } else if (i == 2) {
            smartCategoriesFragment = SmartCategoriesFragment.newInstance();
            return smartCategoriesFragment;
        }
        profileFragment = MoreFragment.newInstance();
        return profileFragment;
    }

    /**
     * Pages restored after the activity is recreated come back without getItem, so the clipboard
     * field is set from the page itself.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (position == 0) clipboardFragment = (ClipboardFragment) page;
        return page;
    }

    @Override
    public int getCount() {
        return 4;
    }

    public void reloadClips() {
        // Expects the clipboard page to have been created by instantiateItem(0).
        clipboardFragment.reloadClips();
    }

    public void setReturningFromNoteViewer(boolean isUserReturningFromNoteViewer) {
        // Before the clipboard page exists, the flag is dropped.
        if (clipboardFragment != null)
            clipboardFragment.setReturningFromNoteViewer(isUserReturningFromNoteViewer);
    }
}
