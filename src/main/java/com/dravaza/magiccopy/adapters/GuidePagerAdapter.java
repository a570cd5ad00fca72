/*
 * Supplies the four guide pages in order, making a new fragment each time the pager asks for one.
 * Index 0 to 2 map to the first three guides, and any higher index gets the fourth.
 */
package com.dravaza.magiccopy.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravaza.magiccopy.fragments.guide.GuideFragment_1;
import com.dravaza.magiccopy.fragments.guide.GuideFragment_2;
import com.dravaza.magiccopy.fragments.guide.GuideFragment_3;
import com.dravaza.magiccopy.fragments.guide.GuideFragment_4;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    public GuidePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // The final else means an index of 3 or more gets the fourth guide.
        if (i == 0)
            return GuideFragment_1.newInstance();
        else if (i == 1)
            return GuideFragment_2.newInstance();
        else if (i == 2)
            return GuideFragment_3.newInstance();
        else
            return GuideFragment_4.newInstance();
    }

    @Override
    public int getCount() {
        return 4;
    }
}
