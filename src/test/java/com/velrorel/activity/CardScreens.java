package com.velrorel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrorel.TestServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the card and commission screens: started activities are destroyed after each
 * test; helpers to type, read texts and answer dialogs, and to look at the server state.
 */
abstract class CardScreens {
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's first row, once the list is laid out (as on a phone screen). */
    static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        return list.getChildAt(0);
    }

    static JsonObject user(String userId) {
        for (JsonElement user : TestServer.SERVER.data().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(userId);
    }

    static JsonArray cards() {
        return TestServer.SERVER.data().getAsJsonArray("bankCards");
    }

    /** A card the user has bound before: in the server state, and in the session once signed in. */
    static void boundCard(String userId) {
        JsonObject card = new JsonObject();
        card.addProperty("payId", "P1");
        card.addProperty("userId", userId);
        card.addProperty("bankCode", "01020000");
        card.addProperty("bankName", "中国工商银行");
        card.addProperty("bankCardNo", "6222021234560123");
        card.addProperty("userName", "李小店");
        cards().add(card);
        user(userId).addProperty("bindCardFlag", "1");
    }
}
