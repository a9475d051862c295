/*
 * Holds the setup every test shares. Backend is a JUnit rule whose before resets static state and
 * starts the local backend and whose after stops it, so each test gets a fresh server and session
 * store. fromPage opens a site page in WebViewActivity and lets a bridge call start the screen
 * under test, returning that screen's intent, and waitFor pumps the main looper while background
 * work completes.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.telmeria.hongkong.activity.WebViewActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.JsBridge;

import devicekeystore.AndroidKeyStoreProvider;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopbackend.ShopBackend;

/**
 * What the app's tests share: the backend stand-in, the keystore a device has, and waiting for
 * background work to reach the main thread.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in for one test, with the keystore installed and no cached session file. */
    public static final class Backend extends ExternalResource {
        /**
         * Set in before; tests read its request log to check what the app fetched.
         */
        public ShopBackend server;

        @Override
        protected void before() throws Exception {
            server = setUp();
        }

        @Override
        protected void after() {
            // ExternalResource calls after even when the test fails, so the server is always
            // stopped.
            server.stop();
        }
    }

    /** Starts the backend stand-in, installs the keystore and forgets the cached session file. */
    public static ShopBackend setUp() throws Exception {
        // ButterKnife's flag is static and survives between tests in one JVM, so it is reset
        // first.
        enableClicks();
        AndroidKeyStoreProvider.install();
        // The field is static, so set(null, null) needs no instance; the keystore is installed
        // just before so the next store built uses it.
        Field prefs = AuthPreferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        return ShopBackend.start();
    }

    /**
     * ButterKnife ignores clicks until a runnable it posted has run; a test that ends before that
     * would leave clicks off for the next one.
     */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // A static field again, hence the null target.
        enabled.set(null, true);
    }

    /** Opens a site page, lets it call the bridge and returns the intent of the screen it starts. */
    public static Intent fromPage(Class<?> screen, Consumer<JsBridge> call) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", ApiUrls.siteUrl + "global/services-plan");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        call.accept(new JsBridge(activity));
        // The bridge starts the next screen through the web activity; the shadow records it
        // instead of launching it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Fails at once if the bridge opened a different screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idle runs every task queued on the main looper, including results background threads
            // posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short pause gives background threads time between passes; an interrupt is
                // restored and polling continues until the deadline.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Reached only when the condition never held within the ten seconds.
        fail("condition not reached in time");
    }
}
