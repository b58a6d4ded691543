/*
 * Covers the launch screen: its countdown, the skip button, the gesture-lock route and the ad
 * fetched from the test server. Each test starts LaunchActivity through Screens and reads the next
 * started intent with Ui.next. The gesture test first stores a login and a gesture in prefs, so
 * launch routes to UnlockGesturePasswordActivity instead of login.
 */
package com.velrorel.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.data.UserSession;
import com.velrorel.utils.SharedPrefsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static com.velrorel.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void countdownEndsOnTheLoginScreen() {
        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        // next waits for the login intent, and by then the skip label has counted down to 0 and
        // launch has finished.
        next(launch, LoginActivity.class);
        assertEquals("跳过 0", text(launch, R.id.tv_skip));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipGoesToLoginAtOnce() {
        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        launch.findViewById(R.id.tv_skip).performClick();
        // Skipping starts login straight away, without waiting for the countdown.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backingOutOfTheGestureLockClosesTheApp() {
        UserSession session = Session.as("U1001");
        SharedPrefsHelper gestures = new SharedPrefsHelper(RuntimeEnvironment.getApplication(), "gestrue");
        // The gesture and its flag are keyed by the user's phone, and the saved session must carry
        // that phone.
        gestures.putString("13800000001gestrue", "14789");
        gestures.putBoolean("13800000001have_gestrue", true);
        SharedPrefsHelper userInfo = new SharedPrefsHelper(RuntimeEnvironment.getApplication(), "UserInfo");
        userInfo.putString("UserInfo", new Gson().toJson(session));
        userInfo.putBoolean("isLoginIn", true);

        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        // The intent that launch started is fed to a new unlock screen, so the launcher extra
        // reaches it.
        UnlockGesturePasswordActivity unlock = screens.start(UnlockGesturePasswordActivity.class,
                next(launch, UnlockGesturePasswordActivity.class));
        type(unlock, R.id.et_gesture, "14785");
        click(unlock, R.id.btn_unlock);
        assertEquals("手势密码错误，请重新输入", text(unlock, R.id.tv_tip));
        // Backing out of the lock finishes launch as well, so the app closes instead of returning
        // to the launch screen.
        click(unlock, R.id.ll_back);
        assertTrue(unlock.isFinishing());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void showsTheServersAdAndOpensItsPage() {
        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        ImageView ad = (ImageView) launch.findViewById(R.id.iv_ads);
        // The ad counts as shown only once a decoded 64-pixel-wide bitmap is in the view, after
        // the asynchronous download.
        TestServer.await(() -> ad.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(TestServer.SERVER.url() + "ad/launch", launch.mSkipurl);
        ad.performClick();
        // Tapping the ad opens a web view on the link the server supplied with the ad.
        assertEquals(TestServer.SERVER.url() + "ad/launch", next(launch, WebviewActivity.class).getStringExtra("url"));
    }
}
