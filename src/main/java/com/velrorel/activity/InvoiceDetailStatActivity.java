/*
 * Shows one invoice request, loads its detail and the orders it covers, and lets the user confirm
 * the invoice as issued or record a failure reason. The caller passes an InvoceBean extra;
 * initView reads it, and its bill status drives which controls onResume shows. Two signed requests
 * share one reply path: queryOrderBillDetail uses code 254 and fills the fields and list through
 * dealWithDetail, while submitdata uses code 252 and closes the screen through dealWithData on
 * success. The confirm button goes through a dialog with id 10086 before submitdata runs, and the
 * failure-reason screen returns its text under request code 777.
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
import com.velrorel.adapter.InvoiceAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.InvoceBean;
import com.velrorel.bean.OrderBottomBean;
import com.velrorel.bean.OrderFoodBean;
import com.velrorel.bean.OrderTopBean;
import com.velrorel.data.UserSession;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoiceDetailStatActivity extends BaseActivity {
    private TextView tv_invoiceNum;
    private TextView tv_money;
    private TextView tv_failresult;
    private TextView tv_companyName;
    private TextView tv_number;
    private TextView tv_email;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_bankNum;
    private InvoiceAdapter myAdapter;
    /**
     * Mixed row list for the adapter: for each order a header bean, then its goods entries, then a
     * footer bean. It is filled in place and never cleared in this class.
     */
    private ArrayList<Object> foodorderlist = new ArrayList<Object>();
    /**
     * Required intent extra; initView, the click handlers and queryOrderBillDetail all read it.
     */
    InvoceBean invoceBean;
    /**
     * Static, so the value is shared by every instance of this screen and outlives it; initView
     * overwrites it from the bean's bill status before onResume reads it.
     */
    public static String type="2";
    /**
     * Reply to operOpenBill: success closes the screen, while anything else shows respMsg and
     * stays.
     */
    private void dealWithData(HashMap<String,String> responseMap) {
        dialogDismiss();
        if (responseMap.containsKey("transStat") && "S".equals(responseMap.get("transStat"))) {
            finish();
        } else {
            showDialogOK(InvoiceDetailStatActivity.this, "" + responseMap.get("respMsg"),"提示",100,"确认");
        }
    }

    private void dealWithDetail(HashMap<String,String> responseMap) {
        dialogDismiss();
        if (responseMap.containsKey("transStat") && "S".equals(responseMap.get("transStat"))) {
            try {
                // The detail arrives as a JSON string inside the reply map; a missing map entry
                // becomes the text "null", which fails to parse and is caught below.
                JSONObject json = new JSONObject(""+responseMap.get("orderBillDetail"));//解析每个部分
                // getString throws on a missing key, so one absent field skips every later field
                // and the order list, though the list refresh below still runs.
                tv_invoiceNum.setText(""+json.getString("billNum"));
                tv_money.setText("￥"+json.getString("billAmt"));
                tv_companyName.setText(""+json.getString("billTitle"));
                tv_number.setText(""+json.getString("tin"));
                tv_email.setText(""+json.getString("email"));
                tv_address.setText(""+json.getString("address"));
                tv_phone.setText(""+json.getString("phone"));
                tv_bankNum.setText(""+json.getString("bankNum"));
                List<OrderFoodBean> OrderFoodBeanList = new ArrayList<>();
                String ordrInfoList = json.getString("ordrInfoList");
                if (!TextUtils.isEmpty(ordrInfoList)) {
                    Gson gson = new Gson();
                    try {
                        OrderFoodBeanList = gson.fromJson(new JSONArray(ordrInfoList).toString(), new TypeToken<List<OrderFoodBean>>() {
                        }.getType());
                        // Flattening, traced: two orders with 3 and 1 goods give 1+3+1 and 1+1+1
                        // rows, 8 in all, in the order header, goods, footer for each order.
                        for (int i =0;i<OrderFoodBeanList.size();i++){
                            OrderTopBean orderTopBean = new OrderTopBean();
                            orderTopBean.setOrderNum(OrderFoodBeanList.get(i).getOrderNum());
                            foodorderlist.add(orderTopBean);
                            List<?> foodOrderBeans = OrderFoodBeanList.get(i).getOrdrGoodList();
                            for (int k = 0;k<foodOrderBeans.size();k++){
                                foodorderlist.add(foodOrderBeans.get(k));
                            }
                            OrderBottomBean orderBottomBean = new OrderBottomBean();
                            orderBottomBean.setRefundAmt(OrderFoodBeanList.get(i).getRefundAmt());
                            orderBottomBean.setTransPrice(OrderFoodBeanList.get(i).getTransPrice());
                            orderBottomBean.setCouponAmt(OrderFoodBeanList.get(i).getCouponAmt());
                            orderBottomBean.setDeliveryAmt(OrderFoodBeanList.get(i).getDeliveryAmt());
                            foodorderlist.add(orderBottomBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if parsing failed, so rows added before the failure are still shown.
            myAdapter.notifyDataSetChanged();
        } else {
            showDialogOK(InvoiceDetailStatActivity.this, "" + responseMap.get("respMsg"),"提示",100,"确认");
        }
    }

    private void initView() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_invoiceNum = (TextView)findViewById(R.id.tv_invoiceNum);
        tv_money = (TextView)findViewById(R.id.tv_money);
        tv_companyName = (TextView)findViewById(R.id.tv_companyName);
        tv_number = (TextView)findViewById(R.id.tv_number);
        tv_email = (TextView)findViewById(R.id.tv_email);
        tv_address = (TextView)findViewById(R.id.tv_address);
        tv_phone = (TextView)findViewById(R.id.tv_phone);
        tv_bankNum = (TextView)findViewById(R.id.tv_bankNum);
        // The screen cannot start without the "invoceBean" extra, because the next line calls a
        // method on it.
        invoceBean = getIntent().getParcelableExtra("invoceBean");

        // Appending "" turns the bill status into a string, and a null status into "null", which
        // matches none of the cases in onResume.
        type = invoceBean.getBillStat()+"";

        TextView openbill = (TextView)findViewById(R.id.btn_openbill);
        openbill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog id 10086 is how dialogOK below recognises this confirmation.
                showDialogOKCancel(InvoiceDetailStatActivity.this, "确认是否已开发票", "提示", 10086, "确认", "取消", false);
            }
        });
        View re_tv = findViewById(R.id.re_tv);
        re_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceDetailStatActivity.this, InvoiceFailActivity.class);
                intent.putExtra("billNum",invoceBean.getBillNum());
                // Request code 777 ties the returned reason to onActivityResult.
                startActivityForResult(intent, 777);
            }
        });
        tv_failresult = (TextView)findViewById(R.id.tv_failresult);
        // Shows the stored failure message; a null message shows as "null".
        tv_failresult.setText(""+invoceBean.getErrorMsg());

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.invoice_recyclerview);
        // Item clicks get an empty listener, so tapping a row does nothing here.
        myAdapter = new InvoiceAdapter(InvoiceDetailStatActivity.this,foodorderlist,new OnItemClickListener(){
            @Override
            public void onItemClick(View view, String data) {

            }
        });
        mRecyclerView.setAdapter(myAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.ryclerview_divider_0));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail_stat);
        initView();

        queryOrderBillDetail();
    }
    private void queryOrderBillDetail() {
        dialogRemind("加载中，请稍候", false);
        // Three rows; the signature covers userId then orderBillId, followed by CHK_KEY.
        String[][] nameValuePairs = new String[3][2];
        nameValuePairs[0][0] = "userId";
        nameValuePairs[0][1] = ""+UserSession.getInstance().getUserId();
        nameValuePairs[1][0] = "orderBillId";
        nameValuePairs[1][1] = ""+invoceBean.getOrderBillId();
        nameValuePairs[2][0] = "chkValue";
        String str = nameValuePairs[0][1] + nameValuePairs[1][1]  + ApiConfig.CHK_KEY;
        nameValuePairs[2][1] = md5(str).toUpperCase();
        String httpRequestIonParams = getHttpStringNewHttp(nameValuePairs);
        sendAsyncHttpRequestPayUrl("queryOrderBillDetail", ApiConfig.BASE_URL,
                httpRequestIonParams, "post", null, 254, 20000);
    }
    /**
     * Marks the bill as issued: billType is fixed to "2" and errorMsg is sent empty, and chkValue
     * signs userId, billNum, billType and errorMsg in that order plus CHK_KEY.
     */
    private void submitdata(String billNum) {
        dialogRemind("加载中，请稍候", false);
        String[][] nameValuePairs = new String[5][2];
        nameValuePairs[0][0] = "userId";
        nameValuePairs[0][1] = ""+UserSession.getInstance().getUserId();
        nameValuePairs[1][0] = "billNum";
        nameValuePairs[1][1] = billNum;
        nameValuePairs[2][0] = "billType";
        nameValuePairs[2][1] = "2";
        nameValuePairs[3][0] = "errorMsg";
        nameValuePairs[3][1] = "";
        nameValuePairs[4][0] = "chkValue";
        String str = nameValuePairs[0][1] + nameValuePairs[1][1] + nameValuePairs[2][1] + nameValuePairs[3][1] + ApiConfig.CHK_KEY;
        nameValuePairs[4][1] = md5(str).toUpperCase();
        String httpRequestIonParams = getHttpStringNewHttp(nameValuePairs);
        sendAsyncHttpRequestPayUrl("operOpenBill", ApiConfig.BASE_URL,
                httpRequestIonParams, "post", null, 252, 20000);
    }

    @Override
    public void dialogOK(int dialogID) {
        super.dialogOK(dialogID);
        if(dialogID == 10086){
            submitdata(invoceBean.getBillNum());
        }
    }

    @Override
    public void onExchange(HashMap<String,String> responseMap, int transCode) {
        dialogDismiss();
        if(transCode == 252){
            dealWithData(responseMap);
        }else if(transCode == 254){
            dealWithDetail(responseMap);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked: any returned Intent updates the reason text, which is
        // read from its "content" extra.
        if(requestCode == 777&&data!=null){
            tv_failresult.setText(""+data.getExtras().getString("content"));
        }
        
    }
    @Override
    protected void onResume() {
        // Runs after onCreate has set type, so the status picks the layout: "1" shows the action
        // buttons and the cancel reason, "2" shows only the cancel reason, and "3" shows only
        // return_again; any other value leaves the layout's defaults.
        super.onResume();
        if(type.equals("1")){
            findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.cancel_reason).setVisibility(View.VISIBLE);
            findViewById(R.id.return_again).setVisibility(View.GONE);
            
        }else if(type.equals("2")){
            findViewById(R.id.btn_layout).setVisibility(View.GONE);
            findViewById(R.id.cancel_reason).setVisibility(View.VISIBLE);
            findViewById(R.id.return_again).setVisibility(View.GONE);
            
        }else if(type.equals("3")){
            findViewById(R.id.btn_layout).setVisibility(View.GONE);
            findViewById(R.id.return_again).setVisibility(View.VISIBLE);
            findViewById(R.id.cancel_reason).setVisibility(View.GONE);
            
        }
    }
}
