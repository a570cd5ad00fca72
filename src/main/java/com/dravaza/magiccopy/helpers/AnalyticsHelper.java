/*
 * Sends app events and user properties to Firebase Analytics through one lazily created shared
 * instance. logEvent turns an AnalyticsEvent's map into a Bundle, and each call first fetches the
 * Firebase instance for the given activity.
 */
package com.dravaza.magiccopy.helpers;

import android.app.Activity;
import android.os.Bundle;

import com.dravaza.magiccopy.models.AnalyticsEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AnalyticsHelper {

    private static AnalyticsHelper singleton = null;

    public static String EVENT_NEW_FEATURE_VIEW = "new_feature_view";


    private AnalyticsHelper() {

    }

    public static AnalyticsHelper getInstance() {
        if (singleton == null) {
            singleton = new AnalyticsHelper();
        }
        return singleton;
    }

    /**
     * Each method overwrites this field just before using it, so it holds only the instance
     * fetched by the latest call.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    public void logEvent(Activity activity, AnalyticsEvent analyticsEvent) {

        // An event with a name is logged, with an empty bundle when eventData is empty. A null
        // map throws.
        if (analyticsEvent.eventName != null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : analyticsEvent.eventData.entrySet()) {
                // Only Integer, String and Boolean values are copied, and values of any other type
                // are dropped. For example, "count" mapped to 3 becomes an int parameter, while a
                // Long value is left out.
                if (entry.getValue() instanceof Integer) {
                    bundle.putInt(entry.getKey().toString(), (Integer) entry.getValue());
                }
                if (entry.getValue() instanceof String) {
                    bundle.putString(entry.getKey().toString(), entry.getValue().toString());
                }
                if (entry.getValue() instanceof Boolean) {
                    bundle.putBoolean(entry.getKey().toString(), (Boolean) entry.getValue());
                }
            }
            mFirebaseAnalytics.logEvent(analyticsEvent.eventName, bundle);
        }
    }

    public void logUserProperty(Activity activity, String name, boolean value) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // The boolean is sent as the text "true" or "false".
        mFirebaseAnalytics.setUserProperty(name, String.valueOf(value));
    }
}
