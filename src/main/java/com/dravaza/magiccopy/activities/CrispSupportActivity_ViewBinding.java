/*
 * Binds CrispSupportActivity's rlBack field to the RelativeLayout with id rlBack under a root
 * view, which is the window's decor view when none is given, and clears the field again on unbind.
 */
package com.dravaza.magiccopy.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class CrispSupportActivity_ViewBinding implements Unbinder {
  private CrispSupportActivity target;

  @UiThread
  public CrispSupportActivity_ViewBinding(CrispSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrispSupportActivity_ViewBinding(CrispSupportActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrispSupportActivity target = this.target;
    // Because target is set to null before the field is cleared, a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
  }
}
