/*
 * An intro screen for the scanner that has two actions. Back closes it. Continue opens
 * SmartScanner and finishes this screen, so going back from the scanner does not return here.
 */
package com.dravaza.magiccopy.activities.smart;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;

public class SmartScannerHome extends AppCompatActivity {

    @BindView(R.id.btnContinue)
    AppCompatButton btnContinue;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_scanner_home);
        ButterKnife.bind(this);

        // Hide action bar
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(view -> finish());
        btnContinue.setOnClickListener(view -> {
            // Finishing after startActivity takes this screen off the back stack.
            startActivity(new Intent(SmartScannerHome.this, SmartScanner.class));
            finish();
        });
    }
}
