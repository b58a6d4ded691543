package com.velrorel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velrorel.R;
import com.velrorel.Session;
import com.velrorel.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the wallet screens: starts them as the app does, reads them, destroys them.
 */
final class WalletScreens {
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(0, controller);
        return controller;
    }

    void destroy() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    /** Signs the user in, opens the mine tab and taps a row; the intent of the screen it starts. */
    Intent fromMine(String userId, int row, Class<?> type) {
        Session.as(userId);
        MainActivity main = start(MainActivity.class, null).get();
        main.findViewById(R.id.tabbar_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return started(main, type);
    }

    /** Waits until the activity starts a screen of this type; its intent. */
    static Intent started(Activity from, Class<?> type) {
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The last request of this transaction the server received. */
    static Map<String, String> sent(String transName) {
        Map<String, String> last = null;
        for (Map<String, String> request : TestServer.SERVER.received) {
            if (transName.equals(request.get("transName"))) {
                last = request;
            }
        }
        return last;
    }

    /** Waits for a message dialog (not the loading one) to show; its message. */
    static String dialogMessage() {
        TestServer.await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
        });
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
