package com.velrorel.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.Session;
import com.velrorel.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrorel.activity.WalletScreens.dialogMessage;
import static com.velrorel.activity.WalletScreens.started;
import static com.velrorel.activity.WalletScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentCardTest {
    private final WalletScreens screens = new WalletScreens();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        screens.destroy();
    }

    @Test
    public void cardShowsNumberHolderAndBalanceAndLeadsToBillsAndRecharge() {
        Intent intent = screens.fromMine("U1001", R.id.tv_student_card, MyStudentCardActivity.class);
        assertEquals("20260001", intent.getStringExtra("certId"));
        MyStudentCardActivity card = screens.start(MyStudentCardActivity.class, intent).get();
        assertEquals("NO.20260001", text(card, R.id.tv_cardNo));
        assertEquals("张食堂", text(card, R.id.tv_name));
        assertEquals("88.50", text(card, R.id.tv_balance));
        card.findViewById(R.id.tv_balanceeye).performClick();
        assertEquals("******", text(card, R.id.tv_balance));
        assertEquals("", text(card, R.id.tv_balancesign));
        card.findViewById(R.id.tv_balanceeye).performClick();
        assertEquals("88.50", text(card, R.id.tv_balance));

        card.findViewById(R.id.tv_chargeMoney).performClick();
        assertEquals("20260001", started(card, ChargeWaysActivity.class).getStringExtra("cardNo"));
        card.findViewById(R.id.tv_more).performClick();
        BalanceBillActivity bills = screens.start(BalanceBillActivity.class, started(card, BalanceBillActivity.class)).get();
        RecyclerView list = ((SuperRecyclerView) bills.findViewById(R.id.recyclerview)).getRecyclerView();
        TestServer.await(() -> list.getChildCount() == 2);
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
        TestServer.SERVER.data().getAsJsonArray("stuCards").remove(1);
        TestServer.SERVER.data().getAsJsonArray("balanceBills").remove(1);
        Session.as("U2001");
        MainActivity main = screens.start(MainActivity.class, null).get();
        main.findViewById(R.id.tabbar_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_student_card).performClick();
        assertEquals("未开通一卡通账户", dialogMessage());

        BalanceBillActivity bills = screens.start(BalanceBillActivity.class, null).get();
        TestServer.await(() -> bills.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }
}
