package com.velrorel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: typing, reading and clicking through the screens.
 */
public final class Ui {
    private Ui() {
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // Throws NullPointerException if the id is absent and ClassCastException if the view is
        // not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText fires text watchers at once, as typing would, but sends no key events.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // performClick runs the listener synchronously. Anything it posts needs idle or await to
        // run.
        activity.findViewById(id).performClick();
    }

    /** Waits for the screen the activity starts next and checks which one it is. */
    public static Intent next(Activity activity, Class<?> screen) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each started screen is returned only
        // once.
        TestServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Compares exact class names, so a subclass of screen fails.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for an alert showing this message. */
    public static void awaitDialog(String message) {
        // Only the latest dialog is checked. An earlier dialog with this message does not count.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message.equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** Presses a button of the latest alert (its listener runs from the main looper). */
    public static void press(int button) {
        // Throws NullPointerException if no dialog has been shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the views lay out (list rows appear after a frame). */
    public static void layout() {
        // Moves the main looper's clock ahead 100 ms, so delayed work and frame callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Pulls down to refresh. */
    public static void refresh(SwipeRefreshLayout swipe) {
        try {
            // mListener is private, so reflection reaches the refresh listener that a pull gesture
            // would call.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is set before the listener runs, as a real pull shows it first.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the list does when it is scrolled to its end: asks its more-listener for the next page. */
    public static void moreAsked(Activity activity, int id) {
        try {
            Field field = SuperRecyclerView.class.getDeclaredField("mOnMoreListener");
            field.setAccessible(true);
            ((OnMoreListener) field.get(activity.findViewById(id))).onMoreAsked(0, 0, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static RecyclerView list(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Takes either a plain RecyclerView or a SuperRecyclerView, whose inner list is returned.
        return view instanceof RecyclerView ? (RecyclerView) view
                : ((SuperRecyclerView) view).getRecyclerView();
    }

    /** Waits until the list holds this many rows, and lets them lay out. */
    public static RecyclerView awaitRows(Activity activity, int id, int count) {
        RecyclerView list = list(activity, id);
        // The adapter count changes before any row is laid out, which is why layout follows.
        TestServer.await(() -> list.getAdapter().getItemCount() == count);
        layout();
        return list;
    }

    public static void clickRow(Activity activity, int id, int position) {
        // position counts child views on screen, not adapter positions. The two differ once the
        // list has scrolled.
        list(activity, id).getChildAt(position).performClick();
    }

    /** The texts of each shown row of the list, joined with "|". */
    public static List<String> rows(Activity activity, int id) {
        idle();
        RecyclerView list = list(activity, id);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getChildAt(i), row);
            // substring(1) drops the leading "|". A row with no TextView throws
            // StringIndexOutOfBoundsException.
            rows.add(row.substring(1));
        }
        return rows;
    }

    private static void texts(View view, StringBuilder row) {
        // Buttons and EditTexts are TextViews, so their texts are included. Visibility is not
        // checked here.
        if (view instanceof TextView) {
            row.append('|').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }

    /** The list's first row, once the list is laid out (as on a phone screen). */
    public static View firstRow(RecyclerView list) {
        // Forces a 400 x 800 px layout, so rows exist even if the window never laid the list out.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        return list.getChildAt(0);
    }
}
