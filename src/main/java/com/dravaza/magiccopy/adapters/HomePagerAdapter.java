package com.dravaza.magiccopy.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravaza.magiccopy.fragments.ClipboardFragment;
import com.dravaza.magiccopy.fragments.MediaClipsFragment;
import com.dravaza.magiccopy.fragments.MoreFragment;
import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;

/**
 * Two pages: the clipboard at 0, and MoreFragment at every other position.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Only clipboardFragment and profileFragment are ever assigned here.
     */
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
        }
        profileFragment = MoreFragment.newInstance();
        return profileFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void reloadClips() {
        // Expects the clipboard page to have been created by getItem(0).
        clipboardFragment.reloadClips();
    }

    public void setReturningFromNoteViewer(boolean isUserReturningFromNoteViewer) {
        // Before the clipboard page exists, the flag is dropped.
        if (clipboardFragment != null)
            clipboardFragment.setReturningFromNoteViewer(isUserReturningFromNoteViewer);
    }
}
