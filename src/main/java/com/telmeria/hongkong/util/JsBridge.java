package com.telmeria.hongkong.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.telmeria.hongkong.activity.PDFActivity;
import com.telmeria.hongkong.activity.ServiceDialogActivity;
import com.telmeria.hongkong.session.AuthPreferences;

/**
 * The "android" object of the app's web views: the site hands over what only it knows.
 */
public class JsBridge {
    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called by the login page with the new session.
     */
    @JavascriptInterface
    public void saveSession(String sessionId, String token, String name, String userId, String loginType, String regionCode, String esimLangId) {
        AuthPreferences session = AuthPreferences.getInstance(activity);
        session.setSessionId(sessionId);
        session.setToken(token);
        session.setName(name);
        session.setUserId(userId);
        session.setLoginType(loginType);
        session.setRegionCode(regionCode);
        session.setEsimLangId(esimLangId);
    }

    @JavascriptInterface
    public void saveBusinessCookie(String cookie) {
        AuthPreferences.getInstance(activity).setBusinessCookie(cookie);
    }

    @JavascriptInterface
    public void toAppIndex() {
        activity.sendBroadcast(new Intent("toAppIndex"));
    }

    @JavascriptInterface
    public void changeLanguage(String regionId, String langId) {
        AuthPreferences session = AuthPreferences.getInstance(activity);
        if (!TextUtils.isEmpty(regionId)) {
            session.setTenantId(regionId);
        }
        session.setLangId(langId);
        activity.sendBroadcast(new Intent("com.telmeria.hongkong.broadcast").putExtra("regionId", regionId).putExtra("langId", langId));
    }

    @JavascriptInterface
    public void openPdf(String url) {
        activity.startActivity(new Intent(activity, PDFActivity.class).putExtra("url", url));
    }

    @JavascriptInterface
    public void openService() {
        activity.startActivity(new Intent(activity, ServiceDialogActivity.class));
    }
}
