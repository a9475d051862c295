/*
 * Checks MainActivity's in-app update check against AppUpdateManager, whose availability a static
 * test flag switches. updateFlow idles the main looper and scans the activities started for result
 * for the update-flow action, returning null when none was started. The available-update test also
 * checks the failure toast and that a cancelled flow is started again.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.session.AuthPreferences;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @After
    public void tearDown() {
        // The flag is static, so it is cleared for later tests.
        AppUpdateManager.setUpdateAvailableForTest(false);
    }

    private static ShadowActivity.IntentForResult updateFlow(ShadowActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Other activities may be started for result too; the loop skips and consumes them on the
        // way.
        for (ShadowActivity.IntentForResult started; (started = activity.getNextStartedActivityForResult()) != null; ) {
            if (AppUpdateManager.ACTION_UPDATE_FLOW.equals(started.intent.getAction())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void noUpdateFlowStartsWhileTheStoreHasNoUpdate() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(updateFlow(shadowOf(activity)));
    }

    @Test
    public void anAvailableUpdateStartsTheFlowAndItsResultsAreHandled() {
        AppUpdateManager.setUpdateAvailableForTest(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = updateFlow(shadow);
        // 1000 is the request code MainActivity uses for the update flow.
        assertEquals(1000, started.requestCode);

        // Waits until startup has set language "1" and fetched the notice before changing
        // language.
        TestSupport.waitFor(() -> "1".equals(AuthPreferences.getInstance(activity).getLangId()) && backend.server.requests.stream().anyMatch(r -> r.path.endsWith("home/notice")));
        activity.updateLanguageAndTenant("2", "2");
        // Result code 1 is neither OK nor cancelled; with language "2" the failure toast is
        // expected in its English string.
        shadow.receiveResult(started.intent, 1, null);
        assertEquals(activity.getString(R.string.upgrade_fail_en), ShadowToast.getTextOfLatestToast());

        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A cancelled flow is started again with the same request code.
        assertEquals(1000, updateFlow(shadow).requestCode);
    }
}
