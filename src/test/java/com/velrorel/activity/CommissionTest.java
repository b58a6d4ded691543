/*
 * Tests CommissionManagerActivity, which shows commission totals and a monthly list, and
 * MyWithdrawActivity. commission() waits until the amount has loaded. withdraw() seeds a bound
 * card for U2001, logs in and opens the withdraw screen from the commission screen, waiting for
 * the balance. withdrawals() reads the server's withdrawals array so results can be checked after
 * each request.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.TestServer.boundCard;
import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommissionTest {
    @Rule
    public final Screens screens = new Screens();

    private CommissionManagerActivity commission() {
        CommissionManagerActivity commission = screens.start(CommissionManagerActivity.class, new Intent());
        TestServer.await(() -> text(commission, R.id.tv_commisonAmt).length() > 0);
        return commission;
    }

    private MyWithdrawActivity withdraw() {
        boundCard("U2001");
        Session.as("U2001");
        CommissionManagerActivity commission = commission();
        MyWithdrawActivity withdraw = screens.open(commission, R.id.tv_withdraw, MyWithdrawActivity.class);
        TestServer.await(() -> text(withdraw, R.id.tv_balance).length() > 0);
        return withdraw;
    }

    private static JsonArray withdrawals() {
        return TestServer.SERVER.data().getAsJsonArray("withdrawals");
    }

    @Test
    public void showsTheCommissionByMonth() {
        Session.as("U2001");
        CommissionManagerActivity commission = commission();
        assertEquals("￥ 36.50", text(commission, R.id.tv_commisonAmt));
        assertEquals("￥ 6.50", text(commission, R.id.tv_withdrawAmt));
        // The balance is the commission minus what was withdrawn: 36.50 − 6.50 = 30.00.
        assertEquals("￥ 30.00", text(commission, R.id.tv_banlanceAmt));
        assertEquals("*佣金=销售额×5%", text(commission, R.id.tv_commrate));
        RecyclerView months = (RecyclerView) commission.findViewById(R.id.rv_commission);
        assertEquals(2, months.getAdapter().getItemCount());
    }

    @Test
    public void withdrawingWithoutACardLeadsToBindingOne() {
        Session.as("U2001");
        CommissionManagerActivity commission = commission();
        commission.findViewById(R.id.tv_withdraw).performClick();
        awaitDialog("您尚未绑定银行卡，是否去绑卡？");
        press(AlertDialog.BUTTON_POSITIVE);
        next(commission, AddBankCardActivity.class);
    }

    @Test
    public void withdrawsWithinTheBalanceToTheBoundCard() {
        MyWithdrawActivity withdraw = withdraw();
        assertEquals("中国工商银行", text(withdraw, R.id.tv_bankName));
        assertEquals("6222 ******** 0123", text(withdraw, R.id.tv_bankCardNo));
        assertEquals("当前可提现金额 ￥30.0", text(withdraw, R.id.tv_balance));
        type(withdraw, R.id.et_amt, "20");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        TestServer.await(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("20.00", withdrawals().get(1).getAsJsonObject().get("transAmt").getAsString());

        CommissionManagerActivity commission = commission();
        // The balance drops by the amount withdrawn: 30.00 − 20.00 = 10.00.
        assertEquals("￥ 10.00", text(commission, R.id.tv_banlanceAmt));
    }

    @Test
    public void amountsOverTheBalanceOrBelowTheMinimumAreRefused() {
        MyWithdrawActivity withdraw = withdraw();
        int sent = TestServer.SERVER.received.size();
        // 30.01 is above the 30.0 balance, so the amount is refused locally and the request count
        // does not change.
        type(withdraw, R.id.et_amt, "30.01");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额大于可提现金额，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, TestServer.SERVER.received.size());

        // A lone "." is treated as no amount at all.
        type(withdraw, R.id.et_amt, ".");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // 5 is below the minimum of 10.00, so it is refused with a dialog and no withdrawal is
        // stored.
        type(withdraw, R.id.et_amt, "5");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        awaitDialog("提现金额10.00元起");
        assertFalse(withdraw.isFinishing());
        assertEquals(1, withdrawals().size());
    }

    @Test
    public void withdrawingBeforeTheBalanceIsKnownIsRefused() {
        Session.as("U2001");
        // Started directly, the screen has no balance yet, and 20 is refused as over the balance.
        MyWithdrawActivity withdraw = screens.start(MyWithdrawActivity.class, null);
        type(withdraw, R.id.et_amt, "20");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("提现金额大于可提现金额，请重新输入", ShadowToast.getTextOfLatestToast());
    }
}
