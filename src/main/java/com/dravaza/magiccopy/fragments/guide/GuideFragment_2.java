/*
 * A page with no code of its own: the Fragment(int) constructor inflates fragment_guide_2 as its
 * view, and newInstance only calls that constructor.
 */
package com.dravaza.magiccopy.fragments.guide;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 2 of the welcome guide.
 */
public class GuideFragment_2 extends Fragment {

    public GuideFragment_2() {
        super(R.layout.fragment_guide_2);
    }

    public static GuideFragment_2 newInstance() {
        return new GuideFragment_2();
    }
}
