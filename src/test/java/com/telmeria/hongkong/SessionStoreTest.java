/*
 * Checks AuthPreferences, the session store kept in the "login" shared preferences file. With the
 * keystore provider installed, keys and values must be written encrypted, so rawFile dumps every
 * entry as key=value text and the test searches it for plain names and values. With the provider
 * uninstalled the store falls back to plain text and still works. A tenant id maps to a region
 * path, and clearSession empties the session fields but keeps tenant and language.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telmeria.hongkong.session.AuthPreferences;

import devicekeystore.AndroidKeyStoreProvider;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Reinstalls the provider after the fallback test removes it, so later tests in the same
        // JVM see a keystore again.
        AndroidKeyStoreProvider.install();
    }

    private String rawFile() {
        StringBuilder raw = new StringBuilder();
        // getAll returns every stored entry, so the dump covers whatever keys the store chose.
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("login", Context.MODE_PRIVATE).getAll().entrySet()) {
            raw.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return raw.toString();
    }

    @Test
    public void theSessionIsStoredEncryptedAndReadBack() throws Exception {
        AuthPreferences session = AuthPreferences.getInstance(context);
        session.setToken("secret-token-123");
        session.setName("85291234567");
        assertEquals("secret-token-123", session.getToken());
        assertEquals("85291234567", session.getName());
        // A fresh store reports a first launch; the Backend rule cleared the cached preferences
        // before this test.
        assertTrue(session.isFirst());
        session.setFirst(false);
        assertFalse(session.isFirst());
        String raw = rawFile();
        // The raw dump is the failure message so a leak is visible; checking for "false" shows the
        // boolean was stored encrypted too.
        assertFalse(raw, raw.contains("token") || raw.contains("secret-token-123") || raw.contains("name") || raw.contains("85291234567")
                || raw.contains("isFirst") || raw.contains("false"));
    }

    @Test
    public void withoutAKeystoreThePlainFallbackKeepsWorking() {
        // Uninstalled before the store is first obtained in this test, so it is set up without a
        // keystore.
        AndroidKeyStoreProvider.uninstall();
        AuthPreferences session = AuthPreferences.getInstance(context);
        session.setToken("plain-token");
        assertEquals("plain-token", session.getToken());
        assertTrue(rawFile().contains("plain-token"));
    }

    @Test
    public void tenantSetsTheRegionAndClearingTheSessionKeepsTenantAndLanguage() {
        AuthPreferences session = AuthPreferences.getInstance(context);
        session.setTenantId("10");
        session.setLangId("2");
        session.setSessionId("s-1");
        session.setToken("t-1");
        session.setName("n-1");
        // Tenant "10" gives region "/us", while tenant "2" gives "/global" in the web page test.
        assertEquals("/us", session.getRegion());
        session.clearSession();
        // Cleared fields read back as empty strings, not null.
        assertEquals("", session.getSessionId());
        assertEquals("", session.getToken());
        assertEquals("", session.getName());
        assertEquals("10", session.getTenantId());
        assertEquals("2", session.getLangId());
    }
}
