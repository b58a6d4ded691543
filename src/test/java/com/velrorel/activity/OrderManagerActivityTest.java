/*
 * Robolectric tests that walk the order-manager screens against the shared test server, each
 * starting from a fixture user's home page opened through the Screens rule. Two tests follow one
 * account from the per-day sales list into a day's goods types and its sales detail, and then
 * through the delivery and not-picked-up tabs into the logistics screen. The third signs in as a
 * shop user, edits the store purchase limit and reads the saved value back from the server's
 * canteen data. List rows are compared as the Ui helpers' strings, which join a row's texts with
 * "|".
 */
package com.velrorel.activity;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.view.CheckLogistics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.velrorel.Ui.awaitRows;
import static com.velrorel.Ui.clickRow;
import static com.velrorel.Ui.rows;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * h2000dp makes the screen 2000dp tall, so a RecyclerView, which lays out only the children that
 * fit, has room for every row the tests count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderManagerActivityTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own Screens rule.
     */
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void salesByDayOpenTheDaysGoodsTypesAndItsSalesDetail() {
        OrderManagerActivity orders = screens.open(screens.home("U1001"),
                R.id.home_orders_button, OrderManagerActivity.class);
        // The list fills after a server reply, so the test waits for two rows before reading them.
        awaitRows(orders, R.id.recyclerview, 2);
        // Rows come newest day first, each as day|total with the day written with dots.
        assertEquals(Arrays.asList("2026.12.14|25.50", "2026.12.10|12.00"), rows(orders, R.id.recyclerview));

        clickRow(orders, R.id.recyclerview, 0);
        // follow picks up the intent the row tap started and opens that activity.
        OrderManagerDetailActivity detail = screens.follow(orders, OrderManagerDetailActivity.class);
        awaitRows(detail, R.id.recyclerview, 3);
        // The detail title shows the tapped day, written with dashes instead of dots.
        assertEquals("2026-12-14", text(detail, R.id.tv_title_recyclerview));
        assertEquals(Arrays.asList("荤菜|1", "素菜|1", "主食|1"), rows(detail, R.id.recyclerview));

        SaleDataDetailActivity sales = screens.open(detail, R.id.tv_sale_detail, SaleDataDetailActivity.class);
        awaitRows(sales, R.id.recyclerview, 3);
        assertEquals("2026.12.14", text(sales, R.id.actionbar_tv_title));
        // tv1 repeats the day's total from the list row, and tv2 and tv3 each hold a count of one.
        assertEquals("25.50", text(sales, R.id.tv1));
        assertEquals("1", text(sales, R.id.tv2));
        assertEquals("1", text(sales, R.id.tv3));
        // Only the second row is checked; it reads name|quantity|price.
        assertEquals("番茄炒蛋|1|8.50", rows(sales, R.id.recyclerview).get(1));
    }

    @Test
    public void ordersTabShowsDeliveryProgressAndTheNotPickedUpGoods() {
        OrderManagerActivity orders = screens.open(screens.home("U1001"),
                R.id.home_orders_button, OrderManagerActivity.class);
        awaitRows(orders, R.id.recyclerview, 2);
        // The delivery tab reuses the same RecyclerView, which now holds order rows.
        orders.findViewById(R.id.tv_tab_delivery).performClick();
        assertEquals("取件码：5831|张食堂|13800000001|￥25.50|提货日期: 2026-12-14|下单时间：2026-12-12 08:30",
                rows(orders, R.id.recyclerview).get(0));

        clickRow(orders, R.id.recyclerview, 0);
        CheckLogisticsActivity logistics = screens.follow(orders, CheckLogisticsActivity.class);
        assertEquals("2026-12-12 08:30", text(logistics, R.id.tv_submit_time));
        assertEquals("王师傅", text(logistics, R.id.tv_name));
        assertEquals("2026-12-14 12:30", text(logistics, R.id.tv_sending_time));
        CheckLogistics steps = (CheckLogistics) logistics.findViewById(R.id.view_CheckLogistics);
        // In the progress view the second child is selected and the third is not, so the order
        // shows as partway through its steps.
        assertTrue(steps.getChildAt(1).isSelected());
        assertFalse(steps.getChildAt(2).isSelected());
        logistics.findViewById(R.id.tv_phone).performClick();
        // Tapping the phone starts an ACTION_DIAL intent, which opens the dialer without placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(logistics).getNextStartedActivity().getAction());

        // The not-picked-up tab shows one row per dish of the order, three here.
        orders.findViewById(R.id.tv_tab_unreceive).performClick();
        assertEquals(Arrays.asList("张食堂|13800000001|红烧肉 x1|第一食堂", "张食堂|13800000001|番茄炒蛋 x1|第一食堂",
                "张食堂|13800000001|米饭套餐 x1|第一食堂"), rows(orders, R.id.recyclerview));
    }

    @Test
    public void shopUserSetsTheStorePurchaseLimitWhichMustNotBeEmpty() {
        // U2001 is a shop account; its home page reaches the same screen through orders_btns
        // rather than home_orders_button.
        OrderManagerActivity orders = screens.open(screens.home("U2001"), R.id.orders_btns, OrderManagerActivity.class);
        awaitRows(orders, R.id.recyclerview, 1);
        EditGoodsLimitACtivity limit = screens.open(orders, R.id.tv_limit, EditGoodsLimitACtivity.class);
        EditText number = (EditText) limit.findViewById(R.id.editlimit_number);
        // The field opens prefilled with the store's current limit from the server.
        assertEquals("150", number.getText().toString());

        // A lone space counts as empty: the save is refused with a toast and the screen stays
        // open.
        number.setText(" ");
        limit.findViewById(R.id.editlimit_but).performClick();
        assertEquals("请输入门店限购数量", ShadowToast.getTextOfLatestToast());
        assertFalse(limit.isFinishing());

        number.setText("80");
        limit.findViewById(R.id.editlimit_but).performClick();
        // The save is asynchronous, so waiting for the screen to finish ensures the request
        // reached the server before its data is read.
        TestServer.await(limit::isFinishing);
        // The test expects this shop's canteen at index 1; maxStock is read as a string, so the 80
        // is compared as text.
        JsonObject canteen = TestServer.SERVER.data().getAsJsonArray("canteens").get(1).getAsJsonObject();
        assertEquals("80", canteen.get("maxStock").getAsString());
    }
}
