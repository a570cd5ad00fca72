/*
 * A page with no code of its own: the Fragment(int) constructor inflates fragment_guide_3 as its
 * view, and newInstance only calls that constructor.
 */
package com.dravaza.magiccopy.fragments.guide;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 3 of the welcome guide.
 */
public class GuideFragment_3 extends Fragment {

    public GuideFragment_3() {
        super(R.layout.fragment_guide_3);
    }

    public static GuideFragment_3 newInstance() {
        return new GuideFragment_3();
    }
}
