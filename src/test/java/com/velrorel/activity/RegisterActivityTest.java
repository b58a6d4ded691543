/*
 * Covers registration from the login screen: requesting an SMS code, local field checks, and
 * refusals from the server. setUp clears the session, starts LoginActivity and opens
 * RegisterActivity from it. The tests read the sent code back through TestServer.sentCode, submit
 * through fill, and check the stored users array. The success test then logs in with the new
 * account to prove it was stored.
 */
package com.velrorel.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static com.velrorel.TestServer.sentCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private LoginActivity login;
    private RegisterActivity register;

    @Before
    public void setUp() {
        // The session is cleared so the login screen starts logged out.
        UserSession.setInstance(null);
        login = screens.start(LoginActivity.class, null);
        register = screens.open(login, R.id.tv_register, RegisterActivity.class);
    }

    /**
     * fill never types the phone, so a test types it before fill when it wants the phone set.
     */
    private void fill(String name, String code, String password) {
        type(register, R.id.et_name, name);
        type(register, R.id.forgetpassword_setpassword_smgcode, code);
        type(register, R.id.et_tranpwd, password);
        click(register, R.id.forgetpassword_setpassword_setpassword);
    }

    @Test
    public void codeThenRegisterReturnsToLoginAndTheAccountLogsIn() {
        type(register, R.id.et_phone, "13600000009");
        click(register, R.id.forgetpassword_setpassword_sendcode);
        String code = sentCode("13600000009");
        // The test waits until the code button turns into its countdown label, which shows that
        // the send succeeded.
        TestServer.await(() -> text(register, R.id.forgetpassword_setpassword_sendcode).endsWith("秒后重发"));
        assertEquals("短信验证码发送成功，请注意查收", ShadowToast.getTextOfLatestToast());

        fill("陈新生", code, "pass88");
        Intent back = next(register, LoginActivity.class);
        // The new account goes back to the existing LoginActivity through both flags, instead of
        // stacking another login screen.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The fixture holds two users, so the new account is at index 2.
        JsonObject user = TestServer.SERVER.data().getAsJsonArray("users").get(2).getAsJsonObject();
        assertEquals("陈新生", user.get("userName").getAsString());

        type(login, R.id.et_phone, "13600000009");
        type(login, R.id.et_password, "pass88");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertEquals(user.get("userId").getAsString(), UserSession.getInstance().getUserId());
    }

    @Test
    public void emptyOrInvalidFieldsAreRefusedBeforeSending() {
        // A seven-digit number fails the phone check. Registering with no name is refused next,
        // and with the phone field cleared by the failed check the phone is refused last; none of
        // these sends a request.
        type(register, R.id.et_phone, "1360000");
        click(register, R.id.forgetpassword_setpassword_sendcode);
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        click(register, R.id.forgetpassword_setpassword_setpassword);
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        fill("陈新生", "123456", "pass88");
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.SERVER.received.isEmpty());
    }

    @Test
    public void serverRefusesAWrongCodeAndARegisteredNumber() {
        type(register, R.id.et_phone, "13600000009");
        click(register, R.id.forgetpassword_setpassword_sendcode);
        String code = sentCode("13600000009");
        // Whatever code was sent, the typed one differs from it: 111111 if the code is 000000,
        // otherwise 000000.
        fill("陈新生", code.equals("000000") ? "111111" : "000000", "pass88");
        awaitDialog("验证码错误");
        // The wrong code left the users array at its two fixture accounts.
        assertEquals(2, TestServer.SERVER.data().getAsJsonArray("users").size());

        // 13800000001 already belongs to a fixture user, so the server refuses even the code
        // request and the screen stays open.
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.forgetpassword_setpassword_sendcode);
        awaitDialog("该手机号已注册");
        assertFalse(register.isFinishing());
    }
}
