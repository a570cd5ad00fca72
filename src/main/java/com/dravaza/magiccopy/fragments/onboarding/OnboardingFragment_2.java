package com.dravaza.magiccopy.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 2 of the onboarding pages above the sign-in form.
 */
public class OnboardingFragment_2 extends Fragment {

    public static OnboardingFragment_2 newInstance() {
        return new OnboardingFragment_2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_2, container, false);
    }
}
