/*
 * Robolectric tests of recharging a student card; setUp starts ChargeWaysActivity for card
 * 20260001 and waits for its two pay ways. submit moves the main looper on two seconds, types an
 * amount and taps submit. The tests then follow the WeChat entry activity or the Bestpay path and
 * check the requests the server got, the pay orders it stored and the card balance. Resuming the
 * charge screen makes it query the pending order and open the matching result screen.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bestpay.app.PaymentTask;
import com.f.b.a.f.WXAPIFactory;
import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.Ui;
import com.velrorel.activity.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.WalletHandlers;

import static com.velrorel.TestServer.sent;
import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Set in setUp and shared by every test in the class.
     */
    private ChargeWaysActivity charge;

    @Before
    public void setUp() {
        Session.as("U1001");
        // as MyStudentCardActivity starts it
        charge = screens.start(ChargeWaysActivity.class,
                new Intent().putExtra("cardNo", "20260001").putExtra("transPrice", (String) null));
        RecyclerView ways = (RecyclerView) charge.findViewById(R.id.chargeway_recyclerview);
        TestServer.await(() -> ways.getChildCount() == 2);
        assertEquals("微信支付", text(ways.getChildAt(0), R.id.name));
        assertEquals("翼支付", text(ways.getChildAt(1), R.id.name));
    }

    private void submit(String amount) {
        // Runs any tasks the screen posted with a delay of up to two seconds before the amount is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(charge, R.id.tv_chargemoney, amount);
        charge.findViewById(R.id.tv_submit).performClick();
    }

    private JsonObject card() {
        return TestServer.SERVER.data().getAsJsonArray("stuCards").get(0).getAsJsonObject();
    }

    /**
     * Reads orderTranSeq from the first entry of payOrders, which the tests treat as the order
     * just made.
     */
    private String lastOrder() {
        return TestServer.SERVER.data().getAsJsonArray("payOrders").get(0).getAsJsonObject().get("orderTranSeq").getAsString();
    }

    @Test
    public void wechatRechargeLeftUnpaidShowsTheFailedResult() {
        submit("50");
        WXPayEntryActivity entry = screens.follow(charge, WXPayEntryActivity.class);
        // With no pay result set, the entry activity shows the cancel toast and finishes, and the
        // static payTag is left at "1".
        assertEquals("你取消了支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertEquals("1", BaseActivity.payTag);
        // sent returns the parameters of the latest request of that name; payType is "2" for
        // WeChat and "4" for Bestpay.
        assertEquals("2", sent("stuRecharge").get("payType"));
        assertEquals("50", sent("stuRecharge").get("amount"));

        // Resuming queries the pending order, which is still unpaid, so the failed result opens
        // and the balance stays at 88.50.
        screens.resume(charge);
        Intent result = next(charge, ChargrMoneyResultActivity.class);
        assertEquals(lastOrder(), sent("queryRechargePayStat").get("orderInfoId"));
        ChargrMoneyResultActivity page = screens.start(ChargrMoneyResultActivity.class, result);
        assertEquals("充值失败", text(page, R.id.tv_result));
        assertEquals("失败原因：订单未支付", text(page, R.id.tv_reason));
        assertEquals("88.50", card().get("balance").getAsString());
    }

    @Test
    public void wechatRechargePaidReachesTheCard() throws Exception {
        // Set before submit so that the next WeChat payment returns 0, which the test expects to
        // succeed.
        WXAPIFactory.setNextPayResult(0);
        submit("50");
        WXPayEntryActivity entry = screens.follow(charge, WXPayEntryActivity.class);
        Intent success = next(entry, PaySuccess.class);
        assertTrue(success.getBooleanExtra("issuccess", false));
        assertEquals("支付成功", success.getStringExtra("respMsg"));
        assertEquals(TestServer.SERVER.url() + "img/pay_wx.png", success.getStringExtra("picUrl"));
        assertEquals(TestServer.SERVER.url() + "promotion/wx", success.getStringExtra("picClick"));

        // Marks the order paid on the server, so the query on resume reports success and the
        // balance becomes 88.50 + 50 = 138.50.
        WalletHandlers.notifyPaid(TestServer.SERVER, lastOrder());
        screens.resume(charge);
        assertEquals("支付成功", next(charge, PaySuccess.class).getStringExtra("respMsg"));
        assertEquals("138.50", card().get("balance").getAsString());

        // Back from the success screen, the paid order is not asked for again: only the pay ways are.
        int asked = TestServer.SERVER.received.size();
        screens.resume(charge);
        // Waits for at least one new request, then sleeps and idles so that any further request
        // would also be counted before the total is checked.
        TestServer.await(() -> TestServer.SERVER.received.size() > asked);
        Thread.sleep(300);
        Ui.idle();
        assertEquals(asked + 1, TestServer.SERVER.received.size());
        assertNull(shadowOf(charge).getNextStartedActivity());
    }

    @Test
    public void wechatAnswerToAnOpenResultScreenIsHandled() {
        // With the entry activity already open, the second WXPayEntryActivity intent goes to it
        // through newIntent.
        WXPayEntryActivity entry = screens.start(WXPayEntryActivity.class, null);
        WXAPIFactory.setNextPayResult(0);
        submit("50");
        screens.newIntent(entry, next(charge, WXPayEntryActivity.class));
        assertEquals("支付成功", next(entry, PaySuccess.class).getStringExtra("respMsg"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bestpayRechargeCancelledThenPaid() {
        ((RecyclerView) charge.findViewById(R.id.chargeway_recyclerview)).getChildAt(1).performClick();
        submit("20.5");
        // The first attempt is cancelled: a toast shows and nothing is started.
        TestServer.await(() -> "翼支付取消了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", sent("stuRecharge").get("payType"));
        assertNull(shadowOf(charge).getNextStartedActivity());

        // The next Bestpay payment succeeds, and the charge screen finishes.
        PaymentTask.setNextPaid(true);
        submit("20.5");
        Intent success = next(charge, PaySuccess.class);
        assertEquals("支付成功", success.getStringExtra("respMsg"));
        assertEquals(TestServer.SERVER.url() + "img/pay_bestpay.png", success.getStringExtra("picUrl"));
        assertTrue(charge.isFinishing());
    }

    @Test
    public void mistakesAreRefused() {
        // An empty amount and a lone dot are both refused on the screen itself.
        submit("");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        submit(".");
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // The one request the server received is the pay-ways load from setUp.
        assertEquals(1, TestServer.SERVER.received.size());
        // An unknown card number brings up an error dialog, and no pay order is stored.
        type(charge, R.id.tv_cardNo, "20269999");
        submit("10");
        awaitDialog("学生卡号不存在");
        assertEquals(0, TestServer.SERVER.data().getAsJsonArray("payOrders").size());
    }
}
