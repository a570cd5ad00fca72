package com.dravaza.magiccopy.fragments.onboarding;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 2 of the onboarding pages above the sign-in form.
 */
public class OnboardingFragment_2 extends Fragment {

    public OnboardingFragment_2() {
        super(R.layout.fragment_onboarding_2);
    }

    public static OnboardingFragment_2 newInstance() {
        return new OnboardingFragment_2();
    }
}
