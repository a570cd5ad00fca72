/*
 * Stand-in for Fabric (io.fabric.sdk.android), which starts crash-report kits such as Crashlytics:
 * the stand-in kits need no start.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
