/*
 * Hosts a two-page pager whose page changes come only from code. openClipboardForCategory moves to
 * page 1 and goBackToCategories moves back to page 0.
 */
package com.dravaza.magiccopy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.CategoryPagerAdapter;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;
import com.dravaza.magiccopy.models.SmartCategory;

public class SmartCategoriesFragment extends Fragment {

    @BindView(R.id.vpCategories)
    NonSwipeableViewPager vpCategories;

    CategoryPagerAdapter adapter;

    public static SmartCategoriesFragment newInstance() {
        return new SmartCategoriesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_categories, container, false);
        ButterKnife.bind(this, view);

        setupCategoryPager();

        return view;
    }

    private void setupCategoryPager() {
        // The child fragment manager ties the pager's page fragments to this fragment's lifecycle
        // instead of the activity's.
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), this);
        adapter.setParentPager(adapter);
        vpCategories.setAdapter(adapter);
    }

    public void openClipboardForCategory(SmartCategory category) {
        vpCategories.setCurrentItem(1);
    }

    public void goBackToCategories() {
        vpCategories.setCurrentItem(0);
    }
}
