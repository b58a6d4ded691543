/*
 * Drives the student card screen under Robolectric against the test server's data, from the entry
 * on the mine page to the charge screen and the bill list. The first test checks four things. The
 * card shows its number, holder and balance. The eye control masks and unmasks the balance.
 * Charging passes the card number on. The bill list shows two bills, newest first. The second test
 * deletes server entries so a user has no card and no bills, then checks the refusal dialog and
 * the empty-list marker.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.list;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StudentCardTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void cardShowsNumberHolderAndBalanceAndLeadsToBillsAndRecharge() {
        // The intent the mine page fires carries the card number as certId. The card screen is
        // then started with that same intent, so it sees exactly what the mine page passed.
        Intent intent = screens.fromMine("U1001", R.id.tv_student_card, MyStudentCardActivity.class);
        assertEquals("20260001", intent.getStringExtra("certId"));
        MyStudentCardActivity card = screens.start(MyStudentCardActivity.class, intent);
        assertEquals("NO.20260001", text(card, R.id.tv_cardNo));
        assertEquals("张食堂", text(card, R.id.tv_name));
        assertEquals("88.50", text(card, R.id.tv_balance));
        // The first tap masks the balance as six asterisks and blanks its sign. The second tap
        // restores the amount, so the control toggles both ways.
        card.findViewById(R.id.tv_balanceeye).performClick();
        assertEquals("******", text(card, R.id.tv_balance));
        assertEquals("", text(card, R.id.tv_balancesign));
        card.findViewById(R.id.tv_balanceeye).performClick();
        assertEquals("88.50", text(card, R.id.tv_balance));

        card.findViewById(R.id.tv_chargeMoney).performClick();
        assertEquals("20260001", next(card, ChargeWaysActivity.class).getStringExtra("cardNo"));
        BalanceBillActivity bills = screens.open(card, R.id.tv_more, BalanceBillActivity.class);
        RecyclerView list = list(bills, R.id.recyclerview);
        // The bill rows appear only after the server reply arrives, so wait until both are laid
        // out before reading them.
        TestServer.await(() -> list.getChildCount() == 2);
        // Row 0 is the newest bill: a consumption of -11.50 that leaves 88.50, the same balance
        // the card shows. Row 1 is the +100.00 recharge.
        View newest = list.getChildAt(0);
        assertEquals("订单编号：B2026120500003", text(newest, R.id.textView));
        assertEquals("消费", text(newest, R.id.textView2));
        assertEquals("-11.50", text(newest, R.id.textView3));
        assertEquals("88.50", text(newest, R.id.textView5));
        assertEquals("+100.00", text(list.getChildAt(1), R.id.textView3));
        assertEquals(View.GONE, bills.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void userWithoutCardIsToldSoAndHasNoBills() throws Exception {
        // Drops the second entry of the server's card list and bill list. The rest of this test
        // expects U2001 to have neither.
        TestServer.SERVER.data().getAsJsonArray("stuCards").remove(1);
        TestServer.SERVER.data().getAsJsonArray("balanceBills").remove(1);
        click(screens.mine("U2001"), R.id.tv_student_card);
        awaitDialog("未开通一卡通账户");

        // With no extras, the bill screen should end up showing its no-data marker once the empty
        // reply binds.
        BalanceBillActivity bills = screens.start(BalanceBillActivity.class, null);
        TestServer.await(() -> bills.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }
}
