package com.dravaza.magiccopy.fragments.onboarding;

import androidx.fragment.app.Fragment;

import com.dravaza.magiccopy.R;

/**
 * Page 3 of the onboarding pages above the sign-in form.
 */
public class OnboardingFragment_3 extends Fragment {

    public OnboardingFragment_3() {
        super(R.layout.fragment_onboarding_3);
    }

    public static OnboardingFragment_3 newInstance() {
        return new OnboardingFragment_3();
    }
}
