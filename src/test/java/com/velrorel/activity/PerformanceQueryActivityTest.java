/*
 * Robolectric test of the shop user's performance page, which totals group-buying and canteen
 * sales over a date range and lists them per day. The test adds an earlier copy of an order to the
 * server data, then checks the totals and rows for the default range. It then uses
 * CheckDateActivity to try an inverted range and a valid one, hands the valid result back to the
 * performance page and checks the reloaded figures.
 */
package com.velrorel.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.activity.wxapi.PerformanceQueryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.velrorel.Ui.rows;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the RecyclerView lay out every row that rows reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PerformanceQueryActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /** Picks the day in the date dialog the field opens. */
    private static void pick(CheckDateActivity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) content.getChildAt(1)).updateDate(year, month - 1, day);
        ((Button) content.getChildAt(2)).performClick();
    }

    @Test
    public void showsGroupBuyingAndCanteenSalesOfThePickedRange() {
        // deepCopy keeps the added order from sharing JSON objects with the original; the new id,
        // price and earlier receive date make it a separate sale that widens the default range.
        JsonObject earlier = TestServer.SERVER.data().getAsJsonArray("orders").get(2).getAsJsonObject().deepCopy();
        earlier.addProperty("orderInfoId", "OD0005");
        earlier.addProperty("transPrice", "22.00");
        earlier.addProperty("receiveDate", "2026-12-05");
        TestServer.SERVER.data().getAsJsonArray("orders").add(earlier);
        PerformanceQueryActivity performance = screens.open(screens.home("U2001"),
                R.id.performance_button, PerformanceQueryActivity.class);
        // The group-buying total is 40.00 + 22.00 = 62.00 from two orders, so the test waits for
        // it before reading the other fields.
        TestServer.await(() -> text(performance, R.id.tv_tuangouAmt).equals("62.00"));
        assertEquals("2", text(performance, R.id.tv_tuangouNum));
        assertEquals("18.00", text(performance, R.id.tv_tuanshanAmt));
        // The range label uses two-digit years and runs from the earliest sale to the latest.
        assertEquals("26/12/05-26/12/14", text(performance, R.id.tv_date));
        assertEquals(Arrays.asList("2026-12-05|1|22.00", "2026-12-14|1|40.00"), rows(performance, R.id.recycler_list));
        // tv_self switches the list to the canteen sales rows.
        performance.findViewById(R.id.tv_self).performClick();
        assertEquals(Arrays.asList("2026-12-14|1|18.00"), rows(performance, R.id.recycler_list));

        CheckDateActivity dates = screens.open(performance, R.id.tv_date, CheckDateActivity.class);
        // The picker opens with the current range's start date.
        assertEquals("2026/12/05", text(dates, R.id.tv_startdate));
        pick(dates, R.id.tv_startdate, 2026, 12, 20);
        assertEquals("2026/12/20", text(dates, R.id.tv_startdate));
        // A start date after the end date is refused with a toast, and the picker stays open.
        dates.findViewById(R.id.tv_sure).performClick();
        assertEquals("结束日期应大于起始日期，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(dates.isFinishing());

        pick(dates, R.id.tv_startdate, 2026, 12, 1);
        pick(dates, R.id.tv_enddate, 2026, 12, 10);
        dates.findViewById(R.id.tv_sure).performClick();
        // A valid range finishes the picker with result code 10010.
        assertEquals(10010, shadowOf(dates).getResultCode());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // intent is handed to the performance page as the reply to the intent that opened the
        // picker.
        shadowOf(performance).receiveResult(new Intent(performance, CheckDateActivity.class), 10010,
                shadowOf(dates).getResultIntent());
        // The new range holds only the added order: 22.00 for group buying, 0.00 for the canteen,
        // and the no-data view shows.
        TestServer.await(() -> text(performance, R.id.tv_tuangouAmt).equals("22.00"));
        assertEquals("26/12/01-26/12/10", text(performance, R.id.tv_date));
        assertEquals("0.00", text(performance, R.id.tv_tuanshanAmt));
        assertEquals(View.VISIBLE, performance.findViewById(R.id.ll_nodata).getVisibility());
    }
}
