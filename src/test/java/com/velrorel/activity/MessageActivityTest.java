package com.velrorel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private ActivityController<MainActivity> main;
    private ActivityController<MessageActivity> messages;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        messages.destroy();
        main.destroy();
    }

    /** The message screen as the home tab's message button opens it, once its rows are shown. */
    private RecyclerView open(String userId, int count) {
        Session.as(userId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> text(main.get(), R.id.shopname_text).length() > 0);
        click(main.get(), R.id.home_message_button);
        messages = Robolectric.buildActivity(MessageActivity.class, next(main.get(), MessageActivity.class)).setup();
        RecyclerView rows = ((SuperRecyclerView) messages.get().findViewById(R.id.recyclerview)).getRecyclerView();
        TestServer.await(() -> rows.getAdapter().getItemCount() == count);
        Ui.layout();
        return rows;
    }

    private boolean read(int index) {
        return TestServer.SERVER.data().getAsJsonArray("messages").get(index).getAsJsonObject().get("read").getAsBoolean();
    }

    @Test
    public void openingAMessageMarksItReadAndTheHomeBadgeGoes() {
        RecyclerView rows = open("U1001", 1);
        assertEquals("1", text(main.get(), R.id.message_badge));
        View row = rows.getChildAt(0);
        assertEquals("订单已备餐", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.content_text).getVisibility());
        row.performClick();
        TestServer.await(() -> read(0));
        Ui.layout();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.content_text).getVisibility());

        main.pause().resume();
        TestServer.await(() -> main.get().findViewById(R.id.message_badge).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aReadMessageOnlyOpensAndANewOneComesWithRefresh() {
        RecyclerView rows = open("U2001", 1);
        int sent = TestServer.SERVER.received.size();
        rows.getChildAt(0).performClick();
        Ui.layout();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.content_text).getVisibility());
        assertEquals(sent, TestServer.SERVER.received.size());
        assertTrue(read(1));

        TestServer.SERVER.data().getAsJsonArray("messages").get(0).getAsJsonObject().addProperty("userId", "U2001");
        Ui.refresh((SuperRecyclerView) messages.get().findViewById(R.id.recyclerview));
        TestServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertFalse(read(0));
    }
}
