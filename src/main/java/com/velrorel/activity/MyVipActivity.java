/*
 * Shows the membership page. onCreate sets up the benefits list and the buttons, then initData
 * sends queryVipInit, whose reply reaches onExchange under tag 244. dealWithData fills the title,
 * price and validity from the vipType JSON object and appends the benefits to the list shared with
 * VipAdapter. It then sets the action button's text, state and background from vipStat. vipInst,
 * hotLineUrl and price are filled by that reply and read by the click handlers, so taps made
 * before the reply arrives pass their initial empty values.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.VipAdapter;
import com.velrorel.bean.MyVipBean;
import com.velrorel.data.UserSession;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyVipActivity extends BaseActivity {
    private VipAdapter permissionsAdapter;
    private ArrayList<MyVipBean> datalist = new ArrayList<>();
    private TextView tv_time, tv_price,tv_chargr;
    TextView tv_title;
    /**
     * Each of these is an empty string until the queryVipInit reply sets it, and the click
     * handlers pass on whatever is currently held.
     */
    String vipInst="",hotLineUrl="",price="";

    @Override
    public void onExchange(HashMap<String, String> requestMap, int requestTag) {
        // Replies with any other tag are ignored, and the loading dialog is not dismissed for
        // them.
        if (requestTag == 244) {
            dialogDismiss();
            dealWithData(requestMap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        initView();
        initData();
    }

    private void dealWithData(HashMap<String, String> requestMap) {
        dialogDismiss();
        if (requestMap.containsKey("transStat") && "S".equals(requestMap.get("transStat"))) {
            // vipInst and hotLineUrl are set before vipType is parsed, so they survive a malformed
            // vipType. If a key inside vipType is missing, getString throws and the labels after
            // it keep their earlier text.
            try {
                vipInst = requestMap.get("vipInst");
                hotLineUrl = requestMap.get("hotLineUrl");
                JSONObject obj = new JSONObject(requestMap.get("vipType"));
                tv_time.setText("会员有效期" + obj.getString("days") + "天");
                tv_price.setText("￥" + obj.getString("price"));
                // Stored apart from the label because the top-up button forwards the raw price,
                // without the currency sign.
                price = obj.getString("price");
                tv_title.setText("" + obj.getString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList<MyVipBean> commnetDates = new ArrayList<MyVipBean>();
            String addrStstus = requestMap.get("benefitsList");
            if (!TextUtils.isEmpty(addrStstus)) {
                Gson gson = new Gson();
                try {
                    JSONArray arr = new JSONArray(addrStstus);
                    String dates = arr.toString();
                    java.lang.reflect.Type type = new TypeToken<List<MyVipBean>>() {
                    }.getType();
                    List<MyVipBean> list = gson.fromJson(dates, type);
                    // Benefits are appended to datalist; because the adapter shares this list, the
                    // notify below redraws it.
                    datalist.addAll(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whenever benefitsList is non-empty, even if parsing failed.
                permissionsAdapter.notifyDataSetChanged();
            }

            // Four states drive the button. 1 enables it with the open text. 2 enables it with the
            // renew text and shows the due date. 3 shows the due date and disables renewal with
            // the alternate background. 4 enables renewal and shows the expired text. Any other
            // value leaves the button as laid out.
            String vipStat = requestMap.get("vipStat");
            if(vipStat.equals("1")) {
                tv_chargr.setText("立即开通");
                tv_chargr.setClickable(true);
                tv_chargr.setEnabled(true);
                tv_chargr.setBackgroundResource(R.drawable.btn_round_shape);
            }else if(vipStat.equals("2")) {
                tv_chargr.setText("立即续费");
                tv_chargr.setClickable(true);
                tv_chargr.setEnabled(true);
                tv_chargr.setBackgroundResource(R.drawable.btn_round_shape);
                // Replaces the days-based text set from vipType with the due date.
                tv_time.setText("会员有效期至 "+requestMap.get("vipDueDate"));
            }else if(vipStat.equals("3")) {
                tv_chargr.setText("立即续费");
                tv_chargr.setClickable(false);
                tv_chargr.setEnabled(false);
                tv_chargr.setBackgroundResource(R.drawable.btn_round_give_shape);
                tv_time.setText("会员有效期至 "+requestMap.get("vipDueDate"));
            }else if(vipStat.equals("4")) {
                tv_chargr.setText("立即续费");
                tv_chargr.setClickable(true);
                tv_chargr.setEnabled(true);
                tv_chargr.setBackgroundResource(R.drawable.btn_round_shape);
                tv_time.setText("您的会员已过期");
            }
        } else {
            // Any reply without transStat S, including one missing the key, ends here; a missing
            // respMsg shows as null.
            showDialogOK(context, "" + requestMap.get("respMsg"),
                    "提示", 100, "确认");
        }
    }

    private void initData() {
        dialogRemind("加载中，请稍候", false);

        String[][] source = new String[][]{
                {"merId", ApiConfig.MER_ID},
                {"userId", UserSession.getInstance().getUserId()},//用户编号
                {"chkValue", null}};
        // 校验值：各参数值与密钥拼接后取 MD5
        source[2][1] = md5(source[0][1] + source[1][1] + ApiConfig.MD5_KEY).toUpperCase();

        // chkValue must be set before this call because its row starts as null.
        String payInfo = getHttpStringNewHttp(source);
        // Tag 244 routes the reply to dealWithData.
        sendAsyncHttpRequestPayUrl("queryVipInit",
                ApiConfig.PAY_URL, payInfo, "post", null, 244, 20000);
    }

    private void initView() {
        final RecyclerView rv_recycle = (RecyclerView) findViewById(R.id.rv_recycleMyvip);
        permissionsAdapter = new VipAdapter(this, datalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String position) {
                int adapterPosition = rv_recycle.getChildAdapterPosition(view);
            }
        });
        // Vertical scrolling is turned off, so the list never scrolls by itself inside the page.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MyVipActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_recycle.setLayoutManager(layoutManager);
        rv_recycle.addItemDecoration(new DividerItemDecoration(this, R.drawable.mealline_divider_little));
        rv_recycle.setAdapter(permissionsAdapter);
        findViewById(R.id.tv_my_vip_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyVipActivity.this, VipRecordActivity.class));
            }
        });
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title = (TextView) findViewById(R.id.tv_vipslogen);
        tv_time = (TextView) findViewById(R.id.tv_trial_deadline);
        tv_chargr = (TextView) findViewById(R.id.tv_chargr);
        tv_chargr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyVipActivity.this,NewChargeMoneyActivity.class);
                intent.putExtra("slogen",""+tv_title.getText().toString().trim());
                // Sends the raw price from the last reply, which is still an empty string if no
                // reply has arrived yet.
                intent.putExtra("transPrice", price);
                startActivity(intent);
            }
        });
        tv_price = (TextView) findViewById(R.id.tv_my_vip_price);

        findViewById(R.id.tv_my_vip_servicecall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Prefixing an empty string turns a null hotLineUrl into the text null; vipInst
                // below is passed exactly as stored, including null.
                intent.putExtra("url",""+hotLineUrl);
                intent.setClass(MyVipActivity.this, WebviewActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.layout_my_vip_startagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("url", vipInst);
                    intent.setClass(MyVipActivity.this, WebviewActivity.class);
                    startActivity(intent);
            }
        });
    }

}
