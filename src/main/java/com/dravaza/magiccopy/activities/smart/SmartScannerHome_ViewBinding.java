/*
 * Binds SmartScannerHome's continue button and back row to their views by id under a root view, by
 * default the window's decor view. unbind sets both fields to null again.
 */
package com.dravaza.magiccopy.activities.smart;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class SmartScannerHome_ViewBinding implements Unbinder {
  private SmartScannerHome target;

  @UiThread
  public SmartScannerHome_ViewBinding(SmartScannerHome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartScannerHome_ViewBinding(SmartScannerHome target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type.
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", AppCompatButton.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartScannerHome target = this.target;
    // target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.rlBack = null;
  }
}
