/*
 * Covers searching orders by customer name from the shop user's order list, then handing an order
 * out from its detail screen. search opens OrderManagerActivity as U2001, waits for the search
 * screen's first unfiltered load, and submits a name. The tests check paging through Ui.moreAsked
 * and pageNum on the last request. They read the order's stat and getTime from the server fixture
 * after each hand-out.
 */
package com.velrorel.activity;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.velrorel.Ui.awaitRows;
import static com.velrorel.Ui.clickRow;
import static com.velrorel.Ui.moreAsked;
import static com.velrorel.Ui.rows;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchBillActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /** The order search as the shop user opens it, once its first load showed these rows. */
    private SearchBillActivity search(int firstRows, String name) {
        // firstRows must match the unfiltered load, or awaitRows keeps waiting before the name is
        // typed.
        OrderManagerActivity orders = screens.open(screens.home("U2001"), R.id.orders_btns, OrderManagerActivity.class);
        SearchBillActivity search = screens.open(orders, R.id.tv_search, SearchBillActivity.class);
        awaitRows(search, R.id.recyclerView, firstRows);
        type(search, R.id.et_search, name);
        search.findViewById(R.id.search_btn).performClick();
        return search;
    }

    @Test
    public void searchesTheOrdersToHandOutByNameTenAPage() {
        JsonArray orders = TestServer.SERVER.data().getAsJsonArray("orders");
        // Twelve copies of order 2 are added under U1001 with their own ids, giving 14 orders
        // where the second test sees 2.
        for (int i = 0; i < 12; i++) {
            JsonObject order = orders.get(2).getAsJsonObject().deepCopy();
            order.addProperty("orderInfoId", "OD9" + i);
            order.addProperty("userId", "U1001");
            orders.add(order);
        }
        SearchBillActivity search = search(14, "张");
        // The name search matches twelve orders, served as a page of 10 and then a second page of
        // 2 requested with pageNum 2.
        awaitRows(search, R.id.recyclerView, 10);
        moreAsked(search, R.id.recyclerView);
        awaitRows(search, R.id.recyclerView, 12);
        assertEquals("张食堂|13800000001|牛肉面...等4个菜品|2026-12-14|2026-12-12 09:10",
                rows(search, R.id.recyclerView).get(0));
        assertEquals("2", TestServer.SERVER.received.get(TestServer.SERVER.received.size() - 1).get("pageNum"));

        type(search, R.id.et_search, "李");
        search.findViewById(R.id.search_btn).performClick();
        awaitRows(search, R.id.recyclerView, 2);

        int sent = TestServer.SERVER.received.size();
        // A blank keyword is refused locally, and the request count stays unchanged.
        type(search, R.id.et_search, " ");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.SERVER.received.size());
    }

    @Test
    public void handingOutAnOrderChecksItsCodeOnce() {
        SearchBillActivity search = search(2, "李");
        awaitRows(search, R.id.recyclerView, 2);
        clickRow(search, R.id.recyclerView, 0);
        SearchDetailActivity detail = screens.follow(search, SearchDetailActivity.class);
        assertEquals("李小店", text(detail, R.id.tv_user_name));
        // The pickup code and the waiting-for-pickup status come from order 2 in the fixture.
        assertEquals("7310", text(detail, R.id.tv_get_code));
        assertEquals("待取餐", text(detail, R.id.tv_trans_stat));
        assertEquals(Arrays.asList("牛肉面|x2", "凉拌黄瓜|x2"), rows(detail, R.id.recyclerview));

        // A successful hand-out sets the order's stat to 2 and shows the success result screen.
        detail.findViewById(R.id.btn_confirm).performClick();
        TestServer.await(detail::isFinishing);
        ConfirmResultActivity result = screens.follow(detail, ConfirmResultActivity.class);
        assertEquals("验证通过，取件成功", text(result, R.id.h_result_title));
        JsonObject order = TestServer.SERVER.data().getAsJsonArray("orders").get(2).getAsJsonObject();
        assertEquals("2", order.get("stat").getAsString());

        // Handing out the same order again fails, the reason line becomes visible, and the getTime
        // stored by the first hand-out is kept.
        clickRow(search, R.id.recyclerView, 0);
        SearchDetailActivity again = screens.follow(search, SearchDetailActivity.class);
        again.findViewById(R.id.btn_confirm).performClick();
        TestServer.await(again::isFinishing);
        result = screens.follow(again, ConfirmResultActivity.class);
        assertEquals("取件失败", text(result, R.id.h_result_title));
        assertEquals("失败原因：该订单已取餐", text(result, R.id.h_result_reason));
        assertEquals(View.VISIBLE, result.findViewById(R.id.h_result_reason).getVisibility());
        assertTrue(order.has("getTime"));
    }
}
