/*
 * Checks the invite pages for two users: the reward figures, the QR code carrying the invite link,
 * and the list of people the user invited. The first page is reached as the mine tab opens it, and
 * the QR and record pages are opened from its buttons. The QR image is decoded back to text with a
 * QR decoding library, so the link inside it is compared exactly, not only the image's presence.
 */
package com.velrorel.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;
import com.velrorel.Ui;
import com.velrorel.net.http.config.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /** The invite page as the mine tab's invite row opens it. */
    private InviteFriendActivity1 invitePage(String userId) {
        // fromMine builds the intent the mine tab's tv_invite row produces for that user, so the
        // page loads that user's invite data.
        return screens.start(InviteFriendActivity1.class,
                screens.fromMine(userId, R.id.tv_invite, InviteFriendActivity1.class));
    }

    @Test
    public void rewardsAndTheInviteCodeAreShown() throws Exception {
        InviteFriendActivity1 invite = invitePage("U1001");
        assertEquals("5.00元奖励", text(invite, R.id.tv_reward));
        // Two invites at 5.00 each give the 10.00 total, which matches the 2人 and 10.00元 on the
        // record page.
        assertEquals("10.00", text(invite, R.id.total_reward));

        InviteFriendsActivity2 qr = screens.open(invite, R.id.invite_friends, InviteFriendsActivity2.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // Reads a 150 by 150 block of pixels from the bitmap's top left, which assumes the code
        // image is at least that size.
        int[] pixels = new int[150 * 150];
        bitmap.getPixels(pixels, 0, 150, 0, 0, 150, 150);
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(150, 150, pixels)))).getText();
        // The decoded text is the configured invite prefix followed by the user's invite code and
        // the merchant id.
        assertEquals(ApiConfig.INVITE_URL_PREFIX + "INV1001&merId=880001", url);

        MyInviteActivity mine = screens.open(invite, R.id.my_invite, MyInviteActivity.class);
        TestServer.await(() -> text(mine, R.id.tv_total_count).equals("2人"));
        assertEquals("10.00元", text(mine, R.id.tv_total_amt));
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerview);
        // The RecyclerView creates its row views only on layout, so without this the child count
        // would not reflect the loaded records.
        Ui.layout();
        assertEquals(2, list.getChildCount());
        assertEquals("王同学 13700000011\n2026-11-02 10:20", text(list.getChildAt(0), R.id.title_tv));
        assertEquals("+5.00元", text(list.getChildAt(0), R.id.content_tv));
    }

    @Test
    public void userWhoInvitedNobodySeesNoRecords() {
        InviteFriendActivity1 invite = invitePage("U2001");
        // U2001 invited nobody: total 0.00, 0人, the no-data view visible and an empty adapter.
        assertEquals("0.00", text(invite, R.id.total_reward));
        MyInviteActivity mine = screens.open(invite, R.id.my_invite, MyInviteActivity.class);
        TestServer.await(() -> text(mine, R.id.tv_total_count).equals("0人"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_nodata).getVisibility());
        assertTrue(((RecyclerView) mine.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 0);
    }
}
