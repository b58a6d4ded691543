/*
 * Checks the message list reached from the home page's message button: opening a message, its read
 * flag on the server and the home badge. open records the main and message screens in fields for
 * the tests and returns the list once it holds the expected rows. read reads the flag straight
 * from the server's messages array, so the tests can see whether tapping a row sent anything.
 */
package com.velrorel.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrorel.Ui.awaitRows;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private MainActivity main;
    private MessageActivity messages;

    /** The message screen as the home tab's message button opens it, once its rows are shown. */
    private RecyclerView open(String userId, int count) {
        main = screens.home(userId);
        messages = screens.open(main, R.id.home_message_button, MessageActivity.class);
        // Returns the list only after it shows count rows, so the tests can index rows at once.
        return awaitRows(messages, R.id.recyclerview, count);
    }

    private boolean read(int index) {
        return TestServer.SERVER.data().getAsJsonArray("messages").get(index).getAsJsonObject().get("read").getAsBoolean();
    }

    @Test
    public void openingAMessageMarksItReadAndTheHomeBadgeGoes() {
        RecyclerView rows = open("U1001", 1);
        assertEquals("1", text(main, R.id.message_badge));
        View row = rows.getChildAt(0);
        assertEquals("订单已备餐", text(row, R.id.title_text));
        // A message's content stays hidden until its row is tapped.
        assertEquals(View.GONE, row.findViewById(R.id.content_text).getVisibility());
        row.performClick();
        // Tapping an unread message marks it read on the server; the layout pass then rebuilds the
        // row with its content shown.
        TestServer.await(() -> read(0));
        Ui.layout();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.content_text).getVisibility());

        screens.resume(main);
        // With no unread message left, the home badge becomes INVISIBLE rather than GONE.
        TestServer.await(() -> main.findViewById(R.id.message_badge).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aReadMessageOnlyOpensAndANewOneComesWithRefresh() {
        RecyclerView rows = open("U2001", 1);
        int sent = TestServer.SERVER.received.size();
        // U2001's only message is message 1, already read, so tapping it shows the content without
        // any request.
        rows.getChildAt(0).performClick();
        Ui.layout();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.content_text).getVisibility());
        assertEquals(sent, TestServer.SERVER.received.size());
        assertTrue(read(1));

        // Giving message 0 to U2001 adds a second row on refresh; it stays unread because only
        // listing it does not mark it.
        TestServer.SERVER.data().getAsJsonArray("messages").get(0).getAsJsonObject().addProperty("userId", "U2001");
        Ui.refresh(((SuperRecyclerView) messages.findViewById(R.id.recyclerview)).getSwipeToRefresh());
        TestServer.await(() -> rows.getAdapter().getItemCount() == 2);
        assertFalse(read(0));
    }
}
