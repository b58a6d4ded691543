/*
 * Drives the membership page, the purchase page and the purchase record list under Robolectric
 * against the test server. WeChat Pay and Bestpay answer in-process through WXAPIFactory and
 * PaymentTask. Both report "cancelled" unless a test sets the next answer to paid, and only that
 * one answer changes. Session.as picks the user before each screen opens. The helpers wait until
 * server data has bound before returning. The WeChat test follows one cancelled and one paid
 * order. It checks that the paid renewal is queued after the current term and that a paid order is
 * not polled again.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bestpay.app.PaymentTask;
import com.f.b.a.f.WXAPIFactory;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.activity.wxapi.WXPayEntryActivity;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.MyGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.WalletHandlers;

import static com.velrorel.TestServer.sent;
import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.idle;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * The slogan stays empty until the membership reply binds, so non-empty text means the page is
     * ready.
     */
    private MyVipActivity vipPage() {
        MyVipActivity vip = screens.start(MyVipActivity.class, null);
        TestServer.await(() -> text(vip, R.id.tv_vipslogen).length() > 0);
        return vip;
    }

    /** NewChargeMoneyActivity as MyVipActivity starts it, its terms and pay ways shown. */
    private NewChargeMoneyActivity buyPage() {
        // Uses the same slogen and transPrice extras that the membership page's renew button sends
        // (checked in the first test). It then waits for all three terms and both pay ways to be
        // laid out.
        NewChargeMoneyActivity buy = screens.start(NewChargeMoneyActivity.class,
                new Intent().putExtra("slogen", "月卡会员").putExtra("transPrice", "9.9"));
        MyGridView terms = (MyGridView) buy.findViewById(R.id.gv_collector_charge);
        RecyclerView ways = (RecyclerView) buy.findViewById(R.id.recyclerview);
        TestServer.await(() -> terms.getChildCount() == 3 && ways.getChildCount() == 2);
        assertEquals("月卡会员", text(buy, R.id.tv_slogen));
        return buy;
    }

    private static void pay(NewChargeMoneyActivity buy) {
        // Advances the main looper's clock two seconds, running anything posted for that span,
        // before tapping pay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        buy.findViewById(R.id.tv_ok).performClick();
    }

    private static String lastOrder() {
        // Reads orderTranSeq from the first entry of the server's payOrders. The WeChat test
        // expects the request's prepay id to be "wx" followed by it.
        return TestServer.SERVER.data().getAsJsonArray("payOrders").get(0).getAsJsonObject().get("orderTranSeq").getAsString();
    }

    @Test
    public void vipPageShowsTheMembershipAndLeadsOn() {
        Session.as("U1001");
        // Only checks that the mine page leads to the membership page; vipPage then starts that
        // page afresh.
        screens.fromMine("U1001", R.id.tv_my_vip, MyVipActivity.class);
        MyVipActivity vip = vipPage();
        assertEquals("月卡会员", text(vip, R.id.tv_vipslogen));
        assertEquals("￥9.9", text(vip, R.id.tv_my_vip_price));
        // U1001 holds a month card valid to 2027-06-30, so the button offers renewal rather than
        // opening.
        assertEquals("会员有效期至 2027-06-30", text(vip, R.id.tv_trial_deadline));
        assertEquals("立即续费", text(vip, R.id.tv_chargr));
        RecyclerView benefits = (RecyclerView) vip.findViewById(R.id.rv_recycleMyvip);
        // The benefit rows bind separately from the header, so wait for all three.
        TestServer.await(() -> benefits.getChildCount() == 3);
        assertEquals("免配送费", text(benefits.getChildAt(1), R.id.title_text));

        vip.findViewById(R.id.tv_chargr).performClick();
        Intent buy = next(vip, NewChargeMoneyActivity.class);
        assertEquals("月卡会员", buy.getStringExtra("slogen"));
        assertEquals("9.9", buy.getStringExtra("transPrice"));
        vip.findViewById(R.id.tv_my_vip_record).performClick();
        next(vip, VipRecordActivity.class);
        vip.findViewById(R.id.layout_my_vip_startagreement).performClick();
        assertEquals(TestServer.SERVER.url() + "vip/agreement", next(vip, WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void newMemberCanOnlyOpen() {
        Session.as("U2001");
        MyVipActivity vip = vipPage();
        // A user with no membership sees "open now" and the 30-day term in place of an end date.
        assertEquals("立即开通", text(vip, R.id.tv_chargr));
        assertEquals("会员有效期30天", text(vip, R.id.tv_trial_deadline));
    }

    @Test
    public void yearWithWechatUnpaidThenPaidIsQueuedAfterTheCurrentTerm() throws Exception {
        Session.as("U1001");
        NewChargeMoneyActivity buy = buyPage();
        MyGridView terms = (MyGridView) buy.findViewById(R.id.gv_collector_charge);
        // Picks the third term (position 2), which submits vipTypeId 003. No pay way is tapped, so
        // the default way is sent, payTypeId 2.
        terms.performItemClick(terms.getChildAt(2), 2, 2);
        pay(buy);
        // The WeChat handle started WXPayEntryActivity with errCode -2, so the entry reports a
        // cancelled payment.
        WXPayEntryActivity entry = screens.follow(buy, WXPayEntryActivity.class);
        assertEquals("你取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals("003", sent("submitBuyVip").get("vipTypeId"));
        assertEquals("2", sent("submitBuyVip").get("payTypeId"));
        // The pay request carries the app's WeChat app id in c_3 and "wx" plus the order number in
        // e.
        assertEquals(ApiConfig.WX_APP_ID, WXAPIFactory.getLastPayReq().c_3);
        assertEquals("wx" + lastOrder(), WXAPIFactory.getLastPayReq().e);
        screens.resume(buy);
        // Returning to the purchase page queries the pay state. The order is unpaid, so even a
        // second later nothing is started.
        TestServer.await(() -> sent("queryRechargePayStat") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(buy).getNextStartedActivity());

        // Makes only the next WeChat answer paid; later answers are cancelled again.
        WXAPIFactory.setNextPayResult(0);
        pay(buy);
        entry = screens.follow(buy, WXPayEntryActivity.class);
        assertEquals("支付成功", next(entry, PaySuccess.class).getStringExtra("respMsg"));
        // Marks the second order, the one just paid, as paid on the server. The next resume then
        // finds it paid and opens the success screen.
        WalletHandlers.notifyPaid(TestServer.SERVER,
                TestServer.SERVER.data().getAsJsonArray("payOrders").get(1).getAsJsonObject().get("orderTranSeq").getAsString());
        screens.resume(buy);
        assertEquals("支付成功", next(buy, PaySuccess.class).getStringExtra("respMsg"));
        // Back from the success screen, the paid order is not asked for again.
        int asked = TestServer.SERVER.received.size();
        screens.resume(buy);
        // Gives any background request 300 ms to go out, then drains the main looper. An unchanged
        // request count shows no further query.
        Thread.sleep(300);
        idle();
        assertEquals(asked, TestServer.SERVER.received.size());
        assertNull(shadowOf(buy).getNextStartedActivity());
        MyVipActivity vip = vipPage();
        // The year term starts when the current month term ends, so the end date moves from
        // 2027-06-30 to 2028-06-29.
        assertEquals("会员有效期至 2028-06-29", text(vip, R.id.tv_trial_deadline));
        // With a renewal already queued, the renew button on the membership page is disabled.
        assertFalse(vip.findViewById(R.id.tv_chargr).isEnabled());

        pay(buy);
        // Paying again is refused until the current term runs out.
        awaitDialog("您已续费，当前会员到期后方可再次购买");
    }

    @Test
    public void bestpayCancelledThenPaid() {
        Session.as("U1001");
        NewChargeMoneyActivity buy = buyPage();
        ((RecyclerView) buy.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        pay(buy);
        // PaymentTask posts its answer to onActivityResult on the main looper, so wait for the
        // cancel toast.
        TestServer.await(() -> "翼支付取消了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("001", sent("submitBuyVip").get("vipTypeId"));
        assertEquals("4", sent("submitBuyVip").get("payTypeId"));

        // Only the next Bestpay answer is RESULT_OK.
        PaymentTask.setNextPaid(true);
        pay(buy);
        Intent success = next(buy, PaySuccess.class);
        assertTrue(success.getBooleanExtra("issuccess", false));
        assertEquals(TestServer.SERVER.url() + "img/pay_bestpay.png", success.getStringExtra("picUrl"));
        // After a paid answer, the success screen gets the Bestpay image and the purchase page
        // finishes itself.
        assertTrue(buy.isFinishing());
    }

    @Test
    public void bestpayClosedWithoutAnAnswerLetsGoOfTheLoadingDialog() {
        Session.as("U1001");
        NewChargeMoneyActivity buy = buyPage();
        buy.dialogRemind("加载中，请稍候", false);
        // 0x200 is the request code PaymentTask answers with. Calling directly with
        // RESULT_CANCELED and null data covers Bestpay closing with no result at all. The loading
        // dialog shown just before must be dismissed.
        buy.onActivityResult(0x200, Activity.RESULT_CANCELED, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recordsComeTenAPageNewestFirst() {
        Session.as("U1001");
        VipRecordActivity records = screens.start(VipRecordActivity.class, null);
        RecyclerView list = records.mRecyclerView.getRecyclerView();
        // The first page holds ten records, newest first. Scrolling far past the end loads page 2,
        // which brings the total to twelve and sends pageNum 2.
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        View newest = list.getChildAt(0);
        assertEquals("年卡会员", text(newest, R.id.title_text));
        assertEquals("88.00", text(newest, R.id.amount_text));
        assertEquals("2027-06-30", text(newest, R.id.due_date_text));
        list.scrollBy(0, 100000);
        TestServer.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", sent("queryBuyVipList").get("pageNum"));

        Session.as("U2001");
        screens.start(VipRecordActivity.class, null);
        // U2001 has no records, so the list reports no data with a toast.
        TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}
