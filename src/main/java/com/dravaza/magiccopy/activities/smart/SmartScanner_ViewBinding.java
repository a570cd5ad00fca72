/*
 * Fills SmartScanner's annotated view fields from its layout and clears them again on unbind. The
 * constructor looks up each view by id and assigns it, and unbind sets every field back to null.
 * Lookups fail with an exception if a view is missing or has the wrong type.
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
import com.camerakit.CameraKitView;

public class SmartScanner_ViewBinding implements Unbinder {
    private SmartScanner target;

    @UiThread
    public SmartScanner_ViewBinding(SmartScanner target) {
        // Searches the window's decor view, so the activity must already have called
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartScanner_ViewBinding(SmartScanner target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
        // given class; the quoted field name appears in that error.
        target.cameraKitView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraKitView'", CameraKitView.class);
        target.rlCapture = Utils.findRequiredViewAsType(source, R.id.rlCapture, "field 'rlCapture'", RelativeLayout.class);
        target.rlProgressView = Utils.findRequiredViewAsType(source, R.id.rlProgressView, "field 'rlProgressView'", RelativeLayout.class);
        target.rlFailureView = Utils.findRequiredViewAsType(source, R.id.rlFailureView, "field 'rlFailureView'", RelativeLayout.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", AppCompatButton.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartScanner target = this.target;
        // A second unbind fails here because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraKitView = null;
        target.rlCapture = null;
        target.rlProgressView = null;
        target.rlFailureView = null;
        target.btnRetry = null;
        target.rlBack = null;
    }
}
