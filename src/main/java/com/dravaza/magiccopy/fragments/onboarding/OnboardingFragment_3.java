package com.dravaza.magiccopy.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 3 of the onboarding pages above the sign-in form.
 */
public class OnboardingFragment_3 extends Fragment {

    public static OnboardingFragment_3 newInstance() {
        return new OnboardingFragment_3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_3, container, false);
    }
}
