package com.telmeria.hongkong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.network.http.client.HttpClient;
import com.network.http.client.callback.HttpCallback;
import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.DefaultInfoBean;
import com.telmeria.hongkong.bean.UploadImgBean;
import com.telmeria.hongkong.session.AuthPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopbackend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private final List<Object> results = new ArrayList<>();

    private ShopBackend.Request last() {
        return backend.server.requests.get(backend.server.requests.size() - 1);
    }

    @Test
    public void aGetIsDecodedIntoTheCallbacksTypeOnTheMainThread() {
        Map<String, String> params = new HashMap<>();
        params.put("langId", "2");
        HttpClient.getInstance().request(RuntimeEnvironment.getApplication(), ApiUrls.appSiteUrl, params, new HttpCallback<DefaultInfoBean>() {
            @Override
            public void onSuccess(int code, DefaultInfoBean result) {
                results.add(Looper.myLooper() == Looper.getMainLooper());
                results.add(result);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add(message);
            }
        });
        TestSupport.waitFor(() -> !results.isEmpty());
        assertEquals(true, results.get(0));
        assertEquals("2", ((DefaultInfoBean) results.get(1)).getData().getTenantId());
        assertEquals("GET", last().method);
        assertEquals("2", last().params.get("langId"));
    }

    @Test
    public void formJsonAndMultipartPostsReachTheBackendAsSent() throws Exception {
        HttpCallback<Object> ignore = new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, Object result) {
                results.add(result);
            }

            @Override
            public void onFailure(int code, String message) {
                results.add(message);
            }
        };
        Map<String, Object> form = new HashMap<>();
        form.put("latitude", "22.3");
        form.put("longitude", "114.1");
        HttpClient.getInstance().requestWithParams(RuntimeEnvironment.getApplication(), ApiUrls.recordLocationUrl, form, ignore);
        TestSupport.waitFor(() -> results.size() == 1);
        assertTrue(last().contentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("114.1", backend.server.locations.get(0).get("longitude"));

        Map<String, Object> json = new HashMap<>();
        json.put("userName", "85291234567");
        json.put("token", "wrong");
        HttpClient.getInstance().requestWithBody(RuntimeEnvironment.getApplication(), ApiUrls.loginByTokenUrl, json, ignore);
        TestSupport.waitFor(() -> results.size() == 2);
        assertTrue(last().contentType.startsWith("application/json"));
        assertEquals("wrong", last().params.get("token"));

        File file = File.createTempFile("avatar", ".jpg");
        byte[] image = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 0, (byte) 0xff, (byte) 0xd9};
        Files.write(file.toPath(), image);
        HttpClient.getInstance().upload(RuntimeEnvironment.getApplication(), ApiUrls.uploadImgUrl, file, new HttpCallback<UploadImgBean>() {
            @Override
            public void onSuccess(int code, UploadImgBean result) {
                results.add(result.getData().getImgUrl());
            }

            @Override
            public void onFailure(int code, String message) {
                results.add(message);
            }
        });
        TestSupport.waitFor(() -> results.size() == 3);
        String uploaded = (String) results.get(2);
        assertTrue(last().contentType.startsWith("multipart/form-data"));
        assertArrayEquals(image, new java.net.URL(ApiUrls.siteUrl + uploaded).openStream().readAllBytes());
    }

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
        assertEquals(Integer.valueOf(404), codes.get(0));
        backend.server.stop();
        HttpClient.getInstance().request(RuntimeEnvironment.getApplication(), ApiUrls.appSiteUrl, new HashMap<>(), callback);
        TestSupport.waitFor(() -> codes.size() == 2);
        assertEquals(2, results.size());
        assertNotEquals(Integer.valueOf(200), codes.get(1));
    }

    @Test
    public void launchRefreshesAStoredTokenAndARefusedTokenChangesNothing() {
        AuthPreferences session = AuthPreferences.getInstance(RuntimeEnvironment.getApplication());
        session.setName("85291234567");
        session.setToken("token-85291234567");
        session.setSessionId("old-session");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> !session.getToken().equals("token-85291234567"));
        assertEquals(backend.server.user(null, "85291234567").get("token").getAsString(), session.getToken());
        assertEquals(backend.server.user(null, "85291234567").get("sessionId").getAsString(), session.getSessionId());

        session.setToken("refused");
        session.setSessionId("kept-session");
        int before = backend.server.requests.size();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> backend.server.requests.size() > before + 1);
        TestSupport.waitFor(() -> backend.server.requests.stream().filter(r -> r.path.endsWith("loginByToken")).count() == 2);
        assertEquals("refused", session.getToken());
        assertEquals("kept-session", session.getSessionId());
    }
}
