/*
 * Lists the smart categories stored under smart_categories in Firebase and passes a tapped one to
 * the parent pager. onCreateView binds the list, builds the adapter over the categories list, then
 * adds a child listener that appends each category in key order. The listener lasts only as long
 * as the view: onDestroyView removes it and empties the list, so each new view rebuilds the list
 * from the start.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.CategoryPagerAdapter;
import com.dravaza.magiccopy.adapters.ClipboardRVAdapter;
import com.dravaza.magiccopy.adapters.SmartCategoryRVAdapter;
import com.dravaza.magiccopy.models.SmartCategory;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class SmartFoldersFragment extends Fragment {

    @BindView(R.id.rvCategories)
    RecyclerView rvCategories;

    private SmartCategoryRVAdapter adapter;
    /**
     * Passed to the adapter and edited in place; each change is followed by notifyDataSetChanged.
     */
    private ArrayList<SmartCategory> categories = new ArrayList<>();

    private CategoryPagerAdapter parentPager;

    //Firebase objects
    private DatabaseReference mDatabase;
    /**
     * The listener of this view's categories, removed with the view.
     */
    private ChildEventListener categoriesListener;

    public static SmartFoldersFragment newInstance() {
        return new SmartFoldersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be set before any category is tapped, because the delayed click reads it.
     */
    public void setParentPager(CategoryPagerAdapter parent) {
        this.parentPager = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_folders, container, false);
        ButterKnife.bind(this, view);

        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com");

        setupAdapter();
        loadCategories();

        return view;
    }

    private void setupAdapter() {
        rvCategories.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SmartCategoryRVAdapter(categories);
        adapter.setClickListener(new ClipboardRVAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The Handler posts to the UI thread's looper, and the page change runs 500 ms
                // after the tap. categories.get(position) is read when the delay ends, so it uses
                // the list as it is at that moment.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parentPager.openClipboardForCategory(categories.get(position));
                    }
                }, 500);
            }
        });
        rvCategories.setAdapter(adapter);
    }

    private void loadCategories() {
        categoriesListener = mDatabase.child("smart_categories")
                .orderByKey()
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                        // Fires once for every existing category and then once for each new one,
                        // so the list fills in key order.
                        SmartCategory category = dataSnapshot.getValue(SmartCategory.class);
                        categories.add(category);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                        SmartCategory category = dataSnapshot.getValue(SmartCategory.class);
                        // ArrayList.remove(Object) matches through SmartCategory equality. The
                        // whole set is redrawn because the index is not tracked.
                        categories.remove(category);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {}

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view lists the categories again from a new listener.
        mDatabase.child("smart_categories").removeEventListener(categoriesListener);
        // The list outlives the view. Without this clear, the next onCreateView would append every
        // category a second time.
        categories.clear();
    }
}
