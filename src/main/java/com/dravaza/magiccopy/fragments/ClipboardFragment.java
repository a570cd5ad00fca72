package com.dravaza.magiccopy.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.activities.HomeActivity;
import com.dravaza.magiccopy.activities.QuickNoteActivity;
import com.dravaza.magiccopy.activities.UpgradeActivity;
import com.dravaza.magiccopy.activities.smart.SmartScannerHome;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.adapters.RecyclerItemTouchHelper;
import com.dravaza.magiccopy.helpers.DateHelper;
import com.dravaza.magiccopy.helpers.NetworkHelper;
import com.dravaza.magiccopy.helpers.SmartHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.dravaza.magiccopy.models.SessionManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.whalemare.sheetmenu.SheetMenu;

/**
 * Lists the user's clips stored under clips/<userId>. Index 0 always holds a placeholder item, and
 * real clips follow from index 1 with the last one received on top. A tap opens a sheet menu and a
 * left swipe deletes.
 */
public class ClipboardFragment extends Fragment implements ClipboardRVAdapter.ItemClickListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    // banner ad variables
    public static final int ITEMS_PER_AD = 8;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private DatabaseReference mDatabase;

    /**
     * Set when a screen is opened from here, so the next onResume skips copyLastItem and clears
     * the flag.
     */
    boolean returningFromNoteViewer;

    @BindView(R.id.rvClipboard)
    RecyclerView rvClipboard;

    ArrayList<ClipboardItem> clipboard = new ArrayList<ClipboardItem>();

    ClipboardManager clipboardManager;

    ClipboardRVAdapter adapter;

    @BindView(R.id.llNoClips) LinearLayout llNoClips;
    @BindView(R.id.llClips) LinearLayout llClips;
    @BindView(R.id.llLoadingClips) LinearLayout llLoadingClips;
    @BindView(R.id.tvLoaderText) TextView tvLoaderText;
    @BindView(R.id.rlQuickNote)RelativeLayout rlQuickNote;
    @BindView(R.id.rlSmartScan)RelativeLayout rlSmartScan;

    /**
     * The first onResume only arms this flag; from then on, each onResume reads the system
     * clipboard.
     */
    private boolean shouldExecuteOnResume;

    /**
     * Only onLoadingComplete clears this, and nothing sets it back to true. So onLoadingComplete
     * runs copyLastItem at most once per fragment instance.
     */
    private boolean isLoading = true;

    /**
     * Replaced on every schedule without cancelling the previous one, so every scheduled task
     * still fires. The isLoading check keeps only the first one effective.
     */
    private Timer timer = new Timer();
    /**
     * The repeating view checker, cancelled with the view.
     */
    private Timer checkerTimer;
    /**
     * The child listener of the last load, removed before the next load and with the view.
     */
    private ChildEventListener clipsListener;
    /**
     * Wait in milliseconds after each clip arrives.
     */
    private final long DELAY = 800;
    /**
     * Wait in milliseconds after loading starts, so an empty or user-less clipboard still leaves
     * the loading state.
     */
    private final long INIT_DELAY = 2000;

    public static ClipboardFragment newInstance() {
        return new ClipboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //this prevents the app from sending a clip to Firebase when the fragment is loaded
        shouldExecuteOnResume = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clipboard, container, false);
        ButterKnife.bind(this, view);

        // Create database reference to the relevant data
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://clipboard-store.example");

        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // Must run before loadClipboard, which calls adapter.notifyDataSetChanged() and would hit
        // a null adapter otherwise.
        setupClipboard();

        loadClipboard();

        setupClipboardChecker();

        setEvents();

        return view;
    }

    private void setEvents() {
        rlQuickNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).setReturningFromNoteViewer(true);
                // Request code 100 reloads the clips in onActivityResult when the result is
                // RESULT_OK.
                startActivityForResult(new Intent(getActivity(), QuickNoteActivity.class), 100);
            }
        });

        rlSmartScan.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // if the user is a Pro user
                if(SessionManager.getInstance().checkIfProUser()) {
                    ((HomeActivity)getActivity()).setReturningFromNoteViewer(true);
                    // Request code 200 is not handled in onActivityResult, so returning from the
                    // scanner triggers no reload.
                    startActivityForResult(new Intent(getActivity(), SmartScannerHome.class), 200);
                } else {
                    // if the user is not a Pro user, display the paywall
                    startActivity(new Intent(getActivity(), UpgradeActivity.class));
                }
            }
        });

    }

    /**
     * Polls every 600 ms from the start on checkerTimer, separate from the timer field, and
     * switches between loading, empty and list views.
     */
    private void setupClipboardChecker() {
        checkerTimer = new Timer();
        checkerTimer.scheduleAtFixedRate(new TimerTask() {
            @Override public void run() {
                // TimerTask runs on a background thread, so views are only touched through
                // runOnUiThread. It stops doing anything once the fragment is detached.
                if(getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(isLoading) {
                            llLoadingClips.setVisibility(View.VISIBLE);
                        } else {
                            // Greater than 1 because index 0 is the placeholder: one real clip
                            // gives a size of 2.
                            if(clipboard.size() > 1) {
                                llClips.setVisibility(View.VISIBLE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.GONE);
                            } else {
                                llClips.setVisibility(View.GONE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }, 0, 600);
    }

    private void setupClipboard() {
        rvClipboard.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter shares the clipboard list. Every change to clipboard must be followed by a
        // notify call on this adapter.
        adapter = new ClipboardRVAdapter(getActivity(), clipboard, true);
        adapter.setClickListener(this);
        rvClipboard.setAdapter(adapter);

        // swipe to delete clip
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback =
                new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        // No drag directions and only a left swipe are enabled; a swipe ends in onSwiped.
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rvClipboard);
    }

    /**
     * Ads go in first, then loading starts at index 3. For example, 10 clips plus the placeholder
     * give a size of 11: ads are inserted at 3 and 11, then 19 is past the new size of 13, so the
     * loop stops. Seven items sit between ads.
     */
    private void loadClipboardAds() {
        // create ad views
        addBannerAds();

        // load ad views with ads
        loadBannerAds();
    }

    /**
     * Each call replaces the child listener, and Firebase replays every existing child to the new
     * one. The text check in onChildAdded keeps equal texts out of the list.
     */
    private void loadClipboard() {
        Log.d("CLIP_DEBUG", "someone called loadClipboard");
        clipboard.clear();
        // Placeholder at index 0; clips are inserted at index 1 so it stays first.
        clipboard.add(new ClipboardItem(ClipboardRVAdapter.TYPE_HEADER));
        adapter.notifyDataSetChanged();

        // the timer is to prevent flashing between the Loading All Of Your Clips text and the Clipboard is Empty text
        timer = new Timer();
        // Runs onLoadingComplete, and so copyLastItem, on the UI thread, where the clipboard list
        // changes.
        timer.schedule( new TimerTask(){
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> onLoadingComplete());
            }
        }, INIT_DELAY);

        // nothing to load without a user
        if(UserSession.getInstance().getUserId() == null) return;

        // Children arrive in key order. Inserting each at index 1 puts the last one delivered at
        // the top.
        if(clipsListener != null) mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeEventListener(clipsListener);
        clipsListener = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                final ClipboardItem clip = dataSnapshot.getValue(ClipboardItem.class);
                clip.viewType = ClipboardRVAdapter.TYPE_CLIP;

                // double check to make sure the clip isn't a duplicate
                boolean clipAlreadyExists = false;
                for (ClipboardItem item : clipboard) {
                    // Matches on text, so two stored clips with equal text show once. The == check
                    // makes two null texts count as equal.
                    if(item.text == clip.text || (item.text != null && item.text.equals(clip.text))) clipAlreadyExists = true;
                }

                if(!clipAlreadyExists) {
                    // add the clip to the top of the clipboard (which the 1st view in the recyclerview, which is why we put it in at index 1)
                    clipboard.add(1, clip);
                    adapter.notifyItemInserted(1);
                }

                // the timer is to prevent flashing between the Loading All Of Your Clips text and the Clipboard is Empty text
                timer = new Timer();
                // Earlier timers are not cancelled, so loading ends at whichever fires first. If
                // the first clip arrives at 300 ms, loading ends at 1100 ms, before the 2000 ms
                // timer.
                timer.schedule( new TimerTask() {
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(() -> onLoadingComplete());
                    }
                }, DELAY);
            }
            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}
            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                // Removal below goes through ArrayList.remove(Object), so it depends on how
                // ClipboardItem defines equals.
                ClipboardItem clip = dataSnapshot.getValue(ClipboardItem.class);

                // remove the item from our clipboard
                clipboard.remove(clip);

                // refresh recyclerview
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {}
        });
    }

    /**
     * Only the first call does anything. Later timer firings find isLoading already false.
     */
    private void onLoadingComplete() {
        if(isLoading) {
            isLoading = false;

            // check the user's clipboard once the clips have loaded
            copyLastItem();

            // the ad rows go in on the main thread, and Pro users get none
            Activity activity = getActivity();
            if(activity != null && !SessionManager.getInstance().checkIfProUser()) activity.runOnUiThread(this::loadClipboardAds);
        }
    }

    /**
     * Matches by id, unlike the text matching elsewhere. Every listed item needs a non-null id,
     * because equals is called on each one.
     */
    private void checkNewlyAddedClip(ClipboardItem newItem) {
        // check to see if this item has already been added to the list
        boolean itemAlreadyExists = false;
        for(ClipboardItem thisItem : clipboard) {
            if(thisItem.id.equals(newItem.id)) {
                itemAlreadyExists = true;
                break;
            }
        }

        if(!itemAlreadyExists) {
            newItem.viewType = ClipboardRVAdapter.TYPE_CLIP;
            clipboard.add(1, newItem);
            adapter.notifyItemInserted(1);
        }
    }

    /**
     * Stores the first item of the primary clip if its text is non-empty and a user is signed in.
     */
    private void copyLastItem() {
        if(getActivity() == null) return;

        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = null;
        if(clipboardManager != null) clip = clipboardManager.getPrimaryClip();
        if(clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null && mDatabase != null && clip.getItemAt(0).getText().length() > 0 && UserSession.getInstance().getUserId() != null) {
            String copiedItem = clip.getItemAt(0).getText().toString();

            ClipboardItem clipboardItem = new ClipboardItem();
            clipboardItem.text = copiedItem;
            // push().getKey() only makes a new key locally; nothing is written until saveClip.
            clipboardItem.id = mDatabase.child("clips").child(UserSession.getInstance().getUserId()).push().getKey();
            clipboardItem.copied_at = DateHelper.getInstance().getDate();
            clipboardItem.copied_at_timestamp = DateHelper.getInstance().getTimestamp();
            clipboardItem.copied_os = "Android";
            clipboardItem.copied_device_type = "Android";
            clipboardItem.copied_mac_address = NetworkHelper.getInstance().getMACAddress();
            clipboardItem.category = SmartHelper.getInstance().getCategory(clipboardItem.text);

            saveClip(clipboardItem);
        }
    }

    // saves the clip unless its text is already in the clipboard
    private void saveClip(final ClipboardItem latestClip) {
        // check for duplicates using the array
        boolean hasItemBeenSaved = false;
        // latestClip.text is non-null here because copyLastItem checks it first. The comparison
        // also runs against the placeholder and any ad items.
        for(ClipboardItem item : clipboard) {
            // compare the text by value
            if(latestClip.text.equals(item.text)) {
                hasItemBeenSaved = true;
            }
        }

        if(!hasItemBeenSaved) {
            // With push keys, the last key by order is the most recently pushed clip, so only that
            // one is fetched.
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                    // if this is the first clip to be copied, we display an informative message.
                    boolean hasNoChildren = !dataSnapshot.getChildren().iterator().hasNext();

                    // No stored clips at all: save the clip and show the first-copy message.
                    if(hasNoChildren) {
                        // save the clip to the database
                        mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(latestClip.id).setValue(latestClip);

                        // let the user know that they copied their first clip
                        displayFirstCopyDialog();
                    } else {
                        // loop through the last stored clip
                        for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                            // Same text as the last stored clip means nothing is written.
                            ClipboardItem clip = postSnapshot.getValue(ClipboardItem.class);
                            // save only if the last stored clip has different text
                            if(clip != null && !clip.text.equals(latestClip.text)) {
                                // save the clip to the database
                                mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(latestClip.id).setValue(latestClip);
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull com.google.firebase.database.DatabaseError databaseError) {}
            });
        }
    }

    /**
     * Casts the host to HomeActivity, so it works only under that activity while attached.
     */
    private void displayFirstCopyDialog() {
        ((HomeActivity)getActivity()).displayFirstCopyMessage();
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The clip is taken at the tap, so rows that shift while the menu is open don't change it.
        final ClipboardItem item = clipboard.get(position);
        new SheetMenu().apply(menu -> {
            menu.setMenu(R.menu.clip_options);
            menu.setTitle("Clip Options");
            menu.setAutoCancel(true);
            menu.setShowIcons(true);
            menu.setClick(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if(menuItem.getItemId() == R.id.item_copy) {
                        ClipData clip = ClipData.newPlainText("label", item.text);
                        // The next onResume reads this clip back. saveClip's text match keeps it
                        // from being stored again.
                        clipboardManager.setPrimaryClip(clip);

                        Toast.makeText(getActivity(), "Text Copied!", Toast.LENGTH_LONG).show();
                    }

                    if(menuItem.getItemId() == R.id.item_view) {
                        Intent startViewerIntent = new Intent(getActivity(), QuickNoteActivity.class);
                        startViewerIntent.putExtra("VIEWING_CLIP", item);
                        startActivityForResult(startViewerIntent, 100);
                        // Makes the next onResume skip copyLastItem.
                        returningFromNoteViewer = true;
                    }

                    if(menuItem.getItemId() == R.id.item_share) {
                        shareClip(item);
                    }

                    if(menuItem.getItemId() == R.id.item_delete) {
                        // The database delete will also fire onChildRemoved in the listener.
                        deleteClip(item);
                        clipboard.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    return false;
                }
            });
        }).show(getActivity());
    }

    final void shareClip(ClipboardItem clip) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, clip.text);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    public void onResume() {
        super.onResume();

        if(shouldExecuteOnResume){
            if(!returningFromNoteViewer){
                copyLastItem();
            }else{
                returningFromNoteViewer = false;
            }
        } else{
            shouldExecuteOnResume = true;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (viewHolder instanceof ClipboardRVAdapter.ClipViewHolder) {
            // The item is read before removeItem, so its id is still available for the database
            // delete.
            final ClipboardItem deletedItem = clipboard.get(viewHolder.getAdapterPosition());
            adapter.removeItem(viewHolder.getAdapterPosition());

            // Needs an attached activity for the Snackbar's root view.
            deleteClip(deletedItem);
        }
    }

    final void deleteClip(ClipboardItem deletedItem) {
        // remove the item from our firebase database
        mDatabase.child("clips").child(UserSession.getInstance().getUserId()).child(deletedItem.id).removeValue();

        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Removed clip from clipboard!", Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public void reloadClips() {
        loadClipboard();
    }

    // ========================== BANNER ADS ==============================/

    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List. Advertisement per row = ITEMS_PER_AD
        for (int i = 3; i <= clipboard.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getActivity());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            ClipboardItem item = new ClipboardItem();
            item.adView = adView;
            item.viewType = ClipboardRVAdapter.TYPE_AD;
            // Ad rows carry their AdView in the item.
            clipboard.add(i, item);
        }
    }

    private void loadBannerAds() {
        // Index 3 is where addBannerAds puts the first ad.
        loadBannerAd(3);
    }

    private void loadBannerAd(final int index) {
        // The chain stops at the first index past the end or at a row that is not an ad.
        if (index >= clipboard.size()) {
            return;
        }

        ClipboardItem item = clipboard.get(index);

        if (item.viewType != ClipboardRVAdapter.TYPE_AD) {
            return;
        }

        final AdView adView = item.adView;

        if (adView == null) {
            return;
        }

        // Set an AdListener for the AdView, so the fragment can take action when an ad has finished
        // loading.
        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Redraws so the row shows the loaded ad.
                        adapter.notifyDataSetChanged();
                        // Loads ads one at a time, 8 rows apart, after either a success or a
                        // failure.
                        loadBannerAd(index + ITEMS_PER_AD);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The previous banner ad failed to load. Call loadBannerAd to try to load the
                        // next ad in the items list.
                        Log.e("ClipboardFragment", errorCode + " The previous banner ad failed to load. Attempting to"
                                + " load the next banner ad in the items list.");
                        loadBannerAd(index + ITEMS_PER_AD);
                    }
                };

        // Load the banner ad.
        adView.setAdListener(adListener);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        checkerTimer.cancel();
        if(clipsListener != null) mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeEventListener(clipsListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 with RESULT_OK reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // reload the clips after returning from the note screen
                loadClipboard();
            }
        }
    }

    public void setReturningFromNoteViewer(boolean hasReturned) {
        this.returningFromNoteViewer = hasReturned;
    }
}
