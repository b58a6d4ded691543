/*
 * Shows one order's details. onCreate reads the order id from the intent, and initData posts a
 * signed query. The asynchronous reply reaches onExchange, which routes it by request tag to
 * dealWithData. That handler fills the customer, price, payment and status views, adds goods to
 * the list adapter and stores the selectable pickup times. Only a 'D' status shows the pickup
 * area, code and QR image, and sets orderSuccess, which the pickup-time row checks before opening
 * the time dialog. Submitting that dialog posts updatePreGetTime, whose reply goes through
 * onExchange to dealWithUpdatePregettime.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.velrorel.R;
import com.velrorel.adapter.FoodListAdapter;
import com.velrorel.adapter.TimeAdapter;
import com.velrorel.bean.FoodDetailBean;
import com.velrorel.bean.RecieveTimeBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.utils.DensityUtils;
import com.velrorel.utils.ScreenUtils;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailStatActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Order id sent with both requests; it is read from the "goodsMerId" intent extra and is null
     * if that extra is absent.
     */
    private String orderInfoId;


    private ImageView iv_order_stat;
    private TextView tv_order_stat;
    private TextView tv_good_area;
    private ImageView iv_QRcode;
    private TextView tv_code;

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_payprivice;
    TextView tv_eattime;
    private TextView tv_buyarea;
    private TextView tv_discountprivice;
    private TextView tv_couponprivice;
    private TextView tv_ordernum;
    private TextView tv_payways;

    private LinearLayout mLl_successdesc;
    private LinearLayout mLl_success;
    private FoodListAdapter myAdapter;

    /**
     * Backs the goods RecyclerView; the adapter is built on this same list, so dealWithData
     * appends to it and then notifies the adapter instead of replacing it.
     */
    private ArrayList<FoodDetailBean> fooddatalist = new ArrayList<>();


    public Dialog chooseTimeDialog = null;
    TimeAdapter datePickdapter;
    /**
     * Pickup times parsed from the query reply; both the time dialog's adapter and its message
     * text read this list, so it stays empty until a query succeeds.
     */
    ArrayList<RecieveTimeBean> timesdataList = new ArrayList<>();
    String food_recievetime = "";
    /**
     * Set only when the order status is 'D'; until then, taps on the pickup-time row do nothing.
     */
    boolean orderSuccess = false;
    private LinearLayout ll_coupon,ll_discount;
    private View v_coupon;

    /**
     * Date part of the pickup display; both the queried time and a newly submitted time are shown
     * as receiveDate-time.
     */
    String receiveDate = "";



    /**
     * Pixel size of both the QR matrix and the bitmap built from it, so each matrix cell maps to
     * exactly one pixel index.
     */
    private static final int QR_WIDTH = 200, QR_HEIGHT = 200;// 二维码宽高
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail_stat);

        orderInfoId = getIntent().getStringExtra("goodsMerId");

        // initView must run first, because dealWithData writes to the views and adapter it
        // creates.
        initView();
        initData();

    }

    private void initData() {
        dialogRemind("加载中，请稍候", false);
        // Each row is a name/value pair for getHttpStringNewHttp; chkValue comes last because it
        // signs the other values.
        String[][] params = new String[3][2];
        params[0][0] = "merId";
        params[0][1] = ApiConfig.merId;

        params[1][0] = "orderInfoId";
        params[1][1] = orderInfoId;

        params[2][0] = "chkValue";
        // Signature input is merId, then orderInfoId, then the sign key, joined with no
        // separators; changing this order or adding a signed parameter changes chkValue.
        String str = params[0][1]+params[1][1] +ApiConfig.signKey;
        params[2][1] = md5(str).toUpperCase();

        String url = getHttpStringNewHttp(params);
        // The 204 tag is what makes onExchange route this reply to dealWithData.
        sendAsyncHttpRequestPayUrl("queryOrderDetailInfo", ApiConfig.payUrl, url, "post", null, 204, 20000);
    }

    private void initView() {


        findViewById(R.id.iv_back).setOnClickListener(this);

        iv_QRcode = (ImageView) findViewById(R.id.iv_QRcode);
        createQRImage("url(ImageView) findViewById(R.id.iv_QRcode)");
        iv_QRcode.setVisibility(View.VISIBLE);

        iv_order_stat = (ImageView) findViewById(R.id.iv_order_stat);
        tv_order_stat = (TextView) findViewById(R.id.tv_order_stat);
        tv_good_area = (TextView) findViewById(R.id.tv_good_area);
        tv_code = (TextView) findViewById(R.id.tv_code);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_payprivice = (TextView) findViewById(R.id.tv_payprivice);
        tv_eattime = (TextView) findViewById(R.id.tv_eattime);
        tv_buyarea = (TextView) findViewById(R.id.tv_buyarea);

        tv_discountprivice = (TextView) findViewById(R.id.tv_discountprivice);
        tv_couponprivice = (TextView) findViewById(R.id.tv_couponprivice);
        tv_ordernum = (TextView) findViewById(R.id.tv_ordernum);
        tv_payways = (TextView) findViewById(R.id.tv_payways);

        mLl_successdesc = (LinearLayout) findViewById(R.id.ll_success_desc);
        mLl_success = (LinearLayout) findViewById(R.id.ll_success);

        ll_discount = (LinearLayout) findViewById(R.id.ll_discount);
        ll_coupon = (LinearLayout) findViewById(R.id.ll_coupon);
        v_coupon = findViewById(R.id.v_coupon);


        //商品列表
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview);
        // Item clicks are ignored; the list only displays the ordered goods.
        myAdapter = new FoodListAdapter(OrderDetailStatActivity.this, fooddatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {

            }
        });

        recyclerView.setAdapter(myAdapter);

        //设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        });
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_verticle));


        // The row opens the picker only after a 'D' order has set orderSuccess.
        findViewById(R.id.ll_eattime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(orderSuccess) {
                    showChooseTimeDialg();
                }
            }
        });


    }
    /**
     * 修改取餐时间
     */
    final void updatePreGetTime(String pretime) {
        dialogRemind("加载中，请稍候", false);
        String[][] params = new String[5][2];
        params[0][0] = "merId";
        params[0][1] = ApiConfig.merId;

        params[1][0] = "userId";
        params[1][1] = UserSession.getInstance().getUserId();

        params[2][0] = "orderInfoId";
        params[2][1] = orderInfoId;

        params[3][0] = "preGetTime";
        params[3][1] = pretime;

        // Same signing scheme as initData, with two extra values: chkValue is the uppercased md5
        // of merId, userId, orderInfoId and preGetTime, followed by the sign key.
        params[4][0] = "chkValue";
        String str = params[0][1] + params[1][1]+ params[2][1] + params[3][1] +ApiConfig.signKey;
        params[4][1] = md5(str).toUpperCase();

        String url = getHttpStringNewHttp(params);
        // Tag 248 sends the reply to dealWithUpdatePregettime.
        sendAsyncHttpRequestPayUrl("updatePreGetTime", ApiConfig.payUrl, url, "post", null, 248, 20000);
    }

    /**
     * Handles the order query reply. Any status other than 'S' shows the server's respMsg in a
     * dialog. A success with an empty orderDetailInfo only dismisses the loading dialog.
     */
    private void dealWithData(HashMap<String, String> result){
        dialogDismiss();
       if(result.containsKey("transStat") && "S".equals(result.get("transStat"))){
        String data = result.get("orderDetailInfo");
        if(!TextUtils.isEmpty(data)){
            // Any parsing error lands in the catch below and skips every later step, such as the
            // status icon and both lists; this includes a non-numeric coupon or discount amount
            // reaching Double.valueOf.
            try {
                JSONObject order = new JSONObject(data);
                String orderHead = order.optString("transStat", ""); //E订单已完成H订单已取消;I订单已关闭;J订单已退款;S交易成功;
                tv_name.setText(order.optString("userName", ""));
                tv_phone.setText(order.optString("userMp", ""));

                tv_ordernum.setText(order.optString("orderNum", ""));

                tv_payprivice.setText("￥"+order.optString("strTransPrice", ""));

                receiveDate = order.optString("receiveDate", "");
                String time = order.optString("preGetTime", "");

                // org.json's optString returns the text "null" for a JSON null, so that string is
                // treated like an empty time and only the date is shown.
                if(!TextUtils.isEmpty(time) &&  !time.equals("null")) {
                    tv_eattime.setText(receiveDate + "-" + time);
                } else {
                    tv_eattime.setText(receiveDate);
                }

                tv_buyarea.setText(order.optString("orgName", ""));
                tv_order_stat.setText(order.optString("transStatName", ""));

                String discount = order.optString("strDiscount", "");
                String coupon = order.optString("strCouponPrice", "");

                //获取支付方式
                String pay_type = order.optString("payType", "");
                // A JSON null payType arrives as the text "null" and is shown as blank.
                if( pay_type.equals("null") ) {
                    tv_payways.setText("");
                } else {
                    tv_payways.setText(pay_type);
                }


                // The coupon row and its divider are shown only for an amount above zero, so
                // "0.00" and a missing ("null") amount hide them.
                if(!TextUtils.isEmpty(coupon) && !coupon.equals("null") && Double.valueOf(coupon) > 0 ){
                    tv_couponprivice.setText("-￥"+coupon);
                    ll_coupon.setVisibility(View.VISIBLE);
                    v_coupon.setVisibility(View.VISIBLE);

                }else{
                    ll_coupon.setVisibility(View.GONE);
                    v_coupon.setVisibility(View.GONE);
                }

                // Same rule as the coupon row, but the discount row has no divider to toggle.
                if(!TextUtils.isEmpty(discount) && !discount.equals("null") && Double.valueOf(discount) > 0 ){
                    tv_discountprivice.setText("-￥"+discount);
                    ll_discount.setVisibility(View.VISIBLE);

                }else{
                    ll_discount.setVisibility(View.GONE);
                }


                if(orderHead == null){
                    showToast(_activity,"状态异常", 2000);
                    finish();
                }

                //E订单已完成H订单已取消;I订单已关闭;J订单已退款;S交易成功;P等待付款; D团购成功;F团购失败
                if("E".equals(orderHead)){
                    dealWithStat(R.drawable.ico_wancheng);
                }else if("H".equals(orderHead)){
                    dealWithStat(R.drawable.ico_yiquxiao);
                }else if("I".equals(orderHead)){
                    dealWithStat(R.drawable.ico_yiguanbi);
                }else if("J".equals(orderHead)){
                    dealWithStat(R.drawable.ico_tuikuan);
                }else if("P".equals(orderHead)){
                    dealWithStat(R.drawable.ico_daifukuan);
                }else if("S".equals(orderHead)){
                    dealWithStat(R.drawable.ico_daishiyong);
                }else if("F".equals(orderHead)){
                    iv_order_stat.setImageResource(R.drawable.ico_tuangoushibai);
                }else if("D".equals(orderHead)){
                    // Only this branch builds the pickup text. For example, orgName "X" gives
                    // "请前往: X" followed by the newline instruction; the branch then shows the
                    // pickup code both as text and as a QR image.
                    tv_good_area.setText("请前往: ");

                    SpannableString spUrl = new SpannableString(order.optString("orgName", ""));
                    // The span's click handler is empty; it only recolours the site name grey and
                    // removes the underline.
                    spUrl.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#7f8186"));
                            ds.setUnderlineText(false);
                        }
                    },0, spUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv_good_area.append(spUrl);

                    tv_good_area.append("\n站点，出示二维码或者领餐号领餐");
                    dealWithStat(R.drawable.ico_tuangouchenggong);


                    tv_code.setText("领餐号: "+order.optString("getCode", ""));

                    createQRImage(order.optString("getCode", ""));

                    mLl_success.setVisibility(View.VISIBLE);
                    // Set after the success views are filled; from now on the pickup-time row
                    // opens the picker.
                    orderSuccess =true;
                }


                //商品列表
                String resultStr = order.optString("orderGoodList", "");

                // Goods are appended, so a second successful reply would add the same items again.
                if(!TextUtils.isEmpty(resultStr)) {
                    JSONArray regionData = new JSONArray(resultStr);
                    Gson gson = new Gson();
                    List<FoodDetailBean> tempList = gson.fromJson(regionData.toString(), new TypeToken<List<FoodDetailBean>>() {
                    }.getType());

                    fooddatalist.addAll(tempList);
                    myAdapter.notifyDataSetChanged();

                }

                //可选取餐时间
                // The selectable times come from the top-level reply map, not from
                // orderDetailInfo.
                String areaStr = result.get("cmpsTimeList");
                // Parsed the same way as the goods and also appended, so repeated replies would
                // repeat times in the picker.
                if(!TextUtils.isEmpty(areaStr)) {
                    JSONArray regionData = new JSONArray(areaStr);
                    Gson gson = new Gson();
                    ArrayList<RecieveTimeBean> tempList = gson.fromJson(regionData.toString(), new TypeToken<List<RecieveTimeBean>>() {
                    }.getType());

                    timesdataList.addAll(tempList);
                }

            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
       }else {
           // Concatenating with "" turns a missing respMsg into the text "null" instead of passing
           // null on.
           showDialogOK(context, "" + result.get("respMsg"), "提示", 100, "确认");
       }
    }


    private void dealWithStat(int res){
        iv_order_stat.setImageResource(res);
    }


    /**
     * Reply to updatePreGetTime. It only reports respMsg, as a long toast on 'S' and as a dialog
     * otherwise, and leaves tv_eattime as the submit handler set it.
     */
    private void dealWithUpdatePregettime(HashMap<String, String> result){

        dialogDismiss();
        if(result.containsKey("transStat") && "S".equals(result.get("transStat"))){
            showToast(this, ""+result.get("respMsg"), Toast.LENGTH_LONG);

        }else {
            showDialogOK(context, ""+result.get("respMsg"), "提示", 100, "确认");
        }

    }
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onExchange(HashMap<String, String> map, int what) {
       // Dismissed here for every tag, and each handler calls dialogDismiss again.
       dialogDismiss();
        switch (what){
            case 204:
                dealWithData(map);
                break;
            case 248:
                dealWithUpdatePregettime(map);

        }
    }

    /**
     * Builds a new bottom dialog on each call, listing timesdataList with the first entry's begin
     * time placed in the message view.
     */
    protected void showChooseTimeDialg() {

        //初始化
        final LinearLayout ll_dialog = (LinearLayout) LayoutInflater.from(OrderDetailStatActivity.this).inflate(R.layout.dialog_choose_time, null);
        chooseTimeDialog = new AlertDialog.Builder(OrderDetailStatActivity.this).create();
        // show() comes before the window calls below, so content, gravity and size are applied to
        // a window that already exists.
        chooseTimeDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog work with the soft keyboard.
        chooseTimeDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //设置弹出的布局
        chooseTimeDialog.getWindow().setContentView(ll_dialog);
        chooseTimeDialog.getWindow().setGravity(Gravity.BOTTOM);
        chooseTimeDialog.setCancelable(false);

        //获取手机屏幕宽度
        ScreenUtils.init(OrderDetailStatActivity.this);
        int height = DensityUtils.dp2px(300);
        // Width is the full screen width (the dp2px(0) margin is zero).
        int width = ScreenUtils.getInstance().width - DensityUtils.dp2px(0) * 2;
        //重新设置布局的宽高（ps：设置属性生效方法一定要放到指定属性之后）
        chooseTimeDialog.getWindow().setLayout(width, height);



        TextView submit = (TextView) ll_dialog.findViewById(R.id.tv_submit);
        TextView cancel = (TextView) ll_dialog.findViewById(R.id.tv_cancel);
        submit.setText("提交");
        // Cancel is hidden and the dialog is not cancelable, so submit is the only way to close
        // it.
        cancel.setVisibility(View.GONE);
        final TextView messageView = (TextView) ll_dialog.findViewById(R.id.message_view);

        // With no times, the message view keeps its text from the layout.
        if(timesdataList!=null && timesdataList.size() > 0) {
            messageView.setText("" + timesdataList.get(0).getBegTime());
        }
        //获取控件，加载数据
        final RecyclerView wheelLayout = (RecyclerView) ll_dialog.findViewById(R.id.id_recyclerview);
        datePickdapter = new TimeAdapter(OrderDetailStatActivity.this, timesdataList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // The tapped row's adapter index drives both the message text and the adapter's
                // selected position; the list is then rebound so the selection is redrawn.
                int a_position = wheelLayout.getChildAdapterPosition(view);
                messageView.setText("" + timesdataList.get(a_position).getBegTime());
                datePickdapter.setSelectedPosition(a_position);
                datePickdapter.notifyDataSetChanged();
            }
        });

        wheelLayout.setAdapter(datePickdapter);

        //设置为垂直布局，这也是默认的
        wheelLayout.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        });
        //添加分割线
        wheelLayout.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_verticle));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A message still containing 选择 counts as no time chosen and only shows a toast;
                // the dialog closes in both branches, so the user must reopen it to try again.
                if(messageView.getText().toString().trim().contains("选择"))
                     showToast(OrderDetailStatActivity.this, "选择常用取餐时间", Toast.LENGTH_LONG);
                else {
                    // The display and food_recievetime change before the server replies to the
                    // update.
                    tv_eattime.setText(receiveDate+"-"+messageView.getText().toString().trim());
                    food_recievetime = ""+messageView.getText().toString().trim();
                    updatePreGetTime("" + messageView.getText().toString().trim());
                }
                chooseTimeDialog.dismiss();
            }
        });

    }


    /**
     * Encodes the text as a QR code into iv_QRcode; null or empty text returns early and keeps the
     * current image.
     */
    public void createQRImage(String url) {
        try {
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint lets non-ASCII text encode correctly.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(url,com.google.zxing.BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT,
                    hst);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: cell x=5, y=2 goes to 2*200+5 = 405. Set cells become
                        // opaque black and all others opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            // A stride of QR_WIDTH matches the row-major layout used to fill pixels.
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            //将二维码bitmap赋值给iv_QRcode
            iv_QRcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure leaves the previous image in place.
            e.printStackTrace();
        }
    }

}
