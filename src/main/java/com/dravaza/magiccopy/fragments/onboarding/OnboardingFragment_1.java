package com.dravaza.magiccopy.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 1 of the onboarding pages above the sign-in form.
 */
public class OnboardingFragment_1 extends Fragment {

    public static OnboardingFragment_1 newInstance() {
        return new OnboardingFragment_1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_1, container, false);
    }
}
