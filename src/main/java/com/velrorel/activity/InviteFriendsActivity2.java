/*
 * Builds the user's invite link from a configured prefix, the session's invite code and the
 * merchant id, encodes it as a QR code and shows it as a bitmap. onCreate must find imageView
 * before calling createQRImage, which writes the image into it.
 */
package com.velrorel.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velrorel.R;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.data.UserSession;

import java.util.Hashtable;

public class InviteFriendsActivity2 extends BaseActivity {
    private ImageView imageView;

    /**
     * The QR matrix is requested at this size and copied pixel for pixel, so these values also set
     * the bitmap's size.
     */
    private static final int QR_WIDTH = 150;
    private static final int QR_HEIGHT = 150;

    /**
     * Null or empty input returns without touching the image; an encoding failure is logged and
     * also leaves the image unchanged.
     */
    public void createQRImage(String url) {   // 创建图象
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Encodes the text as UTF-8 so that non-ASCII characters in the link survive.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);

            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];

            // Copies the matrix row by row into a flat array at index y * QR_WIDTH + x, e.g. x 3,
            // y 2 gives 303; set modules become opaque black and the rest opaque white.
            for (int y = 0; y < QR_HEIGHT; y++)
            {
                for (int x = 0; x < QR_WIDTH; x++)
                {
                    if(bitMatrix.get(x, y)){
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    }
                    else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);

            // Offset 0 and stride QR_WIDTH match the row-major layout of pixels.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
                imageView.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        findViewById(R.id.invite_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView = (ImageView) findViewById(R.id.imageView);

        String invite_url = ApiConfig.INVITE_URL_PREFIX+ UserSession.getInstance().getInviteCode()+"&merId="+ApiConfig.MER_ID;
        createQRImage(invite_url);
    }
}
