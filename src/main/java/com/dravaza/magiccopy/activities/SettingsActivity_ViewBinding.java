/*
 * Binds the settings screen's back control, version label and the logout, terms, clear-all and
 * support rows into SettingsActivity's fields, and clears them in unbind. Every lookup is
 * required, so a missing id or a view of another class throws when binding, and the error names
 * the field from the quoted label.
 */
package com.dravaza.magiccopy.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as root so any view in the activity's window is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.rowLogout = Utils.findRequiredViewAsType(source, R.id.rowLogout, "field 'rowLogout'", RelativeLayout.class);
    target.rowTerms = Utils.findRequiredViewAsType(source, R.id.rowTerms, "field 'rowTerms'", RelativeLayout.class);
    target.rowClearAll = Utils.findRequiredViewAsType(source, R.id.rowClearAll, "field 'rowClearAll'", RelativeLayout.class);
    target.rowSupport = Utils.findRequiredViewAsType(source, R.id.rowSupport, "field 'rowSupport'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using views after they are unbound.
    target.rlBack = null;
    target.tvVersion = null;
    target.rowLogout = null;
    target.rowTerms = null;
    target.rowClearAll = null;
    target.rowSupport = null;
  }
}
