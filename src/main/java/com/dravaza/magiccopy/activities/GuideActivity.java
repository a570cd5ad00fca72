/*
 * Pages through the welcome guide with a Continue button. The activity runs in two modes chosen by
 * the IS_LOGGED_IN extra: on first run the custom action bar is hidden and the last Continue
 * records that the guide was seen and opens LandingActivity; for a signed-in user the last
 * Continue just finishes. currentPage, updated by the pager listener, tells the Continue button
 * where it stands.
 */
package com.dravaza.magiccopy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.onboarding.LandingActivity;
import com.dravaza.magiccopy.adapters.GuidePagerAdapter;
import com.dravaza.magiccopy.helpers.UserSession;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vpHome)
    ViewPager vpHome;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.rlActionBar)
    RelativeLayout rlActionBar;

    GuidePagerAdapter adapter;

    /**
     * One-based page number: pager index 0 is page 1.
     */
    int currentPage = 1;
    boolean isLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        // getExtras returns null for an intent without extras, so callers must always put
        // IS_LOGGED_IN in the starting intent.
        isLoggedIn = getIntent().getExtras().getBoolean("IS_LOGGED_IN");
        if (!isLoggedIn) {
            rlActionBar.setVisibility(View.GONE);
        }
        setupViewPager();
        setEvents();
    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves to the pager index equal to the current page number, which is the
                // next page: on page 2 (index 1) it moves to index 2. On page 4 it proceeds; any
                // other value does nothing.
                if (currentPage == 1) {
                    vpHome.setCurrentItem(1);
                } else if (currentPage == 2) {
                    vpHome.setCurrentItem(2);
                } else if (currentPage == 3) {
                    vpHome.setCurrentItem(3);
                } else if (currentPage == 4) {
                    proceed();
                }
            }
        });
    }

    private void proceed() {
        if (!isLoggedIn) {
            // Saved through UserSession before LandingActivity opens; this branch does not finish
            // the activity, so it stays on the back stack.
            UserSession
                    .getInstance()
                    .setHasSeenWelcomeGuide(true, GuideActivity.this);
            Intent cmd = new Intent(GuideActivity.this, LandingActivity.class);
            startActivity(cmd);
        } else {
            finish();
        }
    }

    private void setupViewPager() {
        adapter = new GuidePagerAdapter(getSupportFragmentManager());
        vpHome.setAdapter(adapter);
    }
}
