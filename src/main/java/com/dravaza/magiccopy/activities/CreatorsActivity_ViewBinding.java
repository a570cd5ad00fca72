/*
 * Binder for CreatorsActivity: the constructors assign each annotated field from a view tree, the
 * one-argument form using the window's decor view, and unbind clears the fields again. Every
 * lookup is required, so a missing id or a view of another type fails during construction instead
 * of leaving a null field.
 */
package com.dravaza.magiccopy.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class CreatorsActivity_ViewBinding implements Unbinder {
  private CreatorsActivity target;

  @UiThread
  public CreatorsActivity_ViewBinding(CreatorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatorsActivity_ViewBinding(CreatorsActivity target, View source) {
    this.target = target;

    // The quoted text names the field only for the error message raised when the lookup fails.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.btnCoffee = Utils.findRequiredViewAsType(source, R.id.btnCoffee, "field 'btnCoffee'", Button.class);
    target.llDinuka = Utils.findRequiredViewAsType(source, R.id.llDinuka, "field 'llDinuka'", LinearLayout.class);
    target.llShehan = Utils.findRequiredViewAsType(source, R.id.llShehan, "field 'llShehan'", LinearLayout.class);
    target.llNuwan = Utils.findRequiredViewAsType(source, R.id.llNuwan, "field 'llNuwan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatorsActivity target = this.target;
    // unbind works once per binder; a second call throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.btnCoffee = null;
    target.llDinuka = null;
    target.llShehan = null;
    target.llNuwan = null;
  }
}
