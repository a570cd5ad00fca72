/*
 * Binds the clip list of the fragment: the constructor finds the RecyclerView by id in the given
 * root view and stores it in the target's field, and unbind clears that field again.
 */
package com.dravaza.magiccopy.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class MediaClipsFragment_ViewBinding implements Unbinder {
  private MediaClipsFragment target;

  @UiThread
  public MediaClipsFragment_ViewBinding(MediaClipsFragment target, View source) {
    this.target = target;

    target.rvClipboard = Utils.findRequiredViewAsType(source, R.id.rvClipboard, "field 'rvClipboard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaClipsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClipboard = null;
  }
}
