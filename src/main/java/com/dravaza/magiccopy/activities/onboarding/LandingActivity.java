/*
 * Sign-in entry screen. On first run it forwards to GuideActivity and closes before inflating
 * anything. Otherwise it shows the onboarding pager and signs in with Firebase e-mail auth,
 * storing the uid through UserSession before moving on to MainActivity.
 */
package com.dravaza.magiccopy.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.BaseActivity;
import com.dravaza.magiccopy.activities.GuideActivity;
import com.dravaza.magiccopy.activities.MainActivity;
import com.dravaza.magiccopy.adapters.OnboardingPagerAdapter;
import com.dravaza.magiccopy.helpers.UserSession;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Onboarding pages above an e-mail sign-in form. On first run it hands over to the welcome guide,
 * which comes back here once it has been seen.
 */
public class LandingActivity extends BaseActivity {

    @BindView(R.id.vpOnboarding)
    ViewPager vpOnboarding;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!UserSession.getInstance().hasSeenWelcomeGuide(this)) {
            Intent guide = new Intent(LandingActivity.this, GuideActivity.class);
            guide.putExtra("IS_LOGGED_IN", false);
            startActivity(guide);
            finish();
            // The return skips setContentView and ButterKnife.bind, so no view of this screen
            // exists on this path.
            return;
        }

        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        vpOnboarding.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
        btnSignIn.setOnClickListener(view -> signIn());
    }

    private void signIn() {
        // Only the e-mail is trimmed; spaces in the password are kept as typed.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();

        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter your email and password", Toast.LENGTH_LONG).show();
            return;
        }

        // The listener runs once Firebase answers. The form stays on screen meanwhile, and another
        // tap starts another sign-in.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The uid is stored before MainActivity starts, so it can find USER_ID in the
                // preferences.
                UserSession.getInstance().setUserId(task.getResult().getUser(), LandingActivity.this);
                // MainActivity checks the purchases and goes on to HomeActivity.
                startActivity(new Intent(LandingActivity.this, MainActivity.class));
                // finish removes this screen, so Back from the next one doesn't return to the
                // form.
                finish();
            } else {
                // A failed sign-in leaves the form filled in and shows the exception's message.
                Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
