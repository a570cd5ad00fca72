/*
 * A page with no code of its own: the Fragment(int) constructor inflates fragment_guide_1 as its
 * view, and newInstance only calls that constructor.
 */
package com.dravaza.magiccopy.fragments.guide;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 1 of the welcome guide.
 */
public class GuideFragment_1 extends Fragment {

    public GuideFragment_1() {
        super(R.layout.fragment_guide_1);
    }

    public static GuideFragment_1 newInstance() {
        return new GuideFragment_1();
    }
}
