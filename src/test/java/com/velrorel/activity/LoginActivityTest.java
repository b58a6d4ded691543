/*
 * Drives the login screen with the test server and checks what a successful login stores and what
 * each failure shows. submit types both fields and taps the button, and the tests then look at the
 * screen, the shared UserSession and the SharedPreferences files written under the names UserInfo
 * and login_user_id. One test points the app at a port with nothing behind it to reach the network
 * error path.
 */
package com.velrorel.activity;


import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.utils.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.type;
import static com.velrorel.Ui.awaitDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private LoginActivity login;

    @Before
    public void setUp() {
        // Clears the shared session before each test so that a login from an earlier test cannot
        // satisfy the checks.
        UserSession.setInstance(null);
        login = screens.start(LoginActivity.class, null);
    }

    private void submit(String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        submit("13800000001", "123456");
        TestServer.await(() -> login.isFinishing());
        next(login, MainActivity.class);
        assertEquals("U1001", UserSession.getInstance().getUserId());
        // U1001 is a group user, stored with user type "2".
        assertEquals("2", UserSession.getInstance().getUserType());
        SharedPrefsHelper prefs = new SharedPrefsHelper(login, "UserInfo");
        assertTrue(prefs.getBoolean("isLoginIn", false));
        // The saved user info is the JSON of the user, including its canteen id C01.
        assertTrue(prefs.getString("UserInfo").contains("\"cmpsId\":\"C01\""));
        assertEquals("U1001", new SharedPrefsHelper(login, "login_user_id").getString("userId"));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSending() {
        submit("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused submission reached the server.
        assertTrue(TestServer.SERVER.received.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit("13800000001", "000000");
        awaitDialog("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves no user id in the session.
        assertNull(UserSession.getInstance().getUserId());
    }

    @Test
    public void registerLinkOpensRegistration() {
        click(login, R.id.tv_register);
        next(login, RegisterActivity.class);
    }

    @Test
    public void deadServerCallsHttpError() {
        String url = ApiConfig.PAY_URL;
        // Port 1 on the local host has nothing listening, so the login request fails at connection
        // time.
        ApiConfig.PAY_URL = "http://127.0.0.1:1/app";
        try {
            submit("13800000001", "123456");
            TestServer.await(() -> "网络连接失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
        } finally {
            // PAY_URL is static and shared by later tests, so it is restored even when an
            // assertion fails.
            ApiConfig.PAY_URL = url;
        }
    }
}
