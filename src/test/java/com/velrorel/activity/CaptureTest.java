/*
 * Tests CaptureActivity, the pickup code scanner. Each test renders a QR code with ZXing and hands
 * its pixels to CameraDevice as if the camera saw it. setUp marks the shop user's goods of the day
 * as received and grants the camera permission. It then opens the scanner from U2001's main
 * screen, and each test scans a code or presses confirm.
 */
package com.velrorel.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.device.camera.CameraDevice;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.TestServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    @Rule
    public final Screens screens = new Screens();
    private CaptureActivity capture;

    @Before
    public void setUp() {
        // The shop user's goods of the day are already received, so the home button opens the scanner.
        TestServer.SERVER.data().getAsJsonArray("goodsReceipts").get(1).getAsJsonObject().addProperty("confirmReceive", "1");
        // With the permission granted, the scanner opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        capture = screens.open(screens.main("U2001"), R.id.sureorders_btns, CaptureActivity.class);
    }

    /** Holds the QR code of the text in front of the camera. */
    private static void show(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major: index i maps to x = i % 200 and y = i / 200, so i = 401 is (1,
            // 2). Set modules become opaque black and the rest opaque white.
            pixels[i] = matrix.get(i % 200, i / 200) ? 0xff000000 : 0xffffffff;
        }
        CameraDevice.show(pixels, 200, 200);
    }

    @Test
    public void scannedPickUpCodeShowsTheGoodsAndConfirmsThePickUp() throws Exception {
        show("6402");
        RecyclerView goods = (RecyclerView) capture.findViewById(R.id.recyclerview);
        // The test waits for both goods items and for at least one laid-out row before reading the
        // views.
        TestServer.await(() -> goods.getAdapter().getItemCount() == 2 && goods.getChildCount() > 0);
        assertEquals("订单号：OD0004", text(capture, R.id.tv_scan_tip));
        View first = goods.getChildAt(0);
        assertEquals("牛肉面", text(first, R.id.name_tv));
        assertEquals("x1", text(first, R.id.sale_count));
        assertEquals("净含量:400g", text(first, R.id.net_weight));

        capture.findViewById(R.id.btn_confirm).performClick();
        Intent result = next(capture, ConfirmResultActivity.class);
        assertEquals("1", result.getStringExtra("type"));
        assertTrue(capture.isFinishing());
        // Confirming the pickup moves the scanned order's stat to "2" on the server.
        assertEquals("2", TestServer.SERVER.data().getAsJsonArray("orders").get(3).getAsJsonObject().get("stat").getAsString());
    }

    @Test
    public void unknownCodeIsRefusedAndNothingIsConfirmedUnscanned() throws Exception {
        // Confirming before any scan only shows a toast.
        capture.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先扫描取货码", ShadowToast.getTextOfLatestToast());
        show("000000");
        awaitDialog("取货码无效");
    }
}
