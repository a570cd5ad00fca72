/*
 * Connects the category pager to the fragment. The constructor finds the NonSwipeableViewPager by
 * id in the root view and stores it in the target's field, and unbind clears both that field and
 * the binding's link to the fragment.
 */
package com.dravaza.magiccopy.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;

public class SmartCategoriesFragment_ViewBinding implements Unbinder {
  private SmartCategoriesFragment target;

  @UiThread
  public SmartCategoriesFragment_ViewBinding(SmartCategoriesFragment target, View source) {
    this.target = target;

    target.vpCategories = Utils.findRequiredViewAsType(source, R.id.vpCategories, "field 'vpCategories'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCategoriesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCategories = null;
  }
}
