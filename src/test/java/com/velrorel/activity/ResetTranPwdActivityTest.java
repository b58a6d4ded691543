/*
 * Covers the trading-password screen for both first-time setting and later changing. start marks
 * the session's payPwdFlg and launches the screen with the matching isfrist extra. The screen
 * sends an SMS code to the user's phone on its own. The tests submit the code and a six-digit
 * password, then compare the server's stored hash with md5 of the password plus the server's sign
 * key.
 */
package com.velrorel.activity;

import android.content.Intent;

import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;

import backend.BackendServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static com.velrorel.TestServer.sentCode;
import static com.velrorel.TestServer.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResetTranPwdActivityTest {
    @Rule
    public final Screens screens = new Screens();

    private ResetTranPwdActivity start(String userId, boolean isfrist) {
        // A first-time user is given flag "0" and a returning one "1", so the session agrees with
        // the extra.
        Session.as(userId).setPayPwdFlg(isfrist ? "0" : "1");
        return screens.start(ResetTranPwdActivity.class, new Intent().putExtra("isfrist", isfrist));
    }

    @Test
    public void smsCodeAndNewPasswordAreStoredByTheServer() {
        ResetTranPwdActivity reset = start("U1001", false);
        assertEquals("修改交易密码", text(reset, R.id.actionbar_tv_title));
        // Only the first three and last three digits of the phone are shown.
        assertEquals("138*****001", text(reset, R.id.tv_setpassword_phone));
        // No button is clicked: the code is requested as soon as the screen opens.
        String code = sentCode("13800000001");
        TestServer.await(() -> "短信验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.forgetpassword_setpassword_smgcode, code);
        type(reset, R.id.et_tranpwd, "246810");
        click(reset, R.id.btn_commit);
        TestServer.await(reset::isFinishing);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BackendServer.md5("246810" + TestServer.SERVER.signKey()),
                TestServer.SERVER.payPwd(user("U1001")));
        assertEquals("1", user("U1001").get("payPwdFlg").getAsString());
    }

    @Test
    public void firstPasswordIsRefusedUntilCodeAndSixDigitsAreRight() {
        ResetTranPwdActivity reset = start("U2001", true);
        assertEquals("设置交易密码", text(reset, R.id.actionbar_tv_title));
        String code = sentCode("13900000002");
        // With the code empty, a valid password is still refused locally.
        type(reset, R.id.et_tranpwd, "246810");
        click(reset, R.id.btn_commit);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.forgetpassword_setpassword_smgcode, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.et_tranpwd, "2468");
        click(reset, R.id.btn_commit);
        // The single request received so far is the automatic SMS send, so neither local refusal
        // reached the server.
        assertEquals("请输入6位数字作为交易密码！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestServer.SERVER.received.size());
        type(reset, R.id.et_tranpwd, "246810");
        click(reset, R.id.btn_commit);
        // A wrong code leaves the stored hash at that of 654321.
        awaitDialog("验证码错误");
        assertEquals(BackendServer.md5("654321" + TestServer.SERVER.signKey()),
                TestServer.SERVER.payPwd(user("U2001")));

        // The six-digit password typed earlier is still in its field, so only the code is
        // corrected here.
        type(reset, R.id.forgetpassword_setpassword_smgcode, code);
        click(reset, R.id.btn_commit);
        TestServer.await(reset::isFinishing);
        assertEquals("1", UserSession.getInstance().getPayPwdFlg());
    }
}
