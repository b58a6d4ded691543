/*
 * Scans a pickup code from the camera preview, looks up its order, lists the order's goods and, on
 * confirmation, reports the handover result on ConfirmResultActivity. Preview frames arrive
 * through onPreviewFrame, and the querying flag lets only one lookup run at a time. getCode keeps
 * the last code sent, so a code held in front of the camera is not looked up again on every frame.
 * A successful lookup stores orderInfoId, which the confirm button needs before it will send
 * confirmGetGoods.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.device.camera.CameraDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velrorel.R;
import com.velrorel.adapter.SwipCodeAdapter;
import com.velrorel.bean.SwipCodeResultBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扫码取货：门店扫描顾客订单的取货码，显示该订单的商品，确认后交给顾客。
 */
public class CaptureActivity extends BaseActivity implements CameraDevice.PreviewCallback {
    private CameraDevice camera;
    private ArrayList<SwipCodeResultBean> goodsList = new ArrayList<SwipCodeResultBean>();
    private SwipCodeAdapter adapter;
    private TextView tv_scan_tip;
    /**
     * getCode is the last scanned text that was queried; orderInfoId stays empty until a lookup
     * succeeds.
     */
    private String getCode = "", orderInfoId = "";
    /**
     * Set before a lookup is sent and cleared in onExchange or httpError; frames are skipped while
     * it is true.
     */
    private boolean querying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_scan_tip = (TextView) findViewById(R.id.tv_scan_tip);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SwipCodeAdapter(context, goodsList, null);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfoId.length() == 0) {
                    showToast(_activity, "请先扫描取货码", 2000);
                    return;
                }
                send("confirmGetGoods", "orderInfoId", orderInfoId, 253);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on every resume and released on every pause, so it is held only
        // while the screen is in front.
        camera = CameraDevice.open();
        camera.startPreview(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (querying) {
            return;
        }
        String text;
        try {
            // The whole frame is used as the luminance area, with no cropping and no mirroring.
            text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
        } catch (NotFoundException e) {
            return; // 这一帧里没有码
        }
        // A different code replaces the last one; the same code is ignored until another code has
        // been read.
        if (!text.equals(getCode)) {
            getCode = text;
            querying = true;
            send("queryOrderByGetCode", "getCode", text, 252);
        }
    }

    private void send(String transName, String name, String value, int requestCode) {
        dialogRemind("处理中，请稍候", false);
        String userId = UserSession.getInstance().getUserId();
        String[][] params = {{"userId", userId}, {name, value},
                {"chkValue", md5(userId + value + ApiConfig.SIGN_KEY).toUpperCase()}};
        sendAsyncHttpRequestPayUrl(transName, ApiConfig.PAY_URL, getHttpStringNewHttp(params), "post", null,
                requestCode, 20000);
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        dialogDismiss();
        boolean success = "S".equals(map.get("transStat"));
        if (requestCode == 253) {
            Intent intent = new Intent(this, ConfirmResultActivity.class);
            // The result screen is opened for success and failure alike, with type "1" or "0", and
            // this screen closes either way.
            intent.putExtra("type", success ? "1" : "0");
            intent.putExtra("respMsg", "" + map.get("respMsg"));
            startActivity(intent);
            finish();
            return;
        }
        // Cleared before the failure check so scanning resumes after a failed lookup too.
        querying = false;
        if (!success) {
            showDialogOK(context, "" + map.get("respMsg"), "提示", 100, "确认");
            return;
        }
        orderInfoId = map.get("orderInfoId");
        tv_scan_tip.setText("订单号：" + orderInfoId);
        List<SwipCodeResultBean> goods = new Gson().fromJson(map.get("orderGoodList"),
                new TypeToken<List<SwipCodeResultBean>>() {
                }.getType());
        // The list is replaced, not appended, so a new scan shows only its own order's goods.
        goodsList.clear();
        goodsList.addAll(goods);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void httpError() {
        super.httpError();
        // Without this reset a network failure would leave querying true and every later frame
        // ignored.
        querying = false;
    }
}
