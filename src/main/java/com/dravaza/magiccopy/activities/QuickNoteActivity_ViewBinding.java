/*
 * Binds QuickNoteActivity's back and speech controls, note field and progress overlay by resource
 * id, and unbind sets those fields back to null. Each view is required, so a layout missing one
 * throws during binding, and unbind throws if called after the binding is already cleared.
 */
package com.dravaza.magiccopy.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravaza.magiccopy.R;

public class QuickNoteActivity_ViewBinding implements Unbinder {
  private QuickNoteActivity target;

  @UiThread
  public QuickNoteActivity_ViewBinding(QuickNoteActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickNoteActivity_ViewBinding(QuickNoteActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    target.rlSpeech = Utils.findRequiredViewAsType(source, R.id.rlSpeech, "field 'rlSpeech'", RelativeLayout.class);
    target.etQuickNote = Utils.findRequiredViewAsType(source, R.id.etQuickNote, "field 'etQuickNote'", EditText.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails at the check above.
    this.target = null;

    target.rlBack = null;
    target.rlSpeech = null;
    target.etQuickNote = null;
    target.rlProgress = null;
  }
}
