/*
 * Gates entry to HomeActivity behind a fingerprint read through the Goldfinger library. onCreate
 * builds one Goldfinger instance and starts a scan; onStop cancels it and onRestart starts
 * another, so a scan is pending only while the screen is visible. A successful read swaps the
 * scanner animation for the success animation, and HomeActivity opens only once that animation
 * ends, replacing this activity's task.
 */
package com.dravaza.magiccopy.activities;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.infinum.goldfinger.Goldfinger;

import com.airbnb.lottie.LottieAnimationView;
import com.dravaza.magiccopy.R;

public class FingerprintActivity extends AppCompatActivity {

    @BindView(R.id.animation_scanner)
    LottieAnimationView animation_scanner;
    @BindView(R.id.animation_success)
    LottieAnimationView animation_success;
    @BindView(R.id.tvHavingTrouble)
    TextView tvHavingTrouble;

    /**
     * Created once in onCreate and reused by every scan, cancel and hardware check over the
     * activity's life.
     */
    private Goldfinger goldfinger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);

        ButterKnife.bind(this);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        goldfinger = new Goldfinger.Builder(this).setLogEnabled(false).build();

        setupScanner();
    }

    /**
     * Scanning starts here, from onCreate and again from onRestart. Errors show a toast and do not
     * restart the scan.
     */
    private void setupScanner() {
        goldfinger.authenticate(new Goldfinger.Callback() {
            @Override
            public void onSuccess(String value) {
                animation_scanner.setVisibility(View.GONE);
                animation_success.setVisibility(View.VISIBLE);
                // The success animation is played once: a repeat count of zero means no repeats,
                // so onAnimationEnd fires after the first pass.
                animation_success.playAnimation();
                animation_success.setRepeatCount(0);
                // Navigation runs from onAnimationEnd rather than from onSuccess, so the user sees
                // the whole success animation before leaving.
                animation_success.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onAuthenticated();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onError(co.infinum.goldfinger.Error error) {
                // Only a toast is shown; the scanner animation stays visible and a new scan starts
                // only after the screen is stopped and restarted.
                Toast.makeText(FingerprintActivity.this, "FAILED!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!goldfinger.hasFingerprintHardware()) {
            goldfinger.hasEnrolledFingerprint();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop cancelled the scan, so it starts again when the screen comes back.
        setupScanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        goldfinger.cancel();
    }

    private void onAuthenticated() {
        Intent cmd = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and anything under it, so Back from
        // HomeActivity cannot return to the fingerprint screen.
        cmd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(cmd);
    }
}
