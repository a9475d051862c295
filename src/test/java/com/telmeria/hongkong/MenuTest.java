/*
 * Exercises MenuActivity: the expandable category list, the region and language pickers, search,
 * the account panel with logout, and avatar upload. All tests run against the Backend rule's
 * server, with tenant 2 set before each test. open() returns once the category list, account list,
 * region list and language row are all filled. rows() renders the list as ID:PARENTID:name entries
 * so a whole tree state can be compared as one string. The pickers finish the activity with
 * tenantId and langId in the result intent, the same extras HomePageTest feeds back to
 * MainActivity, and also store them in AuthPreferences.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telmeria.hongkong.activity.MenuActivity;
import com.telmeria.hongkong.activity.WebViewActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.bean.TreePoint;
import com.telmeria.hongkong.session.AuthPreferences;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();
    private AuthPreferences session;

    @Before
    public void setUp() throws Exception {
        session = AuthPreferences.getInstance(RuntimeEnvironment.getApplication());
        // Tests assume tenant 2 unless they override it before opening the menu.
        session.setTenantId("2");
    }

    private MenuActivity open() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TestSupport.waitFor(() -> ((ListView) menu.findViewById(R.id.left_menu_list)).getAdapter().getCount() > 0
                && ((RecyclerView) menu.findViewById(R.id.account_recycler)).getAdapter().getItemCount() > 0
                && ((RecyclerView) menu.findViewById(R.id.region_recycler)).getAdapter().getItemCount() > 0
                && ((ViewGroup) menu.findViewById(R.id.language_choice_layout)).getChildCount() > 0);
        return menu;
    }

    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every adapter item is cast to TreePoint; the final trim removes the trailing space
            // so entries are joined by single spaces.
            TreePoint point = (TreePoint) list.getAdapter().getItem(i);
            rows.append(point.getID()).append(':').append(point.getPARENTID()).append(':').append(point.getCatName()).append(' ');
        }
        return rows.toString().trim();
    }

    private static void clickItem(RecyclerView recycler, int position) {
        // Measuring and laying out over a tall area creates view holders, so the wanted position
        // has one to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCategoryTreeIsOrderedExpandsAndOpensItsLeaves() {
        MenuActivity menu = open();
        // The account list starts hidden, and with no session values set here, toggling leaves it
        // hidden, unlike theExitEntryLogsOut.
        assertEquals(View.GONE, menu.findViewById(R.id.account_recycler).getVisibility());
        toggleAccount(menu);
        assertEquals(View.GONE, menu.findViewById(R.id.account_recycler).getVisibility());
        ListView list = menu.findViewById(R.id.left_menu_list);
        // At first only the roots, those with PARENTID 0, are shown, in ID order.
        assertEquals("1001:0:手機 1006:0:上網卡", rows(list));
        // Clicking a parent inserts its direct children right after it; 1003 appears only once
        // 1002 at position 1 is expanded, and 1004 once 1003 at position 2 is expanded.
        list.performItemClick(null, 0, 0);
        assertEquals("1001:0:手機 1002:1001:智能手機 1005:1001:配件 1006:0:上網卡", rows(list));
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 2, 2);
        assertEquals("1001:0:手機 1002:1001:智能手機 1003:1002:安卓 1004:1003:旗艦 1005:1001:配件 1006:0:上網卡", rows(list));
        // Collapsing root 1001 hides its whole subtree, not just its direct children, leaving the
        // two roots.
        list.performItemClick(null, 0, 0);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is now leaf 1006, which opens WebViewActivity with its page URL and its name
        // as goodsName.
        list.performItemClick(null, 1, 1);
        Intent leaf = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals(ApiUrls.siteUrl + "global/shop/sim", leaf.getStringExtra("url"));
        assertEquals("上網卡", leaf.getStringExtra("goodsName"));
    }

    @Test
    public void pickingARegionStoresTheTenantAndReturnsItsLanguage() {
        MenuActivity menu = open();
        RecyclerView regions = menu.findViewById(R.id.region_recycler);
        // Three regions are listed, and the label shows the region of the default tenant.
        assertEquals(3, regions.getAdapter().getItemCount());
        assertEquals("環球", ((TextView) menu.findViewById(R.id.region)).getText().toString());
        clickItem(regions, 1);
        // The region pick is awaited, while the language pick below is asserted as finishing at
        // once.
        TestSupport.waitFor(menu::isFinishing);
        Intent result = shadowOf(menu).getResultIntent();
        // The region at position 1 is tenant 10, which is returned with language 2.
        assertEquals("10", result.getStringExtra("tenantId"));
        assertEquals("2", result.getStringExtra("langId"));
        assertEquals("10", session.getTenantId());
        assertEquals("2", session.getLangId());
    }

    @Test
    public void aSavedTenantOutsideTheListedRegionsLeavesTheRegionBlank() {
        session.setTenantId("176");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) menu.findViewById(R.id.region_recycler)).getAdapter().getItemCount() == 3);
        // A saved tenant that none of the three regions matches gives an empty label rather than a
        // default one.
        assertEquals("", ((TextView) menu.findViewById(R.id.region)).getText().toString());
    }

    @Test
    public void pickingALanguageStoresAndReturnsIt() {
        MenuActivity menu = open();
        ViewGroup languages = menu.findViewById(R.id.language_choice_layout);
        assertEquals(3, languages.getChildCount());
        // The third language gives langId 3, while the tenant stays the stored 2.
        languages.getChildAt(2).performClick();
        assertTrue(menu.isFinishing());
        assertEquals("3", shadowOf(menu).getResultIntent().getStringExtra("langId"));
        assertEquals("2", shadowOf(menu).getResultIntent().getStringExtra("tenantId"));
        assertEquals("3", session.getLangId());
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given one exactly;
     * used to find the search prompt on screen.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void searchAsksForTextThenOpensTheGoodsQuery() {
        MenuActivity menu = open();
        EditText search = menu.findViewById(R.id.menu_search);
        // An empty query still consumes the action by returning true, but starts no activity.
        assertTrue(menu.onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, null));
        TestSupport.waitFor(() -> showsText(menu.getWindow().getDecorView(), "请输入搜索内容"));
        assertEquals(null, shadowOf(menu).getNextStartedActivity());

        search.setText("eSIM");
        menu.onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, null);
        Intent query = shadowOf(menu).getNextStartedActivity();
        // The typed text is passed as goodsName along with the fixed goods query page URL.
        assertEquals("http://127.0.0.1:8088/global/shop/goodsQuery", query.getStringExtra("url"));
        assertEquals("eSIM", query.getStringExtra("goodsName"));
    }

    /**
     * Clicks the account header and idles so the visibility change is applied before asserting.
     */
    private static void toggleAccount(MenuActivity menu) {
        menu.findViewById(R.id.my_account_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theExitEntryLogsOut() {
        // With these session values, each toggle flips the account panel; the third toggle reopens
        // it for the click below.
        session.setSessionId("session-3");
        session.setToken("token-3");
        session.setName("85291234567");
        session.setUserId("u1001");
        MenuActivity menu = open();
        RecyclerView accounts = menu.findViewById(R.id.account_recycler);
        View avatarRow = menu.findViewById(R.id.hk_avatar_layout);
        assertEquals(View.GONE, accounts.getVisibility());
        toggleAccount(menu);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        assertEquals(View.VISIBLE, avatarRow.getVisibility());
        toggleAccount(menu);
        assertEquals(View.GONE, accounts.getVisibility());
        assertEquals(View.GONE, avatarRow.getVisibility());
        toggleAccount(menu);
        assertEquals(2, accounts.getAdapter().getItemCount());
        // Position 1 is the exit entry: it clears session id and token but keeps the tenant, and
        // the header falls back to the enterprise_edition label.
        clickItem(accounts, 1);
        assertEquals("", session.getSessionId());
        assertEquals("", session.getToken());
        assertEquals("2", session.getTenantId());
        assertEquals(menu.getString(R.string.enterprise_edition),
                ((TextView) menu.findViewById(R.id.tv_left_menu_loginorregister)).getText().toString());
    }

    @Test
    public void aPickedAvatarIsUploadedAndSavedForTheUser() throws Exception {
        session.setSessionId("session-4");
        session.setToken("token-4");
        session.setUserId("u1001");
        session.setLoginType("1");
        MenuActivity menu = open();
        // Waits for the head-image request so the menu has finished loading the user before the
        // avatar is tapped.
        TestSupport.waitFor(() -> backend.server.requests.stream().anyMatch(r -> r.path.endsWith("user/headImg")));
        menu.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Request code 1001 ties the picker result delivered below to this request.
        assertEquals(1001, pick.requestCode);

        File picked = new File(menu.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picked file holds a real PNG fetched from the test server, so it can be decoded
            // like a photo.
            out.write(new java.net.URL(ApiUrls.siteUrl + "images/avatar.png").openStream().readAllBytes());
        }
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The server records an uploads/ path once it stores the image, and by then no avatar.jpg
        // is left in the cache directory.
        TestSupport.waitFor(() -> backend.server.user("u1001", null).get("headImgUrl").getAsString().startsWith("uploads/"));
        assertFalse(new File(menu.getCacheDir(), "avatar.jpg").exists());

        // A noisy photo stays above 100 KB even at the lowest quality, and is still uploaded.
        String first = backend.server.user("u1001", null).get("headImgUrl").getAsString();
        // Seed 7 makes the noise the same on every run, and nextInt(0x1000000) spans every 24-bit
        // RGB value.
        BufferedImage noise = new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < noise.getHeight(); y++) {
            for (int x = 0; x < noise.getWidth(); x++) {
                noise.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        ImageIO.write(noise, "png", picked);
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A changed headImgUrl shows that the second, larger upload was accepted as well.
        TestSupport.waitFor(() -> !first.equals(backend.server.user("u1001", null).get("headImgUrl").getAsString()));
    }
}
