/*
 * Exercises the bank card flows against TestServer. Cards are bound on AddBankCardActivity, either
 * with an SMS code on the same screen or, when paying, through CheckVerificationCode. Bound cards
 * are listed on MyCardActivity and unbound through LimitsExplainActivity and ReleaseBoundActivity.
 * Each test picks the session user, drives the screens with the Screens rule and the Ui helpers,
 * and then checks both the UI and the server's JSON data, chiefly the bankCards array and the
 * user's bindCardFlag. fillCard and release hold the setup steps that several tests share.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.TestServer.boundCard;
import static com.velrorel.TestServer.user;
import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.firstRow;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Changes only the first character, so the result can never equal the real code. A leading "1"
     * becomes "2" and any other leading digit becomes "1": "482910" gives "182910" and "123456"
     * gives "223456". An empty code throws at charAt(0).
     */
    private static String wrong(String code) {
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    /**
     * Read again on every call, so each assertion sees the data as it stands after the screen's
     * requests.
     */
    private static JsonArray cards() {
        return TestServer.SERVER.data().getAsJsonArray("bankCards");
    }

    /** Opens AddBankCardActivity, waits for its bank list and fills name, card number and bank. */
    private AddBankCardActivity fillCard(Intent intent, String cardNo) {
        AddBankCardActivity add = screens.start(AddBankCardActivity.class, intent);
        // Typing only starts once tv_phone shows text, so the screen's initial load has finished
        // before the form is filled.
        TestServer.await(() -> text(add, R.id.tv_phone).length() > 0);
        type(add, R.id.et_name, "李小店");
        type(add, R.id.rt_number, cardNo);
        add.findViewById(R.id.tv_checkbank).performClick();
        // Chooses the first bank in chooseBankDialog. The tests expect that bank to be the one
        // later stored as bankName.
        firstRow((RecyclerView) add.chooseBankDialog.findViewById(R.id.recyclerView)).performClick();
        return add;
    }

    @Test
    public void bindsACardWithTheSmsCodeAndShowsTheResult() {
        Session.as("U2001");
        AddBankCardActivity add = fillCard(new Intent(), "6222021234567890");
        assertEquals("13900000002", text(add, R.id.tv_phone));
        assertEquals("中国工商银行", text(add, R.id.tv_checkbank));
        // A code has to be sent first, because sentCode reads the code the server issued to this
        // phone.
        add.findViewById(R.id.tv_sendcode).performClick();
        TestServer.await(() -> "短信验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.et_code, TestServer.sentCode("13900000002"));
        add.findViewById(R.id.btn_next).performClick();
        // Pressing next with a valid form asks for confirmation, and the card is only bound after
        // the positive button.
        awaitDialog("是否确认绑卡？");
        press(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(add::isFinishing);

        // The bankCards array starts empty in these tests, so index 0 is the card just bound.
        JsonObject card = cards().get(0).getAsJsonObject();
        assertEquals("U2001", card.get("userId").getAsString());
        assertEquals("中国工商银行", card.get("bankName").getAsString());
        assertEquals("6222021234567890", card.get("bankCardNo").getAsString());
        assertEquals("1", user("U2001").get("bindCardFlag").getAsString());
        // Both the server record and the local UserSession must show the bound state.
        assertEquals("1", UserSession.getInstance().getBindCardFlag());
        AddbankResultActivity result = screens.follow(add, AddbankResultActivity.class);
        assertEquals("绑卡结果", text(result, R.id.head_title));
        assertEquals("绑卡成功", text(result, R.id.tv_aliResult));
    }

    @Test
    public void bindingRefusesAMissingNameAndAWrongCode() {
        Session.as("U2001");
        AddBankCardActivity add = fillCard(new Intent(), "6222021234567890");
        // The empty name is caught on the device: the toast appears without any wait for the
        // server.
        type(add, R.id.et_name, "");
        add.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入绑卡人姓名", ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_name, "李小店");
        add.findViewById(R.id.tv_sendcode).performClick();
        type(add, R.id.et_code, wrong(TestServer.sentCode("13900000002")));
        add.findViewById(R.id.btn_next).performClick();
        // The confirmation still appears with a wrong code, so the error dialog comes after the
        // request is answered.
        press(AlertDialog.BUTTON_POSITIVE);
        awaitDialog("验证码错误");
        assertFalse(add.isFinishing());
        // A refused code leaves no card behind and keeps bindCardFlag at "0".
        assertEquals(0, cards().size());
        assertEquals("0", user("U2001").get("bindCardFlag").getAsString());
    }

    @Test
    public void bindingToPayTakesTheSmsCodeOnTheNextScreen() {
        Session.as("U1001");
        // With isFromPayMoney set, the code row is hidden and the SMS step moves to
        // CheckVerificationCode.
        Intent intent = new Intent().putExtra("isFromPayMoney", true);
        AddBankCardActivity add = fillCard(intent, "6217001234567890");
        assertEquals(View.GONE, ((View) add.findViewById(R.id.et_code).getParent()).getVisibility());
        add.findViewById(R.id.btn_next).performClick();
        // The next screen is started only after a request returns, hence the wait.
        TestServer.await(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(CheckVerificationCode.class.getName(), next.getComponent().getClassName());
        assertEquals("6217001234567890", next.getStringExtra("cardId"));
        assertEquals("01050000", next.getStringExtra("gateId"));

        CheckVerificationCode verify = screens.start(CheckVerificationCode.class, next);
        // The prompt shows the user's number masked in its middle digits.
        assertEquals("请输入手机138****0001收到的短信验证码。", text(verify, R.id.tv_phone_code));
        String code = TestServer.sentCode("13800000001");
        type(verify, R.id.et_input_code, wrong(code));
        verify.findViewById(R.id.btn_sure).performClick();
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        assertEquals(0, cards().size());

        // 重新获取 once the countdown is over: the screen keeps its smsSeq, and the code sent last binds
        verify.findViewById(R.id.registersetpassword_sendcode).performClick();
        TestServer.await(() -> "验证码发送成功，请检查手机".equals(ShadowToast.getTextOfLatestToast()));
        type(verify, R.id.et_input_code, TestServer.sentCode("13800000001"));
        verify.findViewById(R.id.btn_sure).performClick();
        TestServer.await(verify::isFinishing);
        assertEquals("中国建设银行", cards().get(0).getAsJsonObject().get("bankName").getAsString());
        assertEquals("1", user("U1001").get("bindCardFlag").getAsString());
        assertEquals("1", UserSession.getInstance().getBindCardFlag());
        assertEquals(13, shadowOf(verify).getResultCode());
        next(verify, BarCodePayActivity.class);
        shadowOf(add).receiveResult(next, 13, null);
        assertTrue(add.isFinishing());
    }

    @Test
    public void myCardsListsTheBoundCardsAndOpensTheirLimits() {
        // boundCard seeds the card before the list screen loads.
        boundCard("U1001");
        MyCardActivity mine = screens.start(MyCardActivity.class,
                screens.fromMine("U1001", R.id.tv_my_card, MyCardActivity.class));
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, mine.findViewById(R.id.tv_nodata).getVisibility());
        View row = firstRow(list);
        // A card number is shown as its first four and last four digits, with the middle masked.
        assertEquals("6222 **** **** 0123", text(row, R.id.name_text));
        row.performClick();

        LimitsExplainActivity limits = screens.follow(mine, LimitsExplainActivity.class);
        assertEquals("中国工商银行", text(limits, R.id.limits_explain_textview_cardinfo));
        assertEquals("单笔50,000元", text(limits, R.id.limits_explain_textview_explain));
        limits.findViewById(R.id.limits_explain_button_release).performClick();
        // P1 is the payId the test expects for the card that boundCard seeds.
        assertEquals("P1", next(limits, ReleaseBoundActivity.class).getStringExtra("payId"));
    }

    /** Opens ReleaseBoundActivity for U1001's card P1, as LimitsExplainActivity does, and types the password. */
    private ReleaseBoundActivity release(String password) {
        boundCard("U1001");
        Session.as("U1001");
        ReleaseBoundActivity release = screens.start(ReleaseBoundActivity.class, new Intent().putExtra("payId", "P1"));
        type(release, R.id.releaseBoundPassWordInputView, password);
        return release;
    }

    @Test
    public void unbindingTheLastCardLeavesTheCommissionAskingForOne() {
        boundCard("U2001");
        MainActivity main = screens.mine("U2001");
        MyCardActivity mine = screens.open(main, R.id.tv_my_card, MyCardActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        firstRow(list).performClick();
        LimitsExplainActivity limits = screens.follow(mine, LimitsExplainActivity.class);
        ReleaseBoundActivity release = screens.open(limits, R.id.limits_explain_button_release, ReleaseBoundActivity.class);
        // A wrong password comes first. After it is dismissed the field accepts the correct one on
        // the same screen.
        type(release, R.id.releaseBoundPassWordInputView, "111111");
        awaitDialog("交易密码错误");
        press(AlertDialog.BUTTON_POSITIVE);
        type(release, R.id.releaseBoundPassWordInputView, "654321");
        awaitDialog("确认要解绑这张银行卡？");
        press(AlertDialog.BUTTON_POSITIVE);
        TestServer.await(() -> release.findViewById(R.id.releaseBoundLinearLayoutSuccess).getVisibility() == View.VISIBLE);
        assertEquals(0, cards().size());
        assertEquals("0", user("U2001").get("bindCardFlag").getAsString());
        release.findViewById(R.id.releaseBoundButton).performClick();
        // CLEAR_TOP returns to the existing MyCardActivity rather than stacking a new one.
        assertTrue((next(release, MyCardActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Resuming makes the list reload, and it now shows its empty state.
        screens.resume(mine);
        TestServer.await(() -> mine.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals("0", UserSession.getInstance().getBindCardFlag());
        main.findViewById(R.id.tabbar_home).performClick();
        CommissionManagerActivity commission = screens.open(main, R.id.commission_button, CommissionManagerActivity.class);
        TestServer.await(() -> text(commission, R.id.tv_commisonAmt).length() > 0);
        commission.findViewById(R.id.tv_withdraw).performClick();
        // With the last card gone, withdrawing asks the user to bind a card again.
        awaitDialog("您尚未绑定银行卡，是否去绑卡？");
    }

    @Test
    public void aWrongTradePasswordIsRefusedAndOffersToResetIt() {
        ReleaseBoundActivity release = release("111111");
        awaitDialog("交易密码错误");
        // The refused password leaves the card bound. The negative button offers a trade password
        // reset.
        assertEquals(1, cards().size());
        press(AlertDialog.BUTTON_NEGATIVE);
        next(release, ResetTranPwdActivity.class);
    }
}
