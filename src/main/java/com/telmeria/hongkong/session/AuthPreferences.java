/*
 * Keeps login session, tenant, language, region and first-launch settings in one process-wide
 * instance backed by a "login" preferences store, encrypted when the key store allows and plain
 * otherwise. Every setter goes through save, which reopens the store and commits synchronously.
 * Getters go through load, which opens the store only when none is held yet. The store handle and
 * mContext are static and shared, so getInstance must have been given a non-null context before
 * the first read or write. setTenantId also rewrites the stored region path.
 */
package com.telmeria.hongkong.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telmeria.hongkong.util.security.KeyStoreHelper;
import com.telmeria.hongkong.util.security.SecurePreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class AuthPreferences {

    /**
     * The setters assign these in-memory copies, but every getter reads the stored value instead.
     */
    private String sessionId = "";
    private String token = "";
    private String name = "";

    private String userId;

    private String tenantId = "";
    private String langId = "";
    private static Context mContext;

    private String esimLangId = "";
    private String businessCookie;
    private int langPosition = 0;

    private String region = "";
    private String regions = "";

    private String loginType;

    private AuthPreferences() {
    }

    private static SharedPreferences prefs;

    public static AuthPreferences getInstance(Context context) {
        // TabCommonFragment asks before it is attached, with no context yet: keep the last one.
        if (context != null) {
            mContext = context;
        }
        // The holder class is initialized on first use, so the single instance is created lazily,
        // once, and the same object is returned on every call.
        return SingletonHolder.instance;
    }

    // Opens the encrypted "login" preferences, falling back to plain preferences on failure.
    private static SharedPreferences openPreferences() {
        SharedPreferences sharedPreferences;
        try {
            // Keys use a deterministic scheme (SIV), so the same key name finds the same encrypted
            // entry each time; values use GCM.
            sharedPreferences= SecurePreferences.create("login",
                    KeyStoreHelper.getOrCreateAlias(KeyStoreHelper.DEFAULT_KEY_SPEC),
                    mContext,
                    SecurePreferences.KeyScheme.AES256_SIV,
                    SecurePreferences.ValueScheme.AES256_GCM);

        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
            // The fallback opens a store with the same name, but private and unencrypted.
            sharedPreferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);

        }
        return sharedPreferences;
    }

    public void setFirst(boolean isFirst) {
        prefs = openPreferences();
        // commit writes synchronously, so a following isFirst call sees the new value.
        prefs.edit().putBoolean("isFirst", isFirst).commit();
    }

    public boolean isFirst() {
        if (prefs == null) {
            prefs = openPreferences();
        }
        // Defaults to true, so a store with no entry reports a first launch until setFirst(false)
        // is called.
        return prefs.getBoolean("isFirst", true);
    }

    public String getBusinessCookie() {
        return load("businessCookie", "");
    }

    public void setBusinessCookie(String businessCookie) {
        this.businessCookie = businessCookie;
        save("businessCookie", this.businessCookie);
    }

    public String getTenantId() {
        return load("tenantId", "");
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
        save("tenantId", this.tenantId);
        // Runs after the tenant is saved, so the region follows the tenant: setTenantId("10")
        // stores tenantId "10" and region "/us".
        setRegion(tenantId);
    }

    public String getLangId() {
        // Falls back to "1" when no language has been stored.
        return load("langId", "1");
    }

    public void setLangId(String langId) {
        this.langId = langId;
        save("langId", this.langId);
    }

    public String getEsimLangId() {
        return load("esimLangId", "");
    }

    public void setEsimLangId(String esimLangId) {
        this.esimLangId = esimLangId;
        save("esimLangId", this.esimLangId);
    }

    public String getSessionId() {
        return load("sessionId", "");
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        save("sessionId", this.sessionId);
    }

    public String getToken() {
        return load("token", "");
    }

    public void setToken(String token) {
        this.token = token;
        save("token", this.token);
    }

    public String getUserId() {
        return load("userId", "");
    }

    public void setUserId(String userId) {
        this.userId = userId;
        save("userId", this.userId);
    }

    public String getName() {
        return load("name", "");
    }

    public void setName(String name) {
        this.name = name;
        save("name", this.name);
    }


    public String getRegion() {
        return load("region", "");
    }

    // Maps a tenant id to its region path; unknown ids keep the previous region.
    public void setRegion(String tenantId) {

        // region is the instance field and is not read back from storage, so an unmatched id such
        // as "5" saves the last region set in this process, or "" on a fresh instance.
        if (TextUtils.equals(tenantId, "176")) {
            region = "/cn";
        } else if (TextUtils.equals(tenantId, "2")) {
            region = "/global";
        } else if (TextUtils.equals(tenantId, "11")) {
            region = "/uk";
        } else if (TextUtils.equals(tenantId, "10")) {
            region = "/us";
        } else if (TextUtils.equals(tenantId, "177")) {
            region = "/tw";
        } else if (TextUtils.equals(tenantId, "4")) {
            region = "/jp";
        } else if (TextUtils.equals(tenantId, "181")) {
            region = "/au";
        } else if (TextUtils.equals(tenantId, "178")) {
            region = "/kr";
        } else if (TextUtils.equals(tenantId, "9")) {
            region = "/sg";
        }



        // Saved on every call, even when the id matched no branch.
        save("region", region);
    }

    public String getRegions() {
        return load("regions", "");
    }

    /**
     * Writes the "regions" key that getRegions reads, without the leading slash that setRegion's
     * "region" path has. For example "3" stores "us", and any other code stores "". A null code
     * throws, because a switch on a String needs a non-null value.
     */
    public void setRegionCode(String code) {
        String regionName = "";
        switch (code) {
            case "1":
                regionName = "global";
                break;
            case "3":
                regionName = "us";
                break;
            case "5":
                regionName = "uk";
                break;
            default:
                break;
        }
        save("regions", regionName);
    }


    public String getLoginType() {
        // Falls back to "1" when no login type has been stored.
        return load("loginType", "1");
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
        save("loginType", this.loginType);
    }

    private void save(String key, String value) {
        // Each write reopens the store and replaces the shared handle that load and isFirst then
        // reuse.
        prefs = openPreferences();
        prefs.edit().putString(key, value).commit();
    }

    private String load(String key, String defaultValue) {
        // Opens the store only on the first read when no handle is held yet; later reads reuse
        // whichever handle the last save or setFirst left.
        if (prefs == null) {
            prefs = openPreferences();
        }
        return prefs.getString(key, defaultValue);
    }

    /**
     * Clears only session id, token and name; tenant, language, region, regions, userId, loginType
     * and the first-launch flag stay stored.
     */
    public void clearSession() {
        save("sessionId", "");
        save("token", "");
        save("name", "");
        this.sessionId = "";
        this.token = "";
        this.name = "";
    }

    private static class SingletonHolder {
        private static final AuthPreferences instance = new AuthPreferences();
    }

}
