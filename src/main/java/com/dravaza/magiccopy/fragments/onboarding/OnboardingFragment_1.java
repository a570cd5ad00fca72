package com.dravaza.magiccopy.fragments.onboarding;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 1 of the onboarding pages above the sign-in form.
 */
public class OnboardingFragment_1 extends Fragment {

    public OnboardingFragment_1() {
        super(R.layout.fragment_onboarding_1);
    }

    public static OnboardingFragment_1 newInstance() {
        return new OnboardingFragment_1();
    }
}
