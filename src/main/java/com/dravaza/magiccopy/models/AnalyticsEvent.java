/*
 * Pairs an event name with its key-to-value data, which AnalyticsHelper turns into Firebase
 * parameters.
 */
package com.dravaza.magiccopy.models;

import java.util.HashMap;

public class AnalyticsEvent {
    public String eventName;
    public HashMap<String, Object> eventData;

    public AnalyticsEvent(String eventName, HashMap<String, Object> eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
}
