/*
 * Settings screen whose rows act on the session and on the stored clips. It binds its views with
 * ButterKnife, shows the build's version name and wires each row in setEvents. setEvents must run
 * after bind because it uses the bound fields.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.BuildConfig;
import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.helpers.UserSession;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Settings: the app's version, log out, the terms page, clearing all clips and support.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.rowLogout)
    RelativeLayout rowLogout;
    @BindView(R.id.rowTerms)
    RelativeLayout rowTerms;
    @BindView(R.id.rowClearAll)
    RelativeLayout rowClearAll;
    @BindView(R.id.rowSupport)
    RelativeLayout rowSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        tvVersion.setText(BuildConfig.VERSION_NAME);
        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(view -> finish());

        rowLogout.setOnClickListener(view -> {
            FirebaseAuth.getInstance().signOut();
            // Sign-out clears both Firebase Auth and the USER_ID entry in MCSP, so MainActivity no
            // longer finds the stored id.
            getSharedPreferences("MCSP", MODE_PRIVATE).edit().remove("USER_ID").apply();

            Intent cmd = new Intent(SettingsActivity.this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from MainActivity
            // cannot return to this screen.
            cmd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(cmd);
            finish();
        });

        rowTerms.setOnClickListener(view -> openLink("https://terms.example/app"));

        rowClearAll.setOnClickListener(view -> {
            // Removes the user's whole clips node in one call. The toast shows at once, without
            // waiting for the removal to finish.
            FirebaseDatabase.getInstance().getReference().child("clips").child(UserSession.getInstance().getUserId()).removeValue();
            Toast.makeText(SettingsActivity.this, "All clips cleared!", Toast.LENGTH_LONG).show();
        });

        rowSupport.setOnClickListener(view -> startActivity(new Intent(SettingsActivity.this, CrispSupportActivity.class)));
    }
}
