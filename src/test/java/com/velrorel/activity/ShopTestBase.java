package com.velrorel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.Session;
import com.velrorel.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the shop and group screens: walks from the home page through the screens the
 * app starts, each built with the intent its caller sent, and destroys them all afterwards. A tall
 * screen, so that every row of the short lists is laid out.
 */
@Config(qualifiers = "h2000dp")
public abstract class ShopTestBase {
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void resetServer() {
        TestServer.reset();
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    /** The home page of a signed-in user, once the server's figures are on it. */
    MainActivity home(String userId) {
        Session.as(userId);
        MainActivity main = start(MainActivity.class, new Intent());
        TestServer.await(() -> text(main, com.velrorel.R.id.shopname_text).length() > 0);
        return main;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Clicks the view and starts the screen it opens, which must be of this type. */
    <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        return follow(from, type);
    }

    /** Starts the screen this one opens once a server reply arrived. */
    <T extends Activity> T awaitOpen(Activity from, Class<T> type) {
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view instanceof RecyclerView ? (RecyclerView) view
                : ((SuperRecyclerView) view).getRecyclerView();
    }

    /** The texts of each shown row of the list, joined with "|". */
    static List<String> rows(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity, id);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            rows.add(row.substring(1));
        }
        return rows;
    }

    private static void texts(View view, StringBuilder row) {
        if (view instanceof TextView) {
            row.append('|').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /** Waits until the list holds this many rows. */
    static void awaitRows(Activity activity, int id, int count) {
        TestServer.await(() -> list(activity, id).getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(Activity activity, int id, int position) {
        list(activity, id).getChildAt(position).performClick();
    }

    /** What the list does when it is scrolled to its end: asks its more-listener for the next page. */
    static void moreAsked(Activity activity, int id) {
        try {
            java.lang.reflect.Field field = SuperRecyclerView.class.getDeclaredField("mOnMoreListener");
            field.setAccessible(true);
            ((OnMoreListener) field.get(activity.findViewById(id))).onMoreAsked(0, 0, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
