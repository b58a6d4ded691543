/*
 * Exercises the balance transfer screen against the test server, opened as U1001 from the mine
 * tab, which gives it a balance of 88.50 to move. Each test types into the screen, drives the
 * confirm button through its two roles (looking up the recipient, then confirming the amount) and
 * checks both the text shown and the balances stored on the server. The trade password dialog is
 * the only way to finish a transfer, so wrong and changed passwords are checked by comparing
 * balances before and after.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.velrorel.TestServer.sent;
import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DonationTest {
    @Rule
    public final Screens screens = new Screens();
    private DonationActivity donation;

    @Before
    public void setUp() {
        // Started with the intent that fromMine builds for U1001 through the tv_donation row, so
        // the screen receives that user's balance limit.
        donation = screens.start(DonationActivity.class,
                screens.fromMine("U1001", R.id.tv_donation, DonationActivity.class));
    }

    /**
     * Reads the stored balance of the card at that index in the server's stuCards array; index 0
     * is the sender and index 1 the receiver in these tests.
     */
    private String balance(int index) {
        return TestServer.SERVER.data().getAsJsonArray("stuCards").get(index).getAsJsonObject().get("balance").getAsString();
    }

    /** Taps the confirm button and types the trade password into the dialog it opens. */
    private void confirmWith(String password) {
        donation.findViewById(R.id.donationConfirm).performClick();
        ((EditText) donation.viewDialog.findViewById(R.id.addalglwx_xh_edit_zfmmkk)).setText(password);
        // The dialog must already be closed after setText alone: entering the password submits it
        // with no further tap.
        assertFalse(donation.viewDialog.isShowing());
    }

    @Test
    public void transferToAnotherPhoneWithTheTradePassword() {
        type(donation, R.id.editTextPhoneNumber, "13800000001");
        // 13800000001 is the sender's own phone, so the prompt refuses it and confirm stays
        // disabled.
        assertEquals("不能转给自己", text(donation, R.id.TextViewDonationPrompt));
        assertFalse(donation.findViewById(R.id.donationConfirm).isEnabled());

        type(donation, R.id.editTextPhoneNumber, "13900000002");
        // The first tap looks the recipient up; the button's label only changes to 确认转赠 once the
        // reply arrives, which is what the await below waits for.
        donation.findViewById(R.id.donationConfirm).performClick();
        TestServer.await(() -> "确认转赠".equals(text(donation, R.id.donationConfirm)));
        assertEquals("将从您的一卡通账户转赠给账户*店（13900000002）", text(donation, R.id.TextViewDonationPrompt));
        assertEquals("可转金额：88.50", text(donation, R.id.TextViewConvertibleAmount));

        type(donation, R.id.editTextAmt, "10.5");
        confirmWith("111111");
        awaitDialog("交易密码错误，请重新输入");
        assertEquals("忘记密码", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // A wrong password leaves the sender's balance untouched.
        assertEquals("88.50", balance(0));

        confirmWith("654321");
        TestServer.await(() -> donation.isFinishing());
        // The request carries the typed amount normalised to two decimals, "10.5" becoming
        // "10.50".
        assertEquals("10.50", sent("transferTransService").get("transAmt"));
        assertEquals("13900000002", sent("transferTransService").get("inMp"));
        // Sender 88.50 - 10.50 = 78.00; receiver goes up by the same 10.50 to 30.50.
        assertEquals("78.00", balance(0));
        assertEquals("30.50", balance(1));
    }

    @Test
    public void transferTakesTheTradePasswordChangedLast() {
        // Resets U1001's trade password first, using the code the server sent to 13800000001; the
        // isfrist extra is false here.
        ResetTranPwdActivity reset = screens.start(ResetTranPwdActivity.class, new Intent().putExtra("isfrist", false));
        type(reset, R.id.forgetpassword_setpassword_smgcode, TestServer.sentCode("13800000001"));
        type(reset, R.id.et_tranpwd, "246810");
        reset.findViewById(R.id.btn_commit).performClick();
        TestServer.await(reset::isFinishing);

        type(donation, R.id.editTextPhoneNumber, "13900000002");
        donation.findViewById(R.id.donationConfirm).performClick();
        TestServer.await(() -> "确认转赠".equals(text(donation, R.id.donationConfirm)));
        type(donation, R.id.editTextAmt, "10");
        // 654321 was accepted before the reset, so being refused now shows the new password
        // replaced it.
        confirmWith("654321");
        awaitDialog("交易密码错误，请重新输入");
        assertEquals("88.50", balance(0));
        confirmWith("246810");
        TestServer.await(() -> donation.isFinishing());
        // 88.50 - 10 = 78.50 once 246810 is used.
        assertEquals("78.50", balance(0));
    }

    @Test
    public void amountOverTheBalanceCannotBeConfirmed() {
        type(donation, R.id.editTextPhoneNumber, "13900000002");
        donation.findViewById(R.id.donationConfirm).performClick();
        TestServer.await(() -> "确认转赠".equals(text(donation, R.id.donationConfirm)));
        type(donation, R.id.editTextAmt, "100");
        // 100 is over the 88.50 limit, so confirm is disabled and the amount prompt appears.
        assertFalse(donation.findViewById(R.id.donationConfirm).isEnabled());
        assertTrue(donation.findViewById(R.id.textViewAmtPrompt).isShown());
        // A lone "." is not a usable amount and keeps confirm disabled.
        type(donation, R.id.editTextAmt, ".");
        assertFalse(donation.findViewById(R.id.donationConfirm).isEnabled());
    }

    @Test
    public void withoutABalanceFromTheMineTabAnyAmountCanBeConfirmed() {
        // Started with an empty intent, so no balance arrives and nothing caps the amount.
        DonationActivity noBalance = screens.start(DonationActivity.class, new Intent());
        type(noBalance, R.id.editTextAmt, "10");
        assertTrue(noBalance.findViewById(R.id.donationConfirm).isEnabled());
    }
}
