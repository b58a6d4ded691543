/*
 * Robolectric tests for the pay-code screen and for buying a card, with the session set to U1001
 * before each test. decode reads the bitmap behind an ImageView and runs it through ZXing, so one
 * test can check that the shown number, the QR code and the barcode all carry the server's
 * payCode. The home page's pay-code button is followed through its real-name, bank-card and
 * trade-password dialogs. The home card list is followed into ActivityBuyCard, where the balance
 * and stock in the server data are checked after a purchase and a sold-out card is refused.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayCodeAndBuyCardTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        Session.as("U1001");
    }

    /**
     * Copies the image's pixels row by row into one int array and decodes it with ZXing;
     * PURE_BARCODE tells the reader the image holds nothing but the code. The drawable must be a
     * BitmapDrawable, or the cast throws.
     */
    private static String decode(BarCodePayActivity page, int id) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * Reads a field of the first student card in the server data as a string.
     */
    private static String card(String field) {
        return TestServer.SERVER.data().getAsJsonArray("stuCards").get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void payCodeShowsAsBarCodeAndQrCodeAndRefreshes() throws Exception {
        BarCodePayActivity page = screens.start(BarCodePayActivity.class, null);
        // Waits until the code text reaches 18 characters, the length expected once the server's
        // payCode is shown.
        TestServer.await(() -> text(page, R.id.tv_code_num).length() == 18);
        String code = text(page, R.id.tv_code_num);
        assertEquals(card("payCode"), code);
        assertEquals(code, decode(page, R.id.iv_qrcode));
        assertEquals(code, decode(page, R.id.iv_barcode));

        // A refresh gets a new code; the test waits for the text to change, then checks that the
        // screen and the server agree and that the code differs from the old one.
        page.findViewById(R.id.tv_refresh).performClick();
        TestServer.await(() -> !code.equals(text(page, R.id.tv_code_num)));
        assertEquals(card("payCode"), text(page, R.id.tv_code_num));
        assertNotEquals(code, card("payCode"));
    }

    /** Taps 付款码 on the home page and answers the dialog it shows with this message. */
    private static void payCode(MainActivity main, String message, int button) {
        click(main, R.id.home_paycode_button);
        awaitDialog(message);
        press(button);
    }

    @Test
    public void payCodeAsksForRealNameThenOffersToBindACard() {
        // U2001 has no real name on file yet; here BUTTON_NEGATIVE is the button expected to open
        // RealNameActivity.
        MainActivity main = screens.home("U2001");
        payCode(main, "您尚未实名认证，是否去认证？", AlertDialog.BUTTON_NEGATIVE);
        RealNameActivity realName = screens.follow(main, RealNameActivity.class);
        type(realName, R.id.et_name, "李小店");
        type(realName, R.id.et_cert_id, "440101199001011234");
        click(realName, R.id.btn_submit);
        // Once the form finishes, the next tap gets past the real-name question to the bank-card
        // one.
        TestServer.await(realName::isFinishing);

        // The test expects the positive button to open BarCodePayActivity and the negative one to
        // open AddBankCardActivity with isFromPayMoney set.
        payCode(main, "您尚未绑定银行卡，是否去绑卡？", AlertDialog.BUTTON_POSITIVE);
        next(main, BarCodePayActivity.class);
        payCode(main, "您尚未绑定银行卡，是否去绑卡？", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(next(main, AddBankCardActivity.class).getBooleanExtra("isFromPayMoney", false));
    }

    @Test
    public void payCodeAsksForTheTradePasswordOrOpensAtOnce() {
        // Gives U1001 a bound card so the flow reaches the trade-password check.
        TestServer.boundCard("U1001");
        MainActivity main = screens.home("U1001");
        // Setting the cert id on the session gets past the real-name check, and payPwdFlg "0"
        // brings up the trade-password dialog.
        UserSession.getInstance().setCertId("440101199001011234");
        UserSession.getInstance().setPayPwdFlg("0");
        payCode(main, "您尚未设置交易密码，是否去设置？", AlertDialog.BUTTON_NEGATIVE);
        next(main, ResetTranPwdActivity.class);

        // With payPwdFlg "1" no dialog shows and the tap opens the pay-code page at once.
        UserSession.getInstance().setPayPwdFlg("1");
        click(main, R.id.home_paycode_button);
        next(main, BarCodePayActivity.class);
    }

    @Test
    public void cardIsBoughtFromTheHomeListWithTheBalanceUnlessSoldOut() {
        MainActivity main = screens.home("U1001");
        ListView cards = (ListView) main.findViewById(R.id.card_list);
        // The list loads from the server; each item is a string of name, price and remaining stock
        // joined by full-width spaces.
        TestServer.await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 4);
        assertEquals("午餐月卡　￥60.00　剩余5", cards.getAdapter().getItem(2));
        assertEquals("早餐周卡　￥15.00　剩余0", cards.getAdapter().getItem(3));
        // The item with 0 left starts nothing when tapped; the view passed is null, with position
        // and id both 3.
        cards.performItemClick(null, 3, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        cards.performItemClick(null, 2, 2);
        ActivityBuyCard buy = screens.follow(main, ActivityBuyCard.class);
        TestServer.await(() -> text(buy, R.id.tv_card_name).length() > 0);
        assertEquals("午餐月卡", text(buy, R.id.tv_card_name));
        assertEquals("￥60.00", text(buy, R.id.tv_card_price));
        buy.findViewById(R.id.btn_buy).performClick();
        TestServer.await(() -> buy.isFinishing());
        assertEquals("购卡成功", ShadowToast.getTextOfLatestToast());
        // The new balance of 28.50 after a 60.00 card means the starting balance was 88.50.
        assertEquals("28.50", card("balance"));
        // The bought product is expected at index 0 of cardProducts, and its count drops from the
        // 5 shown to 4.
        assertEquals(4, TestServer.SERVER.data().getAsJsonArray("cardProducts").get(0).getAsJsonObject().get("count").getAsInt());

        // Opened straight with productSeq P02, which the test expects to be sold out: buying shows
        // a dialog and the screen stays open.
        ActivityBuyCard soldOut = screens.start(ActivityBuyCard.class, new Intent().putExtra("productSeq", "P02"));
        TestServer.await(() -> text(soldOut, R.id.tv_card_name).length() > 0);
        soldOut.findViewById(R.id.btn_buy).performClick();
        awaitDialog("该卡已售罄");
        assertTrue(!soldOut.isFinishing());
    }
}
