/*
 * Sets up a screen for media clips. onCreateView inflates fragment_media_clips and binds
 * rvClipboard through ButterKnife. It also gets a Firebase reference from a fixed URL and then
 * gives the list a vertical LinearLayoutManager.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.models.ClipboardItem;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class MediaClipsFragment extends Fragment {

    private DatabaseReference mDatabase;

    @BindView(R.id.rvClipboard)
    RecyclerView rvClipboard;

    private ArrayList<ClipboardItem> clipboard = new ArrayList<ClipboardItem>();

    /**
     * Takes no arguments, so every instance starts the same way.
     */
    public static MediaClipsFragment newInstance() {
        return new MediaClipsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_media_clips, container, false);
        ButterKnife.bind(this, view);

        // Create database reference to the relevant data
        mDatabase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://clipboard-store.example");

        // Must run after ButterKnife.bind, since rvClipboard is null until then.
        setupClipboard();

        return view;
    }

    private void setupClipboard() {
        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        rvClipboard.setLayoutManager(new LinearLayoutManager(getActivity()));

    }
}
