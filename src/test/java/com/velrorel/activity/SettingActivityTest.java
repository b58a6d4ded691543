/*
 * Covers the settings screens reached through NewSettingActivity: links to the other screens,
 * logout, real-name submission and the gesture lock. setUp logs in as U1001 through Session.as,
 * whose phone 13800000001 prefixes the gesture keys. Those keys live in the "gestrue" prefs, and
 * the login flag and saved session in "UserInfo". The gesture tests write these prefs, clear the
 * in-memory session and start LaunchActivity, so the app has to restore the user from storage.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;
import com.velrorel.utils.SharedPrefsHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        Session.as("U1001");
    }

    /** Settings as the app reaches them: NewSettingActivity (the mine tab's row), then its account row. */
    private SettingActivity settings() {
        // Each call starts a fresh NewSettingActivity, which opens SettingActivity from its
        // account row.
        NewSettingActivity newSetting = screens.start(NewSettingActivity.class, null);
        return screens.open(newSetting, R.id.ll_gotoSetting, SettingActivity.class);
    }

    private SharedPrefsHelper gestures(Activity activity) {
        return new SharedPrefsHelper(activity, "gestrue");
    }

    @Test
    public void versionIsShownAndEachRowOpensItsScreen() {
        NewSettingActivity newSetting = screens.start(NewSettingActivity.class, null);
        assertEquals("版本号 1.0", text(newSetting, R.id.tv_version));
        SettingActivity settings = settings();
        click(settings, R.id.tv_change_phone);
        next(settings, ChangeCellPhoneActivity.class);
        click(settings, R.id.tv_trade_pwd);
        // The extra's default is true, so a false result proves the trade-password row passes
        // isfrist as false.
        assertFalse(next(settings, ResetTranPwdActivity.class).getBooleanExtra("isfrist", true));
        click(settings, R.id.tv_real_name);
        next(settings, RealNameActivity.class);
    }

    @Test
    public void logoutReturnsToLogin() {
        SettingActivity settings = settings();
        // The login flag is set first so the check below proves logout cleared it.
        new SharedPrefsHelper(settings, "UserInfo").putBoolean("isLoginIn", true);
        click(settings, R.id.btn_logout);
        // CLEAR_TASK sends the user to login with no screens of the session left behind.
        assertTrue((next(settings, LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(new SharedPrefsHelper(settings, "UserInfo").getBoolean("isLoginIn", true));
        assertNull(UserSession.getInstance().getUserId());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void realNameIsStoredByTheServerAndTheSession() {
        SettingActivity settings = settings();
        RealNameActivity realName = screens.open(settings, R.id.tv_real_name, RealNameActivity.class);
        // An ID number alone is refused for the missing name, and nothing is sent.
        type(realName, R.id.et_cert_id, "440101199001011234");
        click(realName, R.id.btn_submit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.SERVER.received.isEmpty());
        type(realName, R.id.et_name, "张三");
        click(realName, R.id.btn_submit);
        TestServer.await(realName::isFinishing);
        // The submitted ID reaches both the in-memory session and the first fixture user, U1001.
        assertEquals("440101199001011234", UserSession.getInstance().getCertId());
        assertEquals("440101199001011234",
                TestServer.SERVER.data().getAsJsonArray("users").get(0).getAsJsonObject().get("certId").getAsString());
    }

    @Test
    public void gestureSetInSettingsUnlocksTheNextLaunch() {
        SettingActivity settings = settings();
        UnlockGesturePasswordActivity set = screens.open(settings, R.id.tv_gesture,
                UnlockGesturePasswordActivity.class);
        // A three-point gesture is refused; five points are enough to save it and close the
        // screen.
        type(set, R.id.et_gesture, "123");
        click(set, R.id.btn_unlock);
        assertEquals("至少连接4个点，请重新输入", text(set, R.id.tv_tip));
        type(set, R.id.et_gesture, "14789");
        click(set, R.id.btn_unlock);
        assertTrue(set.isFinishing());
        assertTrue(gestures(set).getBoolean("13800000001have_gestrue", false));

        // The session is saved as Gson JSON with the login flag, and the in-memory session is
        // cleared, so LaunchActivity must restore the user from prefs.
        SharedPrefsHelper userInfo = new SharedPrefsHelper(set, "UserInfo");
        userInfo.putString("UserInfo", new Gson().toJson(UserSession.getInstance()));
        userInfo.putBoolean("isLoginIn", true);
        UserSession.setInstance(null);
        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        // With a gesture stored for this phone, launch goes to the unlock screen and flags it as
        // coming from the launcher.
        Intent intent = next(launch, UnlockGesturePasswordActivity.class);
        assertTrue(intent.getBooleanExtra("isFromeLancher", false));
        UnlockGesturePasswordActivity unlock = screens.start(UnlockGesturePasswordActivity.class, intent);
        assertEquals("13800000001", text(unlock, R.id.tv_user_mp));
        // Only the exact saved sequence 14789 unlocks; 14785 differs in its last point.
        type(unlock, R.id.et_gesture, "14785");
        click(unlock, R.id.btn_unlock);
        assertEquals("手势密码错误，请重新输入", text(unlock, R.id.tv_tip));
        type(unlock, R.id.et_gesture, "14789");
        click(unlock, R.id.btn_unlock);
        next(unlock, MainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgottenGestureGoesBackToLogin() {
        // The flag is written after the screen starts, and tapping forget clears it before sending
        // the user to login.
        Intent intent = new Intent().putExtra("isFromeLancher", true);
        UnlockGesturePasswordActivity unlock = screens.start(UnlockGesturePasswordActivity.class, intent);
        gestures(unlock).putBoolean("13800000001have_gestrue", true);
        click(unlock, R.id.tv_forget);
        next(unlock, LoginActivity.class);
        assertFalse(gestures(unlock).getBoolean("13800000001have_gestrue", true));
    }
}
