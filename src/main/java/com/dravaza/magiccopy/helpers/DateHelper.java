package com.dravaza.magiccopy.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    private static DateHelper singleton = new DateHelper();

    private DateHelper() {

    }

    public static DateHelper getInstance() {
        return singleton;
    }

    /**
     * The current date and time as readable text, such as "17 Dec 2026, 07:30 PM".
     */
    public String getDate() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date());
    }

    /**
     * The current time in epoch milliseconds.
     */
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
