package com.telmeria.hongkong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeria.hongkong.activity.MainActivity;
import com.telmeria.hongkong.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopbackend.ShopBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ShopBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.setUp();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void launchShowsTheGlobalTabsAndTheHomePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getChildCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        TestSupport.waitFor(() -> backend.requests.size() >= 6);
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) {
            names[i] = ((TextView) tabs.getChildAt(i)).getText().toString();
        }
        assertArrayEquals(new String[]{"首頁", "熱門優惠", "服務計劃", "數據卡", "我的"}, names);
    }
}
