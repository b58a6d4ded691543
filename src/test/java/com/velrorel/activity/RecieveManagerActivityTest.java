package com.velrorel.activity;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecieveManagerActivityTest {
    @Rule
    public final Screens screens = new Screens();

    private static JsonObject receipt(int index) {
        return TestServer.SERVER.data().getAsJsonArray("goodsReceipts").get(index).getAsJsonObject();
    }

    private static EditText quantity(SureOrderNumActivity screen, int row) {
        return (EditText) list(screen, R.id.recyclerview).getChildAt(row).findViewById(R.id.price_et);
    }

    @Test
    public void receivingListConfirmsTheQuantitiesOfADay() {
        RecieveManagerActivity receiving = screens.open(screens.home("U1001"),
                R.id.home_product_button, RecieveManagerActivity.class);
        awaitRows(receiving, R.id.recyclerv, 2);
        assertEquals(Arrays.asList("2026-12-13|未收货|商品总数: 35", "2026-12-06|已收货|商品总数: 18"),
                rows(receiving, R.id.recyclerv));

        clickRow(receiving, R.id.recyclerv, 0);
        SureOrderNumActivity1 confirm = screens.follow(receiving, SureOrderNumActivity1.class);
        awaitRows(confirm, R.id.recyclerview, 2);
        assertEquals("2026-12-13", text(confirm, R.id.tv_receive_date));
        assertEquals("35", text(confirm, R.id.tv_total_amount));
        quantity(confirm, 0).setText("");
        assertEquals("15", text(confirm, R.id.tv_total_amount));
        int sent = TestServer.SERVER.received.size();
        confirm.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入红烧肉的实收数量", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.SERVER.received.size());

        quantity(confirm, 0).setText("18");
        assertEquals("33", text(confirm, R.id.tv_total_amount));
        confirm.findViewById(R.id.btn_submit).performClick();
        TestServer.await(confirm::isFinishing);
        assertEquals("1", receipt(2).get("confirmReceive").getAsString());
        assertEquals("18", receipt(2).getAsJsonArray("goodsDueChargeList").get(0).getAsJsonObject().get("realCharge").getAsString());

        clickRow(receiving, R.id.recyclerv, 1);
        SureOrderNumActivity1 received = screens.follow(receiving, SureOrderNumActivity1.class);
        awaitRows(received, R.id.recyclerview, 1);
        assertFalse(quantity(received, 0).isEnabled());
        assertEquals(View.GONE, received.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void homeReceiptCheckOpensTheDueGoodsUntilTheyAreConfirmed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        MainActivity main = screens.home("U2001");
        main.findViewById(R.id.sureorders_btns).performClick();
        SureOrderNumActivity confirm = screens.follow(main, SureOrderNumActivity.class);
        awaitRows(confirm, R.id.recyclerview, 1);
        assertEquals("2026-12-13", text(confirm, R.id.tv_receive_date));
        assertEquals(Arrays.asList("牛肉面|30"), rows(confirm, R.id.recyclerview));
        quantity(confirm, 0).setText("28");
        confirm.findViewById(R.id.btn_submit).performClick();
        TestServer.await(confirm::isFinishing);
        assertEquals("28", receipt(1).getAsJsonArray("goodsDueChargeList").get(0).getAsJsonObject().get("realCharge").getAsString());

        main.findViewById(R.id.sureorders_btns).performClick();
        screens.follow(main, CaptureActivity.class);
    }
}
