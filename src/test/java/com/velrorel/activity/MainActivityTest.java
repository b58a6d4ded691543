/*
 * Checks the main screen's home and mine tabs for group and shop users against the test server.
 * home, main and mine open the screen for a user on the matching tab, and the assertions read the
 * home page's figures, the badges and the screens its buttons open. Which home page the server is
 * asked for depends on the user: group users get groupHomePage and shop users get shopHomePage,
 * each with its own stats layout. The later tests cover refreshing, a name changed elsewhere, a
 * missing hotline address, recreating the activity and the double back press that exits.
 */
package com.velrorel.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void groupUserSeesTheGroupHomePage() {
        MainActivity main = screens.home("U1001");
        // The first request decides the page: U1001 is a group user, so groupHomePage is asked
        // for.
        assertEquals("groupHomePage", TestServer.SERVER.received.get(0).get("transName"));
        assertEquals("第一食堂", text(main, R.id.shopname_text));
        assertEquals("37.50", text(main, R.id.saleAmt_text));
        assertEquals("2", text(main, R.id.orderNum_text));
        assertEquals("4", text(main, R.id.goodNum_text));
        assertEquals("1", text(main, R.id.orders_badge));
        assertEquals("1", text(main, R.id.message_badge));
        // Group users see only the primary stats block.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_stats_primary).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_stats_secondary).getVisibility());
        main.findViewById(R.id.home_set_button).performClick();
        // The hotline button opens a web page at the address the server supplied.
        assertEquals(TestServer.SERVER.url() + "hotline", next(main, WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void shopUserSeesTheShopHomePageWithCommission() {
        MainActivity main = screens.home("U2001");
        // U2001 is a shop user: shopHomePage, the secondary stats and a commission button.
        assertEquals("shopHomePage", TestServer.SERVER.received.get(0).get("transName"));
        assertEquals("第二食堂", text(main, R.id.shopname_text));
        assertEquals("40.00", text(main, R.id.tgSaleAmt_text));
        assertEquals("18.00", text(main, R.id.tsSaleAmt_text));
        assertEquals("36.50", text(main, R.id.commAmt_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_stats_secondary).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.commission_button).getVisibility());
        main.findViewById(R.id.commission_button).performClick();
        next(main, CommissionManagerActivity.class);
    }

    @Test
    public void pullToRefreshAsksAgain() throws Exception {
        MainActivity main = screens.main("U1001");
        // Waits for the first home page request so the data changes below are only seen by the
        // refresh.
        TestServer.await(() -> TestServer.SERVER.received.size() == 1);
        // Giving message 1 to U1001 and marking it unread raises that user's unread count from 1
        // to 2, which the badge shows only after a refresh.
        TestServer.SERVER.data().getAsJsonArray("messages").get(1).getAsJsonObject().addProperty("userId", "U1001");
        TestServer.SERVER.data().getAsJsonArray("messages").get(1).getAsJsonObject().addProperty("read", false);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout);
        Ui.refresh(refresh);
        TestServer.await(() -> text(main, R.id.message_badge).equals("2"));
        // The refresh indicator must be turned off once the reply is in.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheirPages() {
        MainActivity main = screens.mine("U1001");
        assertEquals("张食堂", text(main, R.id.tv_user_name));
        assertEquals("13800000001", text(main, R.id.tv_user_mp));
        main.findViewById(R.id.tv_setting).performClick();
        next(main, NewSettingActivity.class);
    }

    @Test
    public void mineTabShowsTheNameGivenInRealNameAuthentication() {
        MainActivity main = screens.mine("U1001");
        // Reaches real-name authentication through the settings screens, as a user would from the
        // mine tab.
        NewSettingActivity newSetting = screens.open(main, R.id.tv_setting, NewSettingActivity.class);
        SettingActivity settings = screens.open(newSetting, R.id.ll_gotoSetting, SettingActivity.class);
        RealNameActivity realName = screens.open(settings, R.id.tv_real_name, RealNameActivity.class);
        type(realName, R.id.et_name, "张三");
        type(realName, R.id.et_cert_id, "440101199001011234");
        click(realName, R.id.btn_submit);
        TestServer.await(realName::isFinishing);
        // Resuming the main screen is enough for the mine tab to show the new name; the phone is
        // unchanged.
        screens.resume(main);
        assertEquals("张三", text(main, R.id.tv_user_name));
        assertEquals("13800000001", text(main, R.id.tv_user_mp));
    }

    @Test
    public void hotlineWithoutAnAddressFromTheServerOpensAnEmptyPage() {
        // With hotLineUrl removed from the server data, the web page is opened with an empty url
        // extra.
        TestServer.SERVER.data().remove("hotLineUrl");
        MainActivity main = screens.home("U1001");
        main.findViewById(R.id.home_set_button).performClick();
        assertEquals("", next(main, WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void recreatedMainScreenShowsOneHomePage() {
        // After the activity is recreated, only one fragment is held, not one per creation.
        MainActivity main = screens.recreate(screens.home("U1001"));
        Ui.idle();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = screens.main("U1001");
        // The first press only shows the toast; the second, made straight after, finishes the
        // screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
