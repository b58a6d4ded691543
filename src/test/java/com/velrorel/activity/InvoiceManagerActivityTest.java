/*
 * Follows an invoice from the group user's invoice list to its detail screen and through the issue
 * and return actions, checking what the screen offers at each status. The list is reached from the
 * home page's order button, details open by tapping a row, and the return reason is entered on a
 * separate screen whose result is handed back by hand. Every step's effect is read from the
 * server's invoices array as well as from the views, and the class runs on a 2000dp-tall screen
 * configuration.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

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
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.rows;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class InvoiceManagerActivityTest {
    @Rule
    public final Screens screens = new Screens();

    private static JsonObject invoice(int index) {
        return TestServer.SERVER.data().getAsJsonArray("invoices").get(index).getAsJsonObject();
    }

    /**
     * Opens the list from the home page of U1001, whose badge counts 1 pending invoice, and waits
     * until both invoices are shown.
     */
    private InvoiceManagerActivity invoices() {
        MainActivity main = screens.home("U1001");
        assertEquals("1", text(main, R.id.billNum_text));
        InvoiceManagerActivity invoices = screens.open(main, R.id.order_btn, InvoiceManagerActivity.class);
        awaitRows(invoices, R.id.recyclerview, 2);
        return invoices;
    }

    private InvoiceDetailStatActivity detail(InvoiceManagerActivity invoices, int row) {
        clickRow(invoices, R.id.recyclerview, row);
        InvoiceDetailStatActivity detail = screens.follow(invoices, InvoiceDetailStatActivity.class);
        // Detail content loads after the screen opens; an invoice number being filled is taken as
        // the sign it has arrived.
        TestServer.await(() -> text(detail, R.id.tv_invoiceNum).length() > 0);
        return detail;
    }

    @Test
    public void groupUserIssuesAPendingInvoiceThenReturnsItWithAReason() {
        InvoiceManagerActivity invoices = invoices();
        InvoiceDetailStatActivity detail = detail(invoices, 0);
        assertEquals("FP20261201", text(detail, R.id.tv_invoiceNum));
        assertEquals("￥25.50", text(detail, R.id.tv_money));
        assertEquals("学府科技有限公司", text(detail, R.id.tv_companyName));
        // The three dishes, 12.00 + 8.50 + 5.00, add up to the 25.50 paid, which is the amount
        // shown above.
        assertEquals(Arrays.asList("订单号：OD0001|", "红烧肉|x1  ￥12.00", "番茄炒蛋|x1  ￥8.50", "米饭套餐|x1  ￥5.00",
                "配送费￥0.00  优惠￥0.00  退款￥0.00|实付￥25.50"), rows(detail, R.id.invoice_recyclerview));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_layout).getVisibility());

        detail.findViewById(R.id.btn_openbill).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(detail::isFinishing);
        // Confirming the issue dialog moves the invoice to stat "3" on the server.
        assertEquals("3", invoice(0).get("stat").getAsString());

        // back on the list, the issued invoice offers 退回 and no longer 确认开票
        screens.resume(invoices);
        TestServer.await(() -> rows(invoices, R.id.recyclerview).get(0).contains("已开票"));
        InvoiceDetailStatActivity issued = detail(invoices, 0);
        assertEquals(View.VISIBLE, issued.findViewById(R.id.return_again).getVisibility());
        assertEquals(View.GONE, issued.findViewById(R.id.btn_layout).getVisibility());

        InvoiceFailActivity fail = screens.open(issued, R.id.re_tv, InvoiceFailActivity.class);
        // Counting requests before the empty submit lets the test prove nothing was sent.
        int sent = TestServer.SERVER.received.size();
        fail.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写失败原因", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.SERVER.received.size());
        assertFalse(fail.isFinishing());

        type(fail, R.id.et_content, "抬头与税号不符");
        fail.findViewById(R.id.tv_submit).performClick();
        TestServer.await(fail::isFinishing);
        assertEquals("抬头与税号不符", invoice(0).get("errorMsg").getAsString());
        // A return with a reason stores it as errorMsg and moves the invoice to stat "2".
        assertEquals("2", invoice(0).get("stat").getAsString());
        // The result of the reason screen is delivered to the detail screen explicitly, then the
        // detail screen is resumed, so it can show the reason without reloading.
        shadowOf(issued).receiveResult(new Intent(issued, InvoiceFailActivity.class), shadowOf(fail).getResultCode(),
                shadowOf(fail).getResultIntent());
        screens.resume(issued);
        assertEquals("抬头与税号不符", text(issued, R.id.tv_failresult));
        assertEquals(View.VISIBLE, issued.findViewById(R.id.cancel_reason).getVisibility());
        assertEquals(View.GONE, issued.findViewById(R.id.return_again).getVisibility());
    }

    @Test
    public void refusedInvoiceShowsItsReasonAndCannotBeIssued() {
        InvoiceManagerActivity invoices = invoices();
        // Row 1 is the invoice that was already returned; it shows its stored reason and offers
        // neither issuing nor returning.
        assertTrue(rows(invoices, R.id.recyclerview).get(1).contains("已退回"));
        InvoiceDetailStatActivity detail = detail(invoices, 1);
        assertEquals("税号有误", text(detail, R.id.tv_failresult));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_reason).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.return_again).getVisibility());
    }
}
