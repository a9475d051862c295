/*
 * Calls HttpClient directly, and through MainActivity launches, to check how responses reach
 * callbacks and the stored session. The first test sends one request to a path the backend doesn't
 * serve and another after stopping the server, recording codes and messages through one shared
 * callback. The second seeds AuthPreferences with a token and checks that launch replaces the
 * token and session id with the backend's values, while a refused token leaves both unchanged.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.network.http.client.HttpClient;
import com.network.http.client.callback.HttpCallback;
import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.DefaultInfoBean;
import com.telmeria.hongkong.session.AuthPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    /**
     * Holds failure messages only; onSuccess never adds here, so its size counts onFailure calls.
     */
    private final List<Object> results = new ArrayList<>();

    @Test
    public void aMissingPageAndAnUnreachableServerEndInOnFailure() {
        List<Integer> codes = new ArrayList<>();
        HttpCallback<DefaultInfoBean> callback = new HttpCallback<DefaultInfoBean>() {
            @Override
            public void onSuccess(int code, DefaultInfoBean result) {
                codes.add(code);
            }

            @Override
            public void onFailure(int code, String message) {
                codes.add(code);
                results.add(message);
            }
        };
        HttpClient.getInstance().request(RuntimeEnvironment.getApplication(), ApiUrls.siteUrl + "api/no/such", new HashMap<>(), callback);
        TestSupport.waitFor(() -> codes.size() == 1);
        // A path the backend has no route for is expected to end in onFailure with code 404, not
        // in onSuccess.
        assertEquals(Integer.valueOf(404), codes.get(0));
        // Once stopped, the server can't be reached and the next request gets no HTTP answer; only
        // a non-200 code is asserted because no exact code is fixed for that case.
        backend.server.stop();
        HttpClient.getInstance().request(RuntimeEnvironment.getApplication(), ApiUrls.appSiteUrl, new HashMap<>(), callback);
        TestSupport.waitFor(() -> codes.size() == 2);
        // Two messages show that both requests ended in onFailure.
        assertEquals(2, results.size());
        assertNotEquals(Integer.valueOf(200), codes.get(1));
    }

    @Test
    public void launchRefreshesAStoredTokenAndARefusedTokenChangesNothing() {
        AuthPreferences session = AuthPreferences.getInstance(RuntimeEnvironment.getApplication());
        session.setName("85291234567");
        session.setToken("token-85291234567");
        session.setSessionId("old-session");
        // Launch is expected to send the stored token to loginByToken and to store the token and
        // sessionId that the backend holds for this user.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> !session.getToken().equals("token-85291234567"));
        assertEquals(backend.server.user(null, "85291234567").get("token").getAsString(), session.getToken());
        assertEquals(backend.server.user(null, "85291234567").get("sessionId").getAsString(), session.getSessionId());

        session.setToken("refused");
        session.setSessionId("kept-session");
        // Counting requests before the second launch lets the waits below tell its requests apart
        // from those of the first launch.
        int before = backend.server.requests.size();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> backend.server.requests.size() > before + 1);
        // Two loginByToken calls in all means the refused token was sent and answered before the
        // unchanged session is checked.
        TestSupport.waitFor(() -> backend.server.requests.stream().filter(r -> r.path.endsWith("loginByToken")).count() == 2);
        assertEquals("refused", session.getToken());
        assertEquals("kept-session", session.getSessionId());
    }
}
