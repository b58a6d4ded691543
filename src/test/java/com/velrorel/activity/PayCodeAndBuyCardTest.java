package com.velrorel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayCodeAndBuyCardTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        Session.as("U1001");
    }

    private static String decode(BarCodePayActivity page, int id) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static String card(String field) {
        return TestServer.SERVER.data().getAsJsonArray("stuCards").get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void payCodeShowsAsBarCodeAndQrCodeAndRefreshes() throws Exception {
        BarCodePayActivity page = screens.start(BarCodePayActivity.class, null);
        TestServer.await(() -> text(page, R.id.tv_code_num).length() == 18);
        String code = text(page, R.id.tv_code_num);
        assertEquals(card("payCode"), code);
        assertEquals(code, decode(page, R.id.iv_qrcode));
        assertEquals(code, decode(page, R.id.iv_barcode));

        page.findViewById(R.id.tv_refresh).performClick();
        TestServer.await(() -> !code.equals(text(page, R.id.tv_code_num)));
        assertEquals(card("payCode"), text(page, R.id.tv_code_num));
        assertNotEquals(code, card("payCode"));
    }

    @Test
    public void cardIsBoughtWithTheBalanceUnlessSoldOut() {
        // as HomeFragment starts it from a card row
        ActivityBuyCard buy = screens.start(ActivityBuyCard.class, new Intent().putExtra("productSeq", "P01"));
        TestServer.await(() -> text(buy, R.id.tv_card_name).length() > 0);
        assertEquals("午餐月卡", text(buy, R.id.tv_card_name));
        assertEquals("￥60.00", text(buy, R.id.tv_card_price));
        buy.findViewById(R.id.btn_buy).performClick();
        TestServer.await(() -> buy.isFinishing());
        assertEquals("购卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals("28.50", card("balance"));
        assertEquals(4, TestServer.SERVER.data().getAsJsonArray("cardProducts").get(0).getAsJsonObject().get("count").getAsInt());

        ActivityBuyCard soldOut = screens.start(ActivityBuyCard.class, new Intent().putExtra("productSeq", "P02"));
        TestServer.await(() -> text(soldOut, R.id.tv_card_name).length() > 0);
        soldOut.findViewById(R.id.btn_buy).performClick();
        awaitDialog("该卡已售罄");
        assertTrue(!soldOut.isFinishing());
    }
}
