/*
 * Wires the home screen's views into a HomeActivity. The constructor finds each view by resource
 * id under a root view and stores it in the matching field of the activity, and unbind clears
 * those fields again. The pager, four tab groups (each a container, an icon and a label), the okay
 * button and the first-copy layout are all required, so a layout lacking any of them fails at bind
 * time rather than later. unbind may be called once per binding, and a second call throws.
 */
package com.dravaza.magiccopy.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;
import com.dravaza.magiccopy.adapters.NonSwipeableViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. Setting it to null in unbind is how a repeated unbind
   * call is detected.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every id anywhere in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vpHome, "field 'vpHome'", NonSwipeableViewPager.class);
    target.tabProfile = Utils.findRequiredViewAsType(source, R.id.tabProfile, "field 'tabProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.tvProfile = Utils.findRequiredViewAsType(source, R.id.tvProfile, "field 'tvProfile'", TextView.class);
    target.tabMedia = Utils.findRequiredViewAsType(source, R.id.tabMedia, "field 'tabMedia'", RelativeLayout.class);
    target.ivMedia = Utils.findRequiredViewAsType(source, R.id.ivMedia, "field 'ivMedia'", ImageView.class);
    target.tvMedia = Utils.findRequiredViewAsType(source, R.id.tvMedia, "field 'tvMedia'", TextView.class);
    target.tabClipboard = Utils.findRequiredViewAsType(source, R.id.tabClipboard, "field 'tabClipboard'", RelativeLayout.class);
    target.ivClipboard = Utils.findRequiredViewAsType(source, R.id.ivClipboard, "field 'ivClipboard'", ImageView.class);
    target.tvClipboard = Utils.findRequiredViewAsType(source, R.id.tvClipboard, "field 'tvClipboard'", TextView.class);
    target.tabCategories = Utils.findRequiredViewAsType(source, R.id.tabCategories, "field 'tabCategories'", RelativeLayout.class);
    target.ivCategories = Utils.findRequiredViewAsType(source, R.id.ivCategories, "field 'ivCategories'", ImageView.class);
    target.tvCategories = Utils.findRequiredViewAsType(source, R.id.tvCategories, "field 'tvCategories'", TextView.class);
    target.btnOkay = Utils.findRequiredViewAsType(source, R.id.btnOkay, "field 'btnOkay'", Button.class);
    target.rlFirstCopy = Utils.findRequiredViewAsType(source, R.id.rlFirstCopy, "field 'rlFirstCopy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any further unbind call hits the check above and throws.
    this.target = null;

    // Nulls the activity's own fields so stale views are not used after unbinding.
    target.vpHome = null;
    target.tabProfile = null;
    target.ivProfile = null;
    target.tvProfile = null;
    target.tabMedia = null;
    target.ivMedia = null;
    target.tvMedia = null;
    target.tabClipboard = null;
    target.ivClipboard = null;
    target.tvClipboard = null;
    target.tabCategories = null;
    target.ivCategories = null;
    target.tvCategories = null;
    target.btnOkay = null;
    target.rlFirstCopy = null;
  }
}
