/*
 * Drives MainActivity under Robolectric against the server held by the Backend rule, checking that
 * the home screen shows the backend's banner, menu grid, entrance list and notices, and that taps
 * lead to the expected pages. launch() returns only after the notice request has been recorded and
 * the banner, grid and recycler all have content, so assertions don't race the loads. opened()
 * drains the main looper, then consumes started intents until one targets WebViewActivity and
 * returns its url extra. Because it consumes intents, each call sees only what was started since
 * the previous one. click() performs a click and idles the main looper so posted work has run
 * before asserting.
 */
package com.telmeria.hongkong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.activity.MenuActivity;
import com.telmeria.hongkong.activity.WebViewActivity;
import com.telmeria.hongkong.api.ApiUrls;
import com.telmeria.hongkong.view.AdDialog;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Every test reads and changes backend.server, so state set on it before launch, such as the
     * site or removed content, shapes what the activity loads.
     */
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All four conditions must hold together, so the notice request has gone out and all three
        // content views are filled before any test asserts; checking only one would let assertions
        // race the other loads.
        TestSupport.waitFor(() -> backend.server.requests.stream().anyMatch(r -> r.path.endsWith("home/notice"))
                && ((Banner) activity.findViewById(R.id.banner)).getChildCount() > 0
                && ((GridView) activity.findViewById(R.id.category_gridView)).getAdapter().getCount() > 0
                && ((RecyclerView) activity.findViewById(R.id.category_recyclerView)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String opened(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        // Intents not aimed at WebViewActivity, such as a dial intent, are skipped and thereby
        // discarded; null means no matching page was started.
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && WebViewActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent.getStringExtra("url");
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGlobalHomePageShowsTheBackendsContentAndOpensItsPages() {
        MainActivity activity = launch();
        Banner banner = activity.findViewById(R.id.banner);
        GridView menus = activity.findViewById(R.id.category_gridView);
        RecyclerView entrances = activity.findViewById(R.id.category_recyclerView);
        // Expected counts for the default site: two banner pages, four menus laid out in four
        // columns, and three entrances.
        assertEquals(2, banner.getChildCount());
        assertEquals(4, menus.getAdapter().getCount());
        assertEquals(4, menus.getNumColumns());
        assertEquals(3, entrances.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_view).getVisibility());
        // The default site labels the home tab with the cuniqhome resource, unlike the English
        // site checked in the next test.
        assertEquals(activity.getString(R.string.cuniqhome), text(activity, R.id.tvHome));

        click(banner.getChildAt(0));
        assertEquals(ApiUrls.siteUrl + "global/promo/5g", opened(activity));
        // performItemClick takes (view, position, id); position 2 is the third menu, expected to
        // open the data-card page.
        menus.performItemClick(null, 2, 2);
        assertEquals(ApiUrls.siteUrl + "global/data-card", opened(activity));
        // Forces a measure and layout pass so a view holder exists for position 1;
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out.
        entrances.measure(0, 0);
        entrances.layout(0, 0, 1000, 1000);
        click(entrances.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(ApiUrls.siteUrl + "global/topup", opened(activity));
        click(activity.findViewById(R.id.image_gift));
        assertEquals(ApiUrls.siteUrl + "global/shop/hotDeals", opened(activity));

        // The call button starts a dial intent, read directly here because opened() would skip it.
        click(activity.findViewById(R.id.img_call));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity.findViewById(R.id.img_whatsapp));
        // This tap is expected to end in a toast rather than a started activity.
        assertEquals("你还没安装whatsAPP", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.img_close));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_view).getVisibility());
    }

    @Test
    public void englishShowsEnglishTextsAndTenantTenHidesTheBar() {
        // Changes the backend's site before launch; tenant 10 with language 2 should give English
        // labels, a hidden bottom bar and a three-column grid of two menus.
        backend.server.setSite("10", "2");
        MainActivity activity = launch();
        assertEquals("Home", text(activity, R.id.tvHome));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_view).getVisibility());
        GridView menus = activity.findViewById(R.id.category_gridView);
        assertEquals(3, menus.getNumColumns());
        assertEquals(2, menus.getAdapter().getCount());
    }

    @Test
    public void aMenuResultWithAnotherTenantReloadsTheContent() {
        MainActivity activity = launch();
        // left_btn starts MenuActivity for a result; other activities may have been started for a
        // result first, so the loop skips entries until it reaches the MenuActivity intent.
        click(activity.findViewById(R.id.left_btn));
        ShadowActivity.IntentForResult menu = shadowOf(activity).getNextStartedActivityForResult();
        while (!MenuActivity.class.getName().equals(menu.intent.getComponent() == null ? null : menu.intent.getComponent().getClassName())) {
            menu = shadowOf(activity).getNextStartedActivityForResult();
        }
        // Simulates the menu returning tenant 11 and language 2, which should make the activity
        // reload its content for that tenant.
        shadowOf(activity).receiveResult(menu.intent, 0, new Intent().putExtra("tenantId", "11").putExtra("langId", "2"));
        // The reload is confirmed two ways: the banner switches to tenant 11's single page, and a
        // menu request carrying tenantId 11 is recorded.
        TestSupport.waitFor(() -> ((Banner) activity.findViewById(R.id.banner)).getChildCount() == 1);
        TestSupport.waitFor(() -> backend.server.requests.stream().anyMatch(r -> r.path.endsWith("home/menu") && "11".equals(r.params.get("tenantId"))));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_view).getVisibility());
        assertEquals("Shop", ((TextView) ((android.widget.LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(1)).getText().toString());
    }

    @Test
    public void aBannerAnswerWithoutItsListShowsNoPages() {
        // Removes the carousel entry under key "2" before launch, so the banner request is
        // answered without its list.
        backend.server.data.getAsJsonObject("content").getAsJsonObject("2").remove("home/carousel");
        // Built directly instead of with launch(), whose condition needs banner pages and would
        // never hold here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> ((GridView) activity.findViewById(R.id.category_gridView)).getAdapter().getCount() > 0);
        // Nothing signals an answer that produced no pages, so after the grid has loaded the test
        // allows a further 500 ms before checking that the banner stayed empty.
        long answered = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals(0, ((Banner) activity.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void noticesShowOneAfterTheOther() {
        launch();
        // launch() guarantees the notice request was made, so the first notice is already showing
        // as an AdDialog.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof AdDialog);
        assertTrue(first.isShowing());
        first.dismiss();
        // Idling lets the activity show the next notice, which is expected only after the first
        // one is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != first && second.isShowing());
        second.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two dialogs were shown in total, so notices are neither shown together nor
        // repeated.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
