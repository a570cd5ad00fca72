/*
 * Support screen that passes the current Firebase user's display name and email to the Crisp chat
 * SDK as its user profile. Unlike the other screens it extends AppCompatActivity directly, and its
 * only control, the back view, finishes it.
 */
package com.dravaza.magiccopy.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import im.crisp.sdk.Crisp;

public class CrispSupportActivity extends AppCompatActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crisp_support);
        ButterKnife.bind(this);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        setEvents();
        setData();
    }

    private void setEvents() {
        rlBack.setOnClickListener(view -> finish());
    }

    /**
     * Reads the user on each creation, so a signed-in Firebase user must be present when this
     * screen opens.
     */
    private void setData() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        Crisp.User.setNickname(currentUser.getDisplayName());
        Crisp.User.setEmail(currentUser.getEmail());
    }

}
