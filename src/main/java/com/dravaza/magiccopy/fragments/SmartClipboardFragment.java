/*
 * Shows the current user's clips for one selected smart category, in one of three panels: loading,
 * clips or empty. setSelectedSmartCategory empties the list and listens on the user's last 100
 * clips by key. Only clips whose category matches the selected code name are kept. One-shot timers
 * clear isLoading. A repeating checker, run on the UI thread, reads isLoading and the list size
 * and swaps the panels.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.CategoryPagerAdapter;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.adapters.RecyclerItemTouchHelper;
import com.dravaza.magiccopy.helpers.UserSession;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.dravaza.magiccopy.models.SmartCategory;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SmartClipboardFragment extends Fragment implements ClipboardRVAdapter.ItemClickListener, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.rvClipboard)
    RecyclerView rvClipboard;

    @BindView(R.id.llNoClips)
    LinearLayout llNoClips;

    @BindView(R.id.llClips)
    LinearLayout llClips;

    @BindView(R.id.llLoadingClips)
    LinearLayout llLoadingClips;

    //Java objects
    private ClipboardRVAdapter adapter;
    /**
     * The same list object is handed to the adapter and read by the checker, so it is only cleared
     * and edited in place.
     */
    private ArrayList<ClipboardItem> clipboard = new ArrayList<>();
    private SmartCategory selectedSmartCategory;
    private CategoryPagerAdapter parentPager;

    //Firebase objects
    private DatabaseReference mDatabase;

    //Smart Pagination objects
    private boolean isLoading = true;
    /**
     * Points to the latest one-shot loading timer. Assigning a new one leaves earlier timers
     * scheduled, and whichever fires first ends loading.
     */
    private Timer timer = new Timer();
    /**
     * The repeating view checker, cancelled with the view.
     */
    private Timer checkerTimer;
    /**
     * The child listener of the selected category, removed before the next one and at destroy.
     */
    private ChildEventListener clipsListener;
    /**
     * Time in milliseconds from the start of loading, and from each child's arrival, until that
     * timer ends loading.
     */
    private final long DELAY = 800;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SmartClipboardFragment() {}

    public static SmartClipboardFragment newInstance() {
        return new SmartClipboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_clipboard, container, false);
        ButterKnife.bind(this, view);

        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com");

        // setupClipboard creates the adapter that loadClipboard later notifies, so it must run
        // before any category is selected.
        setupClipboard();
        setupClipboardChecker();
        setEvents();

        return view;
    }

    private void setupClipboardChecker() {
        checkerTimer = new Timer();
        // Fires at once and then every 600 ms on the Timer's own thread. View changes are posted
        // to the UI thread because views may only be touched there.
        checkerTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Once the fragment is detached, getActivity returns null and the tick does
                // nothing. The timer keeps running until onDestroyView cancels it.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with isLoading false and 3 clips, the list panel shows; with 0
                        // clips, the empty panel shows.
                        if (!isLoading) {
                            if (clipboard.size() > 0) {
                                llClips.setVisibility(View.VISIBLE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.GONE);
                            } else {
                                llClips.setVisibility(View.GONE);
                                llLoadingClips.setVisibility(View.GONE);
                                llNoClips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // While loading, only the loading panel is forced visible; the other
                            // two keep their last state.
                            llLoadingClips.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, 0L, 600L);
    }

    public void setParentPager(CategoryPagerAdapter parent) {
        this.parentPager = parent;
    }

    public void setSelectedSmartCategory(SmartCategory category) {
        this.selectedSmartCategory = category;
        loadClipboard();
    }

    private void setupClipboard() {
        rvClipboard.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClipboardRVAdapter(getActivity(), clipboard, false);
        adapter.setClickListener(this);
        rvClipboard.setAdapter(adapter);

        RecyclerItemTouchHelper itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(rvClipboard);
    }

    private void loadClipboard() {
        // Emptying the list and notifying the whole set keeps the adapter in step before any new
        // clip is inserted at position 0.
        clipboard.clear();
        adapter.notifyDataSetChanged();
        isLoading = true;
        // Ends loading even when no child arrives, as for a user with no clips.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onLoadingComplete();
            }
        }, DELAY);
        // nothing to load without a user
        if (UserSession.getInstance().getUserId() == null) return;
        // The previous category's listener sits on the same user path. It is removed first so that
        // both listeners do not feed the list.
        if (clipsListener != null) {
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeEventListener(clipsListener);
        }
        // The listener receives onChildAdded once for each existing child in key order, then once
        // for each child added later.
        clipsListener = mDatabase.child("clips")
                .child(UserSession.getInstance().getUserId())
                .orderByKey()
                .limitToLast(100)
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        ClipboardItem item = dataSnapshot.getValue(ClipboardItem.class);
                        if (item.category.equals(selectedSmartCategory.code_name)) {
                            item.viewType = ClipboardRVAdapter.TYPE_CLIP;
                            // Each match goes to index 0, so the last key to arrive is shown at
                            // the top.
                            clipboard.add(0, item);
                            adapter.notifyItemInserted(0);
                        }
                        // Every child also starts its own timer. The first timer to fire
                        // clears isLoading.
                        timer = new Timer();
                        // Example: the load timer starts at 0 ms and children arrive at 0 and 300
                        // ms, so timers fire at 800, 800 and 1100 ms. Loading therefore ends at
                        // 800 ms.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                onLoadingComplete();
                            }
                        }, DELAY);
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        ClipboardItem item = dataSnapshot.getValue(ClipboardItem.class);
                        // ArrayList.remove(Object) finds the entry through ClipboardItem equality.
                        // The whole set is redrawn because the index is not known.
                        clipboard.remove(item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {}
                });
    }

    @Override
    public void onItemClick(View view, int position) {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the panel checker with the view, since each tick touches this view's panels.
        checkerTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipsListener != null) {
            mDatabase.child("clips").child(UserSession.getInstance().getUserId()).removeEventListener(clipsListener);
        }
    }

    private void setEvents() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs setParentPager to have been called before the button is pressed.
                parentPager.goBackToCategories();
            }
        });
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {}

    //Pagination
    private void onLoadingComplete() {
        // Runs on a Timer thread. The checker sees the cleared flag on its next tick, within 600
        // ms.
        if (isLoading) {
            isLoading = false;
        }
    }
}
