package com.velrorel.activity;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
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
        next(launch, LoginActivity.class);
        assertEquals("跳过 0", text(launch, R.id.tv_skip));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipGoesToLoginAtOnce() {
        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        launch.findViewById(R.id.tv_skip).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheServersAdAndOpensItsPage() {
        LaunchActivity launch = screens.start(LaunchActivity.class, null);
        ImageView ad = (ImageView) launch.findViewById(R.id.iv_ads);
        TestServer.await(() -> ad.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(TestServer.SERVER.url() + "ad/launch", launch.mSkipurl);
        ad.performClick();
        assertEquals(TestServer.SERVER.url() + "ad/launch", next(launch, WebviewActivity.class).getStringExtra("url"));
    }
}
