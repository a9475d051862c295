/*
 * Covers MainActivity's tab bar and tab web page, back-press exit, the toAppIndex broadcast and
 * location reporting, all against the Backend rule's server. launch() returns once the notice
 * request is recorded, which marks that start-up requests have gone out. select() switches tabs
 * through setSelector and idles the main looper. tabUrl() reads the last URL the shared webview
 * loaded, and query() splits it into a name-to-value map so session parameters can be checked.
 * Session values are written to AuthPreferences before selecting the tab whose URL should carry
 * them.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.activity.TabWebViewActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.fragment.HomeFragment;
import com.telmeria.hongkong.session.AuthPreferences;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    /**
     * The app's shared session preferences; tests write into them to control what the activity
     * sends.
     */
    private AuthPreferences session;

    @Before
    public void setUp() throws Exception {
        session = AuthPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the notice request is awaited, because these tests don't rely on the home content
        // being loaded.
        TestSupport.waitFor(() -> backend.server.requests.stream().anyMatch(r -> r.path.endsWith("home/notice")));
        return activity;
    }

    private static void select(MainActivity activity, int index) {
        activity.setSelector(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tabUrl(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * getQueryParameter returns the first value for a repeated name, so duplicates keep their
     * first value; a URL without a query gives an empty map.
     */
    private static Map<String, String> query(String url) {
        Map<String, String> params = new java.util.HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    @Test
    public void launchShowsTheGlobalTabsAndTheHomePage() {
        MainActivity activity = launch();
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] names = new String[tabs.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
        }
        // Tab labels for the default site, in order; indexes 2 and 4 are used below as the plans
        // and account tabs.
        assertArrayEquals(new String[]{"首頁", "熱門優惠", "服務計劃", "數據卡", "我的"}, names);
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    @Test
    public void tabsLoadTheTenantsPagesWithTheSessionParameters() {
        MainActivity activity = launch();
        select(activity, 2);
        String plans = tabUrl(activity);
        // The URL is passed as the assertion message so a failed prefix check shows what was
        // actually loaded.
        assertTrue(plans, plans.startsWith(ApiUrls.siteUrl + "global/services-plan?"));
        // The default session sends langId 1 and region /global.
        assertEquals("1", query(plans).get("langId"));
        assertEquals("/global", query(plans).get("region"));
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Exactly one tab, the selected one at index 2, is marked selected.
            assertEquals(i == 2, tabs.getChildAt(i).isSelected());
        }
        assertEquals("電訊商店", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());

        // Set after launch but before selecting tab 4, whose URL must carry these values.
        session.setSessionId("session-1");
        session.setToken("token-1");
        select(activity, 4);
        Map<String, String> account = query(tabUrl(activity));
        assertTrue(tabUrl(activity).startsWith(ApiUrls.siteUrl + "ss?"));
        assertEquals("session-1", account.get("sessionId"));
        assertEquals("token-1", account.get("token"));

        // Switching to language 2 and tenant 11 makes tab 3 load entry 2 of the uk_url array, and
        // the tab labels change to English.
        activity.updateLanguageAndTenant("2", "11");
        select(activity, 3);
        String[] ukUrls = activity.getResources().getStringArray(R.array.uk_url);
        assertTrue(tabUrl(activity).startsWith(ukUrls[2] + "?"));
        assertEquals("Plans", ((TextView) ((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(2)).getText().toString());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity activity = launch();
        // The first press only warns with a toast and keeps the activity open.
        activity.onBackPressed();
        assertTrue(!activity.isFinishing());
        assertEquals(activity.getString(R.string.click_exit_traditional), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // System.exit can't be observed directly, so this security manager turns the exit into a
        // SecurityException, allows every other permission, and is replaced by the previous
        // manager in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            activity.onBackPressed();
            fail("the second press did not leave");
        } catch (SecurityException expected) {
            // The activity is already finishing when the exit is attempted, so isFinishing holds
            // as the exception arrives.
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void toAppIndexSelectsTheAccountTabForLoginTypeTwo() {
        MainActivity activity = launch();
        // Login type 2 is set before the broadcast, which is expected to select the account tab at
        // index 4 for this type.
        session.setLoginType("2");
        activity.sendBroadcast(new Intent("toAppIndex"));
        TestSupport.waitFor(() -> ((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(4).isSelected());
        assertTrue(tabUrl(activity).startsWith(ApiUrls.siteUrl + "ss"));
    }

    @Test
    public void aLinkWithoutAQueryOpensTheTabWebPage() {
        MainActivity activity = launch();
        select(activity, 1);
        WebView webView = activity.findViewById(R.id.webview);
        // Returning true means the tab webview doesn't load the link itself; an activity is
        // started for it instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ApiUrls.siteUrl + "global/shop/sim"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Intents with no component, such as implicit ones, are skipped to reach the
        // TabWebViewActivity start.
        while (started != null && started.getComponent() == null) {
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(TabWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ApiUrls.siteUrl + "global/shop/sim", started.getStringExtra("url"));
    }

    @Test
    public void theTabPageRefusesGoogleAndItsCloseButtonReturnsHome() {
        MainActivity activity = launch();
        select(activity, 2);
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.google.com/"));
        // The toast is checked only after the main looper has run the work queued by the refused
        // URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("国内不能访问google,拦截该url", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A same-site link with a query returns false, so the webview loads it in place, unlike
        // the query-less link in the previous test.
        assertEquals(false, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ApiUrls.siteUrl + "global/shop?page=2"));

        // web_finish should return to the first tab and make the HomeFragment visible again.
        activity.findViewById(R.id.web_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(0).isSelected());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
    }

    @Test
    public void thePositionReachesTheBackendWithThePushId() {
        // Location permissions are granted and a GPS fix is simulated before launch, so the
        // activity can report a position at start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.28);
        location.setLongitude(114.16);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        // Tenant 10 is expected to report region us, and tenant 2 region global; the token is the
        // JPush registration ID.
        session.setTenantId("10");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> !backend.server.locations.isEmpty());
        Map<String, String> recorded = backend.server.locations.get(0);
        // Coordinates are compared as the strings the backend recorded.
        assertEquals("22.28", recorded.get("latitude"));
        assertEquals("114.16", recorded.get("longitude"));
        assertEquals("us", recorded.get("region"));
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()), recorded.get("token"));

        session.setTenantId("2");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second launch adds a second record rather than replacing the first, so index 1 holds
        // the tenant 2 report.
        TestSupport.waitFor(() -> backend.server.locations.size() == 2);
        assertEquals("global", backend.server.locations.get(1).get("region"));
    }
}
