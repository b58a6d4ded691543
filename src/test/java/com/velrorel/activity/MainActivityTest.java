package com.velrorel.activity;

import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.Session;
import com.velrorel.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private MainActivity start(String userId) {
        Session.as(userId);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void groupUserSeesTheGroupHomePage() {
        MainActivity main = start("U1001");
        TestServer.await(() -> text(main, R.id.shopname_text).length() > 0);
        assertEquals("groupHomePage", TestServer.SERVER.received.get(0).get("transName"));
        assertEquals("第一食堂", text(main, R.id.shopname_text));
        assertEquals("37.50", text(main, R.id.saleAmt_text));
        assertEquals("2", text(main, R.id.orderNum_text));
        assertEquals("4", text(main, R.id.goodNum_text));
        assertEquals("1", text(main, R.id.orders_badge));
        assertEquals("1", text(main, R.id.message_badge));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_stats_primary).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_stats_secondary).getVisibility());
        main.findViewById(R.id.home_set_button).performClick();
        android.content.Intent hotline = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), hotline.getComponent().getClassName());
        assertEquals(TestServer.SERVER.url() + "hotline", hotline.getStringExtra("url"));
    }

    @Test
    public void shopUserSeesTheShopHomePageWithCommission() {
        MainActivity main = start("U2001");
        TestServer.await(() -> text(main, R.id.shopname_text).length() > 0);
        assertEquals("shopHomePage", TestServer.SERVER.received.get(0).get("transName"));
        assertEquals("第二食堂", text(main, R.id.shopname_text));
        assertEquals("40.00", text(main, R.id.tgSaleAmt_text));
        assertEquals("18.00", text(main, R.id.tsSaleAmt_text));
        assertEquals("36.50", text(main, R.id.commAmt_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_stats_secondary).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.commission_button).getVisibility());
        main.findViewById(R.id.commission_button).performClick();
        assertEquals(CommissionManagerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshAsksAgain() throws Exception {
        MainActivity main = start("U1001");
        TestServer.await(() -> TestServer.SERVER.received.size() == 1);
        TestServer.SERVER.data().getAsJsonArray("messages").get(1).getAsJsonObject().addProperty("userId", "U1001");
        TestServer.SERVER.data().getAsJsonArray("messages").get(1).getAsJsonObject().addProperty("read", false);
        android.support.v4.widget.SwipeRefreshLayout refresh =
                (android.support.v4.widget.SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        refresh.setRefreshing(true);
        java.lang.reflect.Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestServer.await(() -> text(main, R.id.message_badge).equals("2"));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheirPages() {
        MainActivity main = start("U1001");
        main.findViewById(R.id.tabbar_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("张食堂", text(main, R.id.tv_user_name));
        assertEquals("13800000001", text(main, R.id.tv_user_mp));
        main.findViewById(R.id.tv_setting).performClick();
        assertEquals(NewSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = start("U1001");
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
