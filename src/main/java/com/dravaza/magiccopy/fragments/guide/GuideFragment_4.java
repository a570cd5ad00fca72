/*
 * A page with no code of its own: the Fragment(int) constructor inflates fragment_guide_4 as its
 * view, and newInstance only calls that constructor.
 */
package com.dravaza.magiccopy.fragments.guide;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 4 of the welcome guide.
 */
public class GuideFragment_4 extends Fragment {

    public GuideFragment_4() {
        super(R.layout.fragment_guide_4);
    }

    public static GuideFragment_4 newInstance() {
        return new GuideFragment_4();
    }
}
