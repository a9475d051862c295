/*
 * Stand-in for the store's in-app update client (com.google.android.play.core.appupdate), not served
 * in this form. It is an app-store stand-in: it answers "no update available" unless a test sets
 * otherwise.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        // The context is ignored here.
        return new AppUpdateManager();
    }
}
