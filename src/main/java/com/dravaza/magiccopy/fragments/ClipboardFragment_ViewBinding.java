/*
 * Links ClipboardFragment's view fields to the views in an inflated layout and clears them again.
 * The constructor looks up each view by id and checks its type. unbind then sets each field back
 * to null and drops the target, so a second unbind throws.
 */
package com.dravaza.magiccopy.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class ClipboardFragment_ViewBinding implements Unbinder {
  private ClipboardFragment target;

  @UiThread
  public ClipboardFragment_ViewBinding(ClipboardFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from source or the view is another
    // type, rather than leaving the field null.
    target.rvClipboard = Utils.findRequiredViewAsType(source, R.id.rvClipboard, "field 'rvClipboard'", RecyclerView.class);
    target.llNoClips = Utils.findRequiredViewAsType(source, R.id.llNoClips, "field 'llNoClips'", LinearLayout.class);
    target.llClips = Utils.findRequiredViewAsType(source, R.id.llClips, "field 'llClips'", LinearLayout.class);
    target.llLoadingClips = Utils.findRequiredViewAsType(source, R.id.llLoadingClips, "field 'llLoadingClips'", LinearLayout.class);
    target.tvLoaderText = Utils.findRequiredViewAsType(source, R.id.tvLoaderText, "field 'tvLoaderText'", TextView.class);
    target.rlQuickNote = Utils.findRequiredViewAsType(source, R.id.rlQuickNote, "field 'rlQuickNote'", RelativeLayout.class);
    target.rlSmartScan = Utils.findRequiredViewAsType(source, R.id.rlSmartScan, "field 'rlSmartScan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind sees null and throws at the check
    // above.
    this.target = null;

    target.rvClipboard = null;
    target.llNoClips = null;
    target.llClips = null;
    target.llLoadingClips = null;
    target.tvLoaderText = null;
    target.rlQuickNote = null;
    target.rlSmartScan = null;
  }
}
