/*
 * Hosts the main four-tab screen: a NonSwipeableViewPager whose pages come from HomePagerAdapter,
 * with a custom bottom bar whose taps switch pages and recolour the matching icon and label.
 * onCreate first checks for a Firebase user; without one it clears the stored user id and sends
 * the user to MainActivity. Other classes call its public methods to reload clips, show the
 * first-copy message, pass the note-viewer flag to the adapter, or read the per-user feature flags
 * stored in Firebase Realtime Database.
 */
package com.dravaza.magiccopy.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.HomePagerAdapter;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.FeatureFlags;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.vpHome)
    NonSwipeableViewPager vpHome;
    @BindView(R.id.tabClipboard)
    RelativeLayout tabClipboard;
    @BindView(R.id.tabMedia)
    RelativeLayout tabMedia;
    @BindView(R.id.tabProfile)
    RelativeLayout tabProfile;
    @BindView(R.id.tabCategories)
    RelativeLayout tabCategories;

    @BindView(R.id.ivClipboard)
    ImageView ivClipboard;
    @BindView(R.id.ivMedia)
    ImageView ivMedia;
    @BindView(R.id.ivCategories)
    ImageView ivCategories;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;

    @BindView(R.id.tvClipboard)
    TextView tvClipboard;
    @BindView(R.id.tvMedia)
    TextView tvMedia;
    @BindView(R.id.tvCategories)
    TextView tvCategories;
    @BindView(R.id.tvProfile)
    TextView tvProfile;

    @BindView(R.id.rlFirstCopy)
    RelativeLayout rlFirstCopy;
    @BindView(R.id.btnOkay)
    Button btnOkay;

    HomePagerAdapter adapter;

    /**
     * Root reference of the Firebase Realtime Database, from which showToolTips reads and writes
     * the features node.
     */
    private DatabaseReference mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }

        mDatabase = FirebaseDatabase.getInstance().getReference();

        // With no signed-in Firebase user, the stored USER_ID is removed and MainActivity opens in
        // a cleared task. finish does not end onCreate, so setupViewPager and setEvents still run
        // on this instance before it closes.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            final SharedPreferences localStore = PreferenceManager.getDefaultSharedPreferences(this);
            localStore.edit().remove("USER_ID").apply();

            Intent cmd = new Intent(HomeActivity.this, MainActivity.class);
            // Clearing the task means Back from MainActivity cannot return to this screen.
            cmd.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(cmd);
            finish();
        }

        setupViewPager();
        setEvents();

    }

    private void setEvents() {
        // Each tab calls its own select method, which both switches the page and restyles the bar;
        // the bar's colours change only through these handlers.
        tabClipboard.setOnClickListener(view -> selectClipboard());
        tabMedia.setOnClickListener(view -> selectMedia());
        tabCategories.setOnClickListener(view -> selectCategories());
        tabProfile.setOnClickListener(view -> selectProfile());
        // Dismissing the first-copy message only hides its overlay; displayFirstCopyMessage shows
        // it again.
        btnOkay.setOnClickListener(view -> rlFirstCopy.setVisibility(View.GONE));
    }

    /**
     * Tab indices are fixed: clipboard 0, media 1, categories 2, profile 3. The chosen tab's icon
     * tint and label use grey_darker and the other three use grey; the other select methods follow
     * the same pattern.
     */
    private void selectClipboard() {
        // Passing false switches pages without a scroll animation.
        vpHome.setCurrentItem(0, false);
        ImageViewCompat.setImageTintList(ivClipboard, ColorStateList.valueOf(getResources().getColor(R.color.grey_darker)));
        ImageViewCompat.setImageTintList(ivMedia, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivCategories, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivProfile, ColorStateList.valueOf(getResources().getColor(R.color.grey)));

        tvClipboard.setTextColor(getResources().getColor(R.color.grey_darker));
        tvMedia.setTextColor(getResources().getColor(R.color.grey));
        tvCategories.setTextColor(getResources().getColor(R.color.grey));
        tvProfile.setTextColor(getResources().getColor(R.color.grey));
    }

    private void selectMedia() {
        vpHome.setCurrentItem(1, false);
        ImageViewCompat.setImageTintList(ivClipboard, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivMedia, ColorStateList.valueOf(getResources().getColor(R.color.grey_darker)));
        ImageViewCompat.setImageTintList(ivCategories, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivProfile, ColorStateList.valueOf(getResources().getColor(R.color.grey)));

        tvClipboard.setTextColor(getResources().getColor(R.color.grey));
        tvMedia.setTextColor(getResources().getColor(R.color.grey_darker));
        tvCategories.setTextColor(getResources().getColor(R.color.grey));
        tvProfile.setTextColor(getResources().getColor(R.color.grey));
    }

    private void selectCategories() {
        vpHome.setCurrentItem(2, false);
        ImageViewCompat.setImageTintList(ivClipboard, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivMedia, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivCategories, ColorStateList.valueOf(getResources().getColor(R.color.grey_darker)));
        ImageViewCompat.setImageTintList(ivProfile, ColorStateList.valueOf(getResources().getColor(R.color.grey)));

        tvClipboard.setTextColor(getResources().getColor(R.color.grey));
        tvMedia.setTextColor(getResources().getColor(R.color.grey));
        tvCategories.setTextColor(getResources().getColor(R.color.grey_darker));
        tvProfile.setTextColor(getResources().getColor(R.color.grey));
    }

    private void selectProfile() {
        vpHome.setCurrentItem(3, false);
        ImageViewCompat.setImageTintList(ivClipboard, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivMedia, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivCategories, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(ivProfile, ColorStateList.valueOf(getResources().getColor(R.color.grey_darker)));

        tvClipboard.setTextColor(getResources().getColor(R.color.grey));
        tvMedia.setTextColor(getResources().getColor(R.color.grey));
        tvCategories.setTextColor(getResources().getColor(R.color.grey));
        tvProfile.setTextColor(getResources().getColor(R.color.grey_darker));
    }

    private void setupViewPager() {
        adapter = new HomePagerAdapter(getSupportFragmentManager());
        vpHome.setAdapter(adapter);
        // A limit of 4 keeps up to four pages on each side of the current one, so across the four
        // tab indices used here every page stays created and keeps its state while switching.
        vpHome.setOffscreenPageLimit(4);
    }

    /**
     * Public entry for other classes to trigger the adapter's reloadClips; onActivityResult makes
     * the same call.
     */
    public void reloadClips() {
        adapter.reloadClips();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 with RESULT_OK triggers a reload; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            adapter.reloadClips();
        }
    }

    /**
     * Called from elsewhere to show the overlay that btnOkay hides.
     */
    public void displayFirstCopyMessage() {
        rlFirstCopy.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the flags once from features/<user id>. If nothing is stored there, it writes a
     * default FeatureFlags object to that path and calls itself to read again.
     */
    public void showToolTips() {
        try {
            mDatabase.child("features").child(UserSession.getInstance().getUserId()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    FeatureFlags tempFlags = dataSnapshot.getValue(FeatureFlags.class);
                    if (tempFlags != null) {
                        boolean quickNotes = tempFlags.quick_notes;
                    } else {
                        // No flags stored yet: create defaults and check again
                        FeatureFlags newFlags = new FeatureFlags();
                        mDatabase.child("features").child(UserSession.getInstance().getUserId()).setValue(newFlags);
                        showToolTips();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }catch (Exception e){}
    }

    /**
     * Forwards the flag to the adapter; this activity keeps no copy of it.
     */
    public void setReturningFromNoteViewer(boolean state){
        adapter.setReturningFromNoteViewer(state);
    }

}
