/*
 * Builds the launch screen under Robolectric, waits for the screen it starts next, and builds that
 * screen from the same intent. It prints the screen's class name and every visible non-empty text,
 * then saves a 720x1280 PNG of it. Nothing is asserted; the printed lines and the image are the
 * whole output.
 */
package com.velrorel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrorel.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend stand-in on this machine, LaunchActivity under
 * Robolectric, its countdown, then the screen that follows: its name, its visible texts and a
 * screenshot in target/start.png. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Reading TestServer.SERVER initialises TestServer, which sets the velrorel.server
        // property before LaunchActivity is built.
        System.out.println("backend stand-in at " + TestServer.SERVER.url());
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out; await idles the main looper
        // so the launch countdown runs, and fails after 10 s.
        TestServer.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        // The class comes from the intent's component, so whichever screen the launch chose is
        // built, with that intent and its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        printTexts(root);
        // Measured and laid out explicitly so the view tree has the same size as the bitmap it is
        // drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist,
        // FileOutputStream throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView subclasses such as buttons and edit fields print too, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
