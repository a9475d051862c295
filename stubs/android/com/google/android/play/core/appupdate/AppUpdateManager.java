/*
 * Stand-in for the store's in-app update client (com.google.android.play.core.appupdate), not served
 * in this form. It is an app-store stand-in: it answers "no update available" unless a test sets
 * otherwise.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.play.core.f.Task;
import com.google.android.play.core.f.TaskCompletionSource;

public class AppUpdateManager {
    public static final String ACTION_UPDATE_FLOW = "com.google.android.play.core.appupdate.UPDATE_FLOW";
    private static boolean updateAvailable;

    /** For tests only: makes the store answer "update available" with the immediate type allowed. */
    public static void setUpdateAvailableForTest(boolean available) {
        updateAvailable = available;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        TaskCompletionSource<AppUpdateInfo> source = new TaskCompletionSource<>();
        // The task is already complete when returned, while the store client completes it only
        // after the store answers.
        source.setResult(updateAvailable ? new AppUpdateInfo(2, true) : new AppUpdateInfo(1, false));
        return source.getTask();
    }

    /** Starts the store's update screen for a result under the given request code. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (info.updateAvailability() != 2 || !info.isUpdateTypeAllowed(updateType)) {
            return false;
        }
        // A plain action intent is started here rather than the store's own update screen.
        activity.startActivityForResult(new Intent(ACTION_UPDATE_FLOW).putExtra("updateType", updateType), requestCode);
        return true;
    }
}
