/*
 * Keeps whether the current user is a pro user in one eagerly created shared instance. The flag
 * starts false and is held only in memory.
 */
package com.dravaza.magiccopy.models;

public class SessionManager {

    private static SessionManager singleton = new SessionManager();
    private boolean isProUser = false;

    /**
     * Initiate Singleton
     */
    private SessionManager() {

    }

    public static SessionManager getInstance() {
        return singleton;
    }

    public boolean checkIfProUser() {
        return isProUser;
    }

    public void setProUser(boolean isProUser) {
        this.isProUser = isProUser;
    }
}
