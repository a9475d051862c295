/*
 * Sends push broadcasts to the app's receiver and checks the notifications it posts and the web
 * screens they open. pushMessages sends one message-received broadcast per JSON extra, each with
 * the same title and text, then idles the main looper until the shadow notification manager holds
 * that many notifications. The extra's url decides which WebViewActivity page a notification
 * opens, and an imgUrl is fetched from the local backend and makes the image view in the custom
 * content view visible. An opened-notification broadcast starts the page at once, while an extra
 * that is not JSON starts nothing.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.telmeria.hongkong.activity.WebViewActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The shadow records every posted notification, so tests can count and inspect them.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private List<Notification> pushMessages(String... extras) {
        for (String extra : extras) {
            // setPackage limits the broadcast to this app's receivers.
            app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_TITLE, "Sale").putExtra(JPushInterface.EXTRA_MESSAGE, "50% off SIM cards")
                    .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        }
        // Posting can wait on an image download off the main thread, so the count is polled; fewer
        // notifications than extras fails after ten seconds.
        TestSupport.waitFor(() -> notifications.size() == extras.length);
        return notifications.getAllNotifications();
    }

    private static int imageVisibility(Notification notification, Context context) {
        // Inflates the notification's RemoteViews into a throwaway parent so the image view's
        // visibility can be read as it would be displayed.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        return view.findViewById(R.id.content_img).getVisibility();
    }

    @Test
    public void aCustomMessagePostsANotificationThatOpensItsUrl() {
        String url = "http://127.0.0.1:8088/global/promo/5g";
        Notification notification = pushMessages("{\"url\":\"" + url + "\",\"imgUrl\":\"http://127.0.0.1:8088/images/push.png\"}").get(0);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off SIM cards", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification channel id is the app's package name.
        assertEquals(app.getPackageName(), notification.getChannelId());
        // contentIntent is a PendingIntent; its shadow exposes the wrapped intent without sending
        // it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(url, opens.getStringExtra("url"));
        // The backend's request log proves the image was actually fetched.
        assertTrue(backend.server.requests.stream().anyMatch(r -> r.path.equals("/images/push.png")));
        assertEquals(View.VISIBLE, imageVisibility(notification, app));
    }

    @Test
    public void aMessageWithoutAnImagePostsWithTheImageViewGone() {
        Notification notification = pushMessages("{\"url\":\"http://127.0.0.1:8088/ss\"}").get(0);
        assertEquals(View.GONE, imageVisibility(notification, app));
    }

    @Test
    public void eachOfTwoNotificationsOpensItsOwnUrl() throws Exception {
        for (Notification notification : pushMessages("{\"url\":\"http://127.0.0.1:8088/global/promo/first\"}",
                "{\"url\":\"http://127.0.0.1:8088/global/promo/second\"}")) {
            // Sending each pending intent starts its activity, which the application shadow
            // records instead of launching.
            notification.contentIntent.send();
        }
        // A set is compared because the start order is not asserted; both urls must appear, so
        // each notification has to carry its own url rather than sharing one.
        Set<String> opened = new HashSet<>();
        // Drains the queue of started activities until it returns null.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened.add(started.getStringExtra("url"));
        }
        assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1:8088/global/promo/first",
                "http://127.0.0.1:8088/global/promo/second")), opened);
    }

    @Test
    public void anOpenedNotificationStartsTheWebPageAndBadExtrasStartNothing() {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"http://127.0.0.1:8088/global/notice\"}"));
        // A condition that is already true makes waitFor idle the main looper once, enough for the
        // receiver to run.
        TestSupport.waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8088/global/notice", started.getStringExtra("url"));

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "not json"));
        TestSupport.waitFor(() -> true);
        // The earlier start was consumed above, so null here means the bad extra started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
