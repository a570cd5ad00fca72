/*
 * Pages a category screen between two fragments: folders at index 0 and the clipboard at every
 * other index. It keeps the latest instance of each page, whether getItem made it or
 * instantiateItem restored it, and hands each page the adapter stored by setParentPager. The pages
 * call back through that adapter. openClipboardForCategory pushes the chosen category into the
 * clipboard page, then asks the owning SmartCategoriesFragment to show it, and goBackToCategories
 * delegates to that same fragment.
 */
package com.dravaza.magiccopy.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravaza.magiccopy.fragments.SmartCategoriesFragment;
import com.dravaza.magiccopy.fragments.SmartClipboardFragment;
import com.dravaza.magiccopy.fragments.SmartFoldersFragment;
import com.dravaza.magiccopy.models.SmartCategory;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    /**
     * These hold the most recent page instances. They are replaced each time a page is created or
     * restored.
     */
    SmartFoldersFragment smartFoldersFragment;
    SmartClipboardFragment smartClipboardFragment;
    SmartCategoriesFragment smartCategoriesFragment;
    /**
     * This is passed to each page as its parent pager. Pages created before setParentPager is
     * called receive null.
     */
    CategoryPagerAdapter adapter;

    public CategoryPagerAdapter(@NonNull FragmentManager fm, SmartCategoriesFragment smartCategories) {
        super(fm);
        smartCategoriesFragment = smartCategories;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Only index 0 is the folders page. Any other index, including values beyond getCount,
        // gets a clipboard page.
        if (i == 0) {
            smartFoldersFragment = SmartFoldersFragment.newInstance();
            smartFoldersFragment.setParentPager(adapter);
            return smartFoldersFragment;
        }
        else {
            smartClipboardFragment = SmartClipboardFragment.newInstance();
            smartClipboardFragment.setParentPager(adapter);
            return smartClipboardFragment;
        }
    }

    /**
     * Pages restored after the activity is recreated come back without getItem, so the fields
     * and parent pager are set from the page itself.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (position == 0) {
            smartFoldersFragment = (SmartFoldersFragment) page;
            smartFoldersFragment.setParentPager(adapter);
        }
        else {
            smartClipboardFragment = (SmartClipboardFragment) page;
            smartClipboardFragment.setParentPager(adapter);
        }
        return page;
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void setParentPager(CategoryPagerAdapter categoryPagerAdapter) {
        adapter = categoryPagerAdapter;
    }

    public void openClipboardForCategory(SmartCategory selectCategory) {
        // Expects the clipboard page to have been created by instantiateItem first.
        smartClipboardFragment.setSelectedSmartCategory(selectCategory);
        // The category is set on the clipboard page first, so it is already in place when the
        // categories fragment switches to that page.
        smartCategoriesFragment.openClipboardForCategory(selectCategory);
    }

    public void goBackToCategories() {
        // Navigation is owned by the categories fragment passed to the constructor; this adapter
        // only forwards the request.
        smartCategoriesFragment.goBackToCategories();
    }
}
