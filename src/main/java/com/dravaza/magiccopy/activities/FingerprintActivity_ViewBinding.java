/*
 * Binder for FingerprintActivity that assigns its two Lottie animation views and its help text
 * view from a view tree, defaulting to the window's decor view, and clears them in unbind. Each
 * lookup is required and type-checked, so a layout lacking one of these ids fails at bind time.
 */
package com.dravaza.magiccopy.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dravaza.magiccopy.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    // The layout must declare these ids as LottieAnimationView; any other type makes the lookup
    // throw.
    target.animation_scanner = Utils.findRequiredViewAsType(source, R.id.animation_scanner, "field 'animation_scanner'", LottieAnimationView.class);
    target.animation_success = Utils.findRequiredViewAsType(source, R.id.animation_success, "field 'animation_success'", LottieAnimationView.class);
    target.tvHavingTrouble = Utils.findRequiredViewAsType(source, R.id.tvHavingTrouble, "field 'tvHavingTrouble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animation_scanner = null;
    target.animation_success = null;
    target.tvHavingTrouble = null;
  }
}
