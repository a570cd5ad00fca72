/*
 * Builds the profile and options screen. onCreateView inflates the layout and binds the views,
 * then in order wires row clicks, requests a banner ad and adjusts the screen for pro users. Each
 * row opens another activity or a share chooser, and the label shows the signed-in user's email.
 * Pro status is read from the SessionManager singleton once per view creation, so a change in
 * status appears only when the view is next created.
 */
package com.dravaza.magiccopy.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.CreatorsActivity;
import com.dravaza.magiccopy.activities.SettingsActivity;
import com.dravaza.magiccopy.activities.UpgradeActivity;
import com.dravaza.magiccopy.models.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class MoreFragment extends Fragment {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so every method that touches
     * them must run after that call.
     */
    @BindView(R.id.rowDonate)
    RelativeLayout rowDonate;
    @BindView(R.id.rowTellAFriend)
    RelativeLayout rowTellAFriend;
    @BindView(R.id.rowSettings)
    RelativeLayout rowSettings;
    @BindView(R.id.rowUpgrade)
    RelativeLayout rowUpgrade;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.llProUserBanner)
    LinearLayout llProUserBanner;
    @BindView(R.id.adView)
    AdView adView;

    //Declare Firebase database
    private DatabaseReference mDatabase;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding has to come before the setup calls below, because each of them uses the bound
        // views.
        ButterKnife.bind(this, view);
        mDatabase = FirebaseDatabase.getInstance().getReference();
        setEvents();
        setupAds();
        setupProExperience();
        return view;
    }

    private void setupProExperience() {
        // Only the pro case changes visibility here: for other users the upgrade row, the ad and
        // the banner keep whatever visibility the inflated layout gives them.
        boolean isPro = SessionManager.getInstance().checkIfProUser();
        if (isPro) {
            rowUpgrade.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
            llProUserBanner.setVisibility(View.VISIBLE);
        }
    }

    private void setupAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setEvents() {
        // The label takes the email of whichever user FirebaseAuth holds as signed in when the
        // view is created.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        tvUserName.setText("Logged in as \ud83d\udc49 " + user.getEmail());

        rowDonate.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), CreatorsActivity.class);
            startActivity(i);
        });

        // Sends plain text through ACTION_SEND wrapped in a chooser, so the user picks the app to
        // share with each time.
        rowTellAFriend.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Use MagicCopy to share text and links on any device!");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey I am using Magic Copy to magically copy text and links between my computer and my mobile devices. Check it out here: https://sharetool.example");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        });

        rowSettings.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), SettingsActivity.class);
            startActivity(i);
        });

        rowUpgrade.setOnClickListener(view -> {
            Intent i = new Intent(getActivity(), UpgradeActivity.class);
            startActivity(i);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
