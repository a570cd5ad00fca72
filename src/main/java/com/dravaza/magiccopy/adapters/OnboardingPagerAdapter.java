/*
 * Supplies the three onboarding pages in order, making a new fragment on each request. Indexes 0
 * and 1 map to the first two pages, and any higher index gets the third.
 */
package com.dravaza.magiccopy.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dravaza.magiccopy.fragments.onboarding.OnboardingFragment_1;
import com.dravaza.magiccopy.fragments.onboarding.OnboardingFragment_2;
import com.dravaza.magiccopy.fragments.onboarding.OnboardingFragment_3;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Any index of 2 or more falls through to the third page.
        if (i == 0)
            return OnboardingFragment_1.newInstance();
        else if (i == 1)
            return OnboardingFragment_2.newInstance();
        else
            return OnboardingFragment_3.newInstance();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
