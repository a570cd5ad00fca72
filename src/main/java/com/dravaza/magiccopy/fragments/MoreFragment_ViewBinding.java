/*
 * Connects the seven views of the options screen to the fragment's fields. The constructor finds
 * each view by id in the root view, checks its type and stores it. unbind drops the link to the
 * fragment first and then sets all seven fields back to null.
 */
package com.dravaza.magiccopy.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;
import com.google.android.gms.ads.AdView;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message, so a layout without one of these views fails here.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rowDonate = Utils.findRequiredViewAsType(source, R.id.rowDonate, "field 'rowDonate'", RelativeLayout.class);
    target.rowTellAFriend = Utils.findRequiredViewAsType(source, R.id.rowTellAFriend, "field 'rowTellAFriend'", RelativeLayout.class);
    target.rowSettings = Utils.findRequiredViewAsType(source, R.id.rowSettings, "field 'rowSettings'", RelativeLayout.class);
    target.rowUpgrade = Utils.findRequiredViewAsType(source, R.id.rowUpgrade, "field 'rowUpgrade'", RelativeLayout.class);
    target.llProUserBanner = Utils.findRequiredViewAsType(source, R.id.llProUserBanner, "field 'llProUserBanner'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Reading target into a local before clearing it marks the binding as released, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.rowDonate = null;
    target.rowTellAFriend = null;
    target.rowSettings = null;
    target.rowUpgrade = null;
    target.llProUserBanner = null;
    target.adView = null;
  }
}
