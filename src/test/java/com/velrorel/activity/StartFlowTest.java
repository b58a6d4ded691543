package com.velrorel.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void countdownEndsOnTheLoginScreen() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestServer.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("跳过 0", ((TextView) launch.findViewById(R.id.tv_skip)).getText().toString());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void skipGoesToLoginAtOnce() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.tv_skip).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheServersAdAndOpensItsPage() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = controller.get();
        ImageView ad = (ImageView) launch.findViewById(R.id.iv_ads);
        TestServer.await(() -> ad.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 64);
        assertEquals(TestServer.SERVER.url() + "ad/launch", launch.mSkipurl);
        ad.performClick();
        Intent web = shadowOf(launch).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServer.SERVER.url() + "ad/launch", web.getStringExtra("url"));
    }
}
