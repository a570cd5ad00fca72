/*
 * Credits screen: tapping the support button or any of the three creator rows opens a fixed
 * external page through openLink, which this class inherits, and the back control finishes the
 * activity. onCreate inflates the layout, binds the annotated view fields, hides the action bar
 * and only then attaches the click listeners, since those listeners are set on the bound fields.
 */
package com.dravaza.magiccopy.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;

public class CreatorsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.btnCoffee)
    Button btnCoffee;
    @BindView(R.id.llDinuka)
    LinearLayout llDinuka;
    @BindView(R.id.llShehan)
    LinearLayout llShehan;
    @BindView(R.id.llNuwan)
    LinearLayout llNuwan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creators);
        // Binding has to come after setContentView, because the generated binder looks the ids up
        // in the inflated layout and fails on any required view that is not there yet.
        ButterKnife.bind(this);

        // getSupportActionBar returns null when the theme provides no action bar, so the check
        // avoids a NullPointerException.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnCoffee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://donate.example/app");
            }
        });
        llDinuka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://social.example/creator_one");
            }
        });
        llShehan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://social.example/creator_two");
            }
        });
        llNuwan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink("https://social.example/creator_three");
            }
        });
    }
}
