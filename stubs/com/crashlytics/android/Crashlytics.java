/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), a crash-report service
 * that is not reachable here: it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
