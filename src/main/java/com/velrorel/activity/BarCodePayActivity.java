/*
 * Fetches a payment code for the logged-in user and draws it three ways: as text, as a 600×160
 * CODE_128 barcode and as a 400×400 QR code. onCreate and the refresh label both call
 * queryPayCode. Every successful reply replaces all three views with the new code.
 */
package com.velrorel.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.velrorel.R;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.HashMap;

/**
 * 付款码：服务器给出的一卡通付款码，显示为条码、二维码和数字，可刷新换一个。
 */
public class BarCodePayActivity extends BaseActivity {
    private ImageView iv_barcode, iv_qrcode;
    private TextView tv_code_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code_pay);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_barcode = (ImageView) findViewById(R.id.iv_barcode);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_code_num = (TextView) findViewById(R.id.tv_code_num);
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryPayCode();
            }
        });
        // The first code is requested as soon as the screen opens; later ones come only from the
        // refresh tap.
        queryPayCode();
    }

    private void queryPayCode() {
        dialogRemind("加载中，请稍候", false);
        String userId = UserSession.getInstance().getUserId();
        String[][] params = {{"userId", userId}, {"chkValue", md5(userId + ApiConfig.SIGN_KEY).toUpperCase()}};
        sendAsyncHttpRequestPayUrl("queryPayCode", ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null,
                237, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        // On failure the previous code, if any, stays on screen.
        if (!"S".equals(map.get("transStat"))) {
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
            return;
        }
        String payCode = map.get("payCode");
        tv_code_num.setText(payCode);
        iv_barcode.setImageBitmap(encode(payCode, BarcodeFormat.CODE_128, 600, 160));
        iv_qrcode.setImageBitmap(encode(payCode, BarcodeFormat.QR_CODE, 400, 400));
    }

    /**
     * Turns the writer's bit matrix into a bitmap by mapping each set module to black and each
     * clear one to white, row by row, into a width×height pixel array. A 600×160 matrix gives
     * 96,000 entries. Returns null when the writer cannot encode the text.
     */
    private static Bitmap encode(String contents, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Index y*width+x stores rows one after another, which is the layout
                    // Bitmap.createBitmap reads when the stride equals the width.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
