/*
 * Stand-in for the store's in-app update client (com.google.android.play.core.appupdate), not served
 * in this form. It is an app-store stand-in: it answers "no update available" unless a test sets
 * otherwise.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availability;
    private final boolean immediateAllowed;

    AppUpdateInfo(int availability, boolean immediateAllowed) {
        this.availability = availability;
        this.immediateAllowed = immediateAllowed;
    }

    /** 1: no update available, 2: update available. */
    public int updateAvailability() {
        return availability;
    }

    /** 1 is the immediate type. */
    public boolean isUpdateTypeAllowed(int updateType) {
        // The flexible type (0) is never allowed here, while the store can allow both types.
        return immediateAllowed && updateType == 1;
    }
}
