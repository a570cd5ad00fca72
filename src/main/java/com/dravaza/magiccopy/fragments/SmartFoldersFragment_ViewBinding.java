/*
 * Binds the category list: the constructor finds the RecyclerView by id in the root view and
 * stores it in the target's field, and unbind clears that field after dropping its own link to the
 * fragment.
 */
package com.dravaza.magiccopy.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class SmartFoldersFragment_ViewBinding implements Unbinder {
  private SmartFoldersFragment target;

  @UiThread
  public SmartFoldersFragment_ViewBinding(SmartFoldersFragment target, View source) {
    this.target = target;

    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartFoldersFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategories = null;
  }
}
