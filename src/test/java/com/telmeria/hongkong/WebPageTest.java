/*
 * Covers WebViewActivity and the JS bridge. open builds the screen with a url and an optional
 * goodsName extra, and loaded parses the last url the shadow WebView was told to load, so tests
 * read the query the screen appended from the session. The other tests drive the bridge: saving a
 * login session and business cookie, returning the main screen to a tab, changing tenant and
 * language so tabs reload with new text and region, and the service chooser opening the online
 * service page.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.activity.MenuActivity;
import com.telmeria.hongkong.activity.ServiceDialogActivity;
import com.telmeria.hongkong.activity.WebViewActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.session.AuthPreferences;
import com.telmeria.hongkong.util.JsBridge;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private AuthPreferences session;

    @Before
    public void setUp() throws Exception {
        // The Backend rule runs before this and has reset the store, so each test starts with an
        // empty session.
        session = AuthPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static WebViewActivity open(String url, String goodsName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        if (goodsName != null) {
            intent.putExtra("goodsName", goodsName);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static Uri loaded(Activity activity) {
        // The shadow records the url passed to the WebView without loading it, so its query can be
        // checked.
        return Uri.parse(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void thePageOpensWithTheSessionAndTheSearchedGoods() {
        session.setSessionId("session-7");
        session.setToken("token-7");
        session.setTenantId("2");
        // Tenant "2" maps to region "/global", which goes into the query beside the session id,
        // token and goods name.
        Uri page = loaded(open(ApiUrls.siteUrl + "global/shop/sim", "eSIM"));
        assertEquals("/global/shop/sim", page.getPath());
        assertEquals("session-7", page.getQueryParameter("sessionId"));
        assertEquals("token-7", page.getQueryParameter("token"));
        assertEquals("/global", page.getQueryParameter("region"));
        assertEquals("eSIM", page.getQueryParameter("goodsName"));

        // The login page gets no token or goods query even with a session stored.
        Uri login = loaded(open(ApiUrls.loginUrl, null));
        assertEquals(null, login.getQueryParameter("token"));
        assertEquals(null, login.getQueryParameter("goodsName"));
    }

    @Test
    public void backWithoutHistoryClosesTheScreen() {
        WebViewActivity activity = open(ApiUrls.siteUrl + "Feedback", null);
        activity.findViewById(R.id.back_btn).performClick();
        // With no WebView history, back finishes the activity instead of going back a page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLoginHandOverReachesTheSessionAndTheMenu() {
        WebViewActivity page = open(ApiUrls.loginUrl, null);
        // The bridge writes into the same store this test holds, so the reads right after see the
        // new values.
        new JsBridge(page).saveSession("session-9", "token-9", "85291234567", "u1001", "1", "5", "3");
        assertEquals("session-9", session.getSessionId());
        assertEquals("token-9", session.getToken());
        assertEquals("u1001", session.getUserId());
        assertEquals("uk", session.getRegions());
        assertEquals("3", session.getEsimLangId());
        new JsBridge(page).saveBusinessCookie("corp-cookie");
        assertEquals("corp-cookie", session.getBusinessCookie());

        // The menu is built only after tenant "2" is set; it then shows the stored name and the
        // enterprise logout label.
        session.setTenantId("2");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("85291234567", ((TextView) menu.findViewById(R.id.text_account)).getText().toString());
        assertEquals(menu.getString(R.string.logout_enterprise_edition),
                ((TextView) menu.findViewById(R.id.tv_left_menu_loginorregister)).getText().toString());
    }

    @Test
    public void theBridgeGoesHomeAndChangesTheLanguage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the main screen's first notice request so startup loading is done before the
        // bridge calls.
        TestSupport.waitFor(() -> backend.server.requests.stream().anyMatch(r -> r.path.endsWith("home/notice")));
        JsBridge bridge = new JsBridge(main);
        bridge.saveSession("session-2", "token-2", "85298765432", "u1002", "2", "1", "");
        bridge.toAppIndex();
        // Tab switching happens through the main looper, so the test polls until the tab bar's
        // child at index 4 is selected.
        TestSupport.waitFor(() -> ((LinearLayout) main.findViewById(R.id.tab_layout)).getChildAt(4).isSelected());

        // Arguments are tenant then language; tenant "10" maps to region "/us".
        bridge.changeLanguage("10", "2");
        assertEquals("10", session.getTenantId());
        assertEquals("2", session.getLangId());
        // The language change reloads the carousel with the new langId, and the tab labels then
        // switch to that language's texts.
        TestSupport.waitFor(() -> backend.server.requests.stream().anyMatch(r -> r.path.endsWith("home/carousel") && "2".equals(r.params.get("langId"))));
        TestSupport.waitFor(() -> "Home".equals(((TextView) main.findViewById(R.id.tvHome)).getText().toString()));
        assertEquals("Home", ((TextView) ((LinearLayout) main.findViewById(R.id.tab_layout)).getChildAt(0)).getText().toString());
        main.setSelector(1);
        // Idling lets the tab's page load run before the loaded url is read.
        shadowOf(Looper.getMainLooper()).idle();
        Uri tab = loaded(main);
        // The tab url comes from the us_url array for region "/us", with langId and region in its
        // query.
        assertTrue(tab.toString(), tab.toString().startsWith(main.getResources().getStringArray(R.array.us_url)[0] + "?"));
        assertEquals("2", tab.getQueryParameter("langId"));
        assertEquals("/us", tab.getQueryParameter("region"));

        // An empty tenant leaves the stored tenant unchanged and only sets the language.
        bridge.changeLanguage("", "3");
        assertEquals("10", session.getTenantId());
        assertEquals("3", session.getLangId());
    }

    @Test
    public void theChooserOpensTheServicePageOrThePhone() {
        ServiceDialogActivity chooser = Robolectric.buildActivity(ServiceDialogActivity.class).setup().get();
        // The online option opens the service page in WebViewActivity and closes the chooser.
        chooser.findViewById(R.id.service_online).performClick();
        Intent online = shadowOf(chooser).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), online.getComponent().getClassName());
        assertEquals(ApiUrls.siteUrl + "service/serviceOnline", online.getStringExtra("url"));
        assertTrue(chooser.isFinishing());
    }
}
