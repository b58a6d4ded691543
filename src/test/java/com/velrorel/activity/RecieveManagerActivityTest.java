/*
 * Drives the goods-receipt screens through Robolectric against the in-process test server. The
 * tests check the receipt list, its confirm screen and the home shortcut, then read the server's
 * JSON back to see what was stored. Screens opens and follows activities, and Ui reads and clicks
 * list rows. TestServer.SERVER holds the shared fixture that the tests mutate and assert on. Each
 * test waits for rows or for finishing before it asserts, because loads and submits complete
 * asynchronously.
 */
package com.velrorel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.velrorel.Ui.awaitRows;
import static com.velrorel.Ui.clickRow;
import static com.velrorel.Ui.list;
import static com.velrorel.Ui.rows;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen qualifier gives each list room to lay out its rows as child views, and
 * quantity's getChildAt depends on that; the paging test overrides it with a short one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecieveManagerActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Reads the server's live fixture rather than a copy, so a later call sees what a submit
     * stored. Index 2 is the receipt behind row 0 for U1001, and index 1 is the one U2001's home
     * button opens.
     */
    private static JsonObject receipt(int index) {
        return TestServer.SERVER.data().getAsJsonArray("goodsReceipts").get(index).getAsJsonObject();
    }

    /**
     * Looks up the price_et field of a laid-out child, so row counts visible children, not adapter
     * positions.
     */
    private static EditText quantity(SureOrderNumActivity screen, int row) {
        return (EditText) list(screen, R.id.recyclerview).getChildAt(row).findViewById(R.id.price_et);
    }

    @Test
    public void receivingListConfirmsTheQuantitiesOfADay() {
        RecieveManagerActivity receiving = screens.open(screens.home("U1001"),
                R.id.home_product_button, RecieveManagerActivity.class);
        // U1001 has two receipts, each shown as date, status and total goods count, newest first.
        awaitRows(receiving, R.id.recyclerv, 2);
        assertEquals(Arrays.asList("2026-12-13|未收货|商品总数: 35", "2026-12-06|已收货|商品总数: 18"),
                rows(receiving, R.id.recyclerv));

        clickRow(receiving, R.id.recyclerv, 0);
        SureOrderNumActivity1 confirm = screens.follow(receiving, SureOrderNumActivity1.class);
        awaitRows(confirm, R.id.recyclerview, 2);
        assertEquals("2026-12-13", text(confirm, R.id.tv_receive_date));
        assertEquals("35", text(confirm, R.id.tv_total_amount));
        // Clearing the first good drops the live total from 35 to 15, so that row held 20; an
        // empty field counts as zero in the sum.
        quantity(confirm, 0).setText("");
        assertEquals("15", text(confirm, R.id.tv_total_amount));
        // The request count is snapshotted so the check below proves the empty quantity was
        // refused locally, without reaching the server.
        int sent = TestServer.SERVER.received.size();
        confirm.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入红烧肉的实收数量", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.SERVER.received.size());

        // 18 for the first good plus the untouched 15 gives 33.
        quantity(confirm, 0).setText("18");
        assertEquals("33", text(confirm, R.id.tv_total_amount));
        confirm.findViewById(R.id.btn_submit).performClick();
        // The submit is asynchronous, so the test waits for the screen to finish before reading
        // the stored receipt.
        TestServer.await(confirm::isFinishing);
        assertEquals("1", receipt(2).get("confirmReceive").getAsString());
        assertEquals("18", receipt(2).getAsJsonArray("goodsDueChargeList").get(0).getAsJsonObject().get("realCharge").getAsString());

        // The second receipt is already received, so it opens read-only, with no submit button.
        clickRow(receiving, R.id.recyclerv, 1);
        SureOrderNumActivity1 received = screens.follow(receiving, SureOrderNumActivity1.class);
        awaitRows(received, R.id.recyclerview, 1);
        assertFalse(quantity(received, 0).isEnabled());
        assertEquals(View.GONE, received.findViewById(R.id.btn_submit).getVisibility());
    }

    /** A good due on a receipt. */
    private static JsonObject good(String goodId, String dueCharge) {
        // realCharge starts equal to dueCharge, so a good the user never edits is stored back with
        // its due amount.
        JsonObject good = new JsonObject();
        good.addProperty("orderMode", "1");
        good.addProperty("goodName", "菜" + goodId);
        good.addProperty("goodId", goodId);
        good.addProperty("dueCharge", dueCharge);
        good.addProperty("realCharge", dueCharge);
        good.addProperty("goodImg", "img/G01.png");
        return good;
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void comingBackAfterTheLastPageShowsTheFirstAgain() {
        // Ten confirmed receipts are added to U1001's two, making 12, two more than the first page
        // of ten.
        for (int day = 1; day <= 10; day++) {
            JsonObject receipt = new JsonObject();
            receipt.addProperty("userId", "U1001");
            receipt.addProperty("goodReceiveDate", String.format("2026-11-%02d", day));
            receipt.addProperty("confirmReceive", "1");
            receipt.add("goodsDueChargeList", new JsonArray());
            receipt.getAsJsonArray("goodsDueChargeList").add(good("G" + day, "1"));
            TestServer.SERVER.data().getAsJsonArray("goodsReceipts").add(receipt);
        }
        RecieveManagerActivity receiving = screens.open(screens.home("U1001"),
                R.id.home_product_button, RecieveManagerActivity.class);
        awaitRows(receiving, R.id.recyclerv, 10);
        // Asking for more loads the second page, which holds the remaining 2 rows.
        Ui.moreAsked(receiving, R.id.recyclerv);
        awaitRows(receiving, R.id.recyclerv, 12);
        // Resuming reloads from page one: the list drops back to 10 rows and the last request
        // carries pageNum 1.
        screens.resume(receiving);
        awaitRows(receiving, R.id.recyclerv, 10);
        assertEquals("1", TestServer.sent("goodReceiveList").get("pageNum"));
    }

    @Test
    public void typedQuantitiesStayWithTheirGoodsWhileTheListScrolls() {
        JsonArray goods = receipt(2).getAsJsonArray("goodsDueChargeList");
        // Forty extra goods plus the receipt's two give 42 rows, far more than fit on screen.
        for (int i = 0; i < 40; i++) {
            goods.add(good("X" + i, "1"));
        }
        RecieveManagerActivity receiving = screens.open(screens.home("U1001"),
                R.id.home_product_button, RecieveManagerActivity.class);
        awaitRows(receiving, R.id.recyclerv, 2);
        clickRow(receiving, R.id.recyclerv, 0);
        SureOrderNumActivity1 confirm = screens.follow(receiving, SureOrderNumActivity1.class);
        RecyclerView list = awaitRows(confirm, R.id.recyclerview, 42);
        // Scrolling far down and back makes the first row's view get recycled and rebound, and the
        // typed 18 must survive that.
        quantity(confirm, 0).setText("18");
        list.scrollBy(0, 100000);
        Ui.layout();
        list.scrollBy(0, -100000);
        Ui.layout();
        assertEquals("18", quantity(confirm, 0).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        TestServer.await(confirm::isFinishing);
        // Only the first good changed; the second keeps its 15, and every added good keeps its due
        // 1.
        assertEquals("18", goods.get(0).getAsJsonObject().get("realCharge").getAsString());
        assertEquals("15", goods.get(1).getAsJsonObject().get("realCharge").getAsString());
        for (int i = 2; i < goods.size(); i++) {
            assertEquals("1", goods.get(i).getAsJsonObject().get("realCharge").getAsString());
        }
    }

    @Test
    public void homeReceiptCheckOpensTheDueGoodsUntilTheyAreConfirmed() {
        // The camera permission is granted up front so the second click can open the capture
        // screen without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        MainActivity main = screens.home("U2001");
        main.findViewById(R.id.sureorders_btns).performClick();
        SureOrderNumActivity confirm = screens.follow(main, SureOrderNumActivity.class);
        awaitRows(confirm, R.id.recyclerview, 1);
        assertEquals("2026-12-13", text(confirm, R.id.tv_receive_date));
        // U2001's due receipt has a single good, shown as name and due quantity.
        assertEquals(Arrays.asList("牛肉面|30"), rows(confirm, R.id.recyclerview));
        quantity(confirm, 0).setText("28");
        confirm.findViewById(R.id.btn_submit).performClick();
        TestServer.await(confirm::isFinishing);
        assertEquals("28", receipt(1).getAsJsonArray("goodsDueChargeList").get(0).getAsJsonObject().get("realCharge").getAsString());

        // Once the due goods are confirmed, the same home button leads to CaptureActivity instead.
        main.findViewById(R.id.sureorders_btns).performClick();
        screens.follow(main, CaptureActivity.class);
    }
}
