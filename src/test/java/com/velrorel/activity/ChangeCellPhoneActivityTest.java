/*
 * Tests ChangeCellPhoneActivity for U1001. The account's phone only changes when codes sent to
 * both the old and the new number are entered. setUp opens the screen without an intent. userMp
 * reads the stored number from the server data, so each test can see whether the change happened.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.os.Looper;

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

import java.time.Duration;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static com.velrorel.TestServer.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeCellPhoneActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private ChangeCellPhoneActivity change;

    @Before
    public void setUp() {
        Session.as("U1001");
        change = screens.start(ChangeCellPhoneActivity.class, null);
    }

    private String userMp() {
        return TestServer.user("U1001").get("userMp").getAsString();
    }

    @Test
    public void codesToBothNumbersChangeThePhoneAndLogOut() {
        assertEquals("13800000001", text(change, R.id.tv_old_phone));
        click(change, R.id.changeCellPhoneTextViewSend);
        String oldCode = sentCode("13800000001");
        // After sending, the button counts down and cannot be clicked.
        TestServer.await(() -> text(change, R.id.changeCellPhoneTextViewSend).endsWith("秒后重发"));
        assertFalse(change.changeCellPhoneTextViewSend.isClickable());

        type(change, R.id.et_new_phone, "13600000007");
        click(change, R.id.changeCellPhoneTextViewSendNew);
        String newCode = sentCode("13600000007");
        TestServer.await(() -> text(change, R.id.changeCellPhoneTextViewSendNew).endsWith("秒后重发"));
        // Running the main looper 61 seconds ahead passes the countdown, so the button is restored
        // and clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重发验证码", text(change, R.id.changeCellPhoneTextViewSendNew));
        assertTrue(change.changeCellPhoneTextViewSendNew.isClickable());

        type(change, R.id.et_old_code, oldCode);
        type(change, R.id.et_new_code, newCode);
        click(change, R.id.btn_submit);
        awaitDialog("手机号更换成功，请用新手机号重新登录");
        assertEquals("13600000007", userMp());
        // After a successful change the user must log in again with the new number.
        press(AlertDialog.BUTTON_POSITIVE);
        next(change, LoginActivity.class);
    }

    @Test
    public void mistakesAreRefused() {
        // Submitting an empty form reports the first missing field, the old number's code.
        click(change, R.id.btn_submit);
        assertEquals("请输入原手机号的验证码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_phone, "2360000000");
        click(change, R.id.changeCellPhoneTextViewSendNew);
        assertEquals("请输入正确的新手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.SERVER.received.isEmpty());

        type(change, R.id.et_new_phone, "13900000002");
        click(change, R.id.changeCellPhoneTextViewSendNew);
        // A number that already belongs to an account is refused by the server.
        awaitDialog("该手机号已注册");

        click(change, R.id.changeCellPhoneTextViewSend);
        String oldCode = sentCode("13800000001");
        type(change, R.id.et_new_phone, "13600000007");
        type(change, R.id.et_old_code, oldCode);
        // A wrong code for the new number fails the change, and the stored phone stays the old
        // one.
        type(change, R.id.et_new_code, "123456");
        click(change, R.id.btn_submit);
        awaitDialog("验证码错误");
        assertEquals("13800000001", userMp());
    }
}
