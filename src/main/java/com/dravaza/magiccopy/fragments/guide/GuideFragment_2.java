package com.dravaza.magiccopy.fragments.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 2 of the welcome guide.
 */
public class GuideFragment_2 extends Fragment {

    public static GuideFragment_2 newInstance() {
        return new GuideFragment_2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_2, container, false);
    }
}
