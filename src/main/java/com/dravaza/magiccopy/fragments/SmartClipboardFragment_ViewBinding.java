/*
 * Connects the five views of the category clip screen to the fragment. The constructor finds each
 * view by id in the root view, checks its type and stores it in the matching field. unbind clears
 * all five fields and the binding's link to the fragment.
 */
package com.dravaza.magiccopy.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class SmartClipboardFragment_ViewBinding implements Unbinder {
  private SmartClipboardFragment target;

  @UiThread
  public SmartClipboardFragment_ViewBinding(SmartClipboardFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw with the field
    // named in its message, so layout mismatches surface here at bind time.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rvClipboard = Utils.findRequiredViewAsType(source, R.id.rvClipboard, "field 'rvClipboard'", RecyclerView.class);
    target.llNoClips = Utils.findRequiredViewAsType(source, R.id.llNoClips, "field 'llNoClips'", LinearLayout.class);
    target.llClips = Utils.findRequiredViewAsType(source, R.id.llClips, "field 'llClips'", LinearLayout.class);
    target.llLoadingClips = Utils.findRequiredViewAsType(source, R.id.llLoadingClips, "field 'llLoadingClips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartClipboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rvClipboard = null;
    target.llNoClips = null;
    target.llClips = null;
    target.llLoadingClips = null;
  }
}
