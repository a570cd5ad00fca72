package com.dravaza.magiccopy.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseUser;

/**
 * The signed-in user's id, kept here and in the shared preferences "MCSP" under "USER_ID", where
 * MainActivity looks for it, and whether the welcome guide was seen.
 */
public class UserSession {

    private static UserSession singleton = new UserSession();

    private String userId;

    private UserSession() {

    }

    public static UserSession getInstance() {
        return singleton;
    }

    public void setUserId(FirebaseUser user, Context context) {
        userId = user.getUid();
        getPreferences(context).edit().putString("USER_ID", userId).apply();
    }

    /**
     * Null until setUserId is called.
     */
    public String getUserId() {
        return userId;
    }

    public void setHasSeenWelcomeGuide(boolean hasSeen, Context context) {
        getPreferences(context).edit().putBoolean("HAS_SEEN_WELCOME_GUIDE", hasSeen).apply();
    }

    public boolean hasSeenWelcomeGuide(Context context) {
        return getPreferences(context).getBoolean("HAS_SEEN_WELCOME_GUIDE", false);
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("MCSP", Context.MODE_PRIVATE);
    }
}
