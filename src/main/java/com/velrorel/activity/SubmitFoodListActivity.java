/*
 * Shows the meals the user picked, grouped by receive date, and submits them as an order to the
 * server. It then lets the user pick a pickup time and a coupon, and hands the resulting payable
 * amount to the payment-method screen. onCreate runs initView and then initData. initView builds
 * the grouped rows and the per-day JSON with initfooddata, and computes the gross total with
 * updata; initData then posts both to the server. The response arrives in onExchange under action
 * 219 and goes to dealWithTicket, which stores the order id, discount, pickup times and coupons,
 * then recomputes totals. Leaving through the back button or back key asks for confirmation and,
 * on OK, reverses the order and returns to MainActivity.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bestpay.app.PaymentTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.adapter.SelectedFoodAdapter;
import com.velrorel.adapter.TimeAdapter;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.BottomBean;
import com.velrorel.bean.BuyGoodInfoListEntity;
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.bean.Model;
import com.velrorel.bean.MyCouponBean;
import com.velrorel.bean.RecieveTimeBean;
import com.velrorel.bean.TopBean;
import com.velrorel.data.UserSession;
import com.velrorel.utils.DensityUtils;
import com.velrorel.utils.DistanceFormatter;
import com.velrorel.utils.ScreenUtils;
import com.velrorel.utils.pay.PayInfoUtils;
import com.velrorel.view.recycler.DividerItemDecoration;
import com.velrorel.view.recycler.OnItemClickListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SubmitFoodListActivity extends BaseActivity {
    /**
     * Rows for the list adapter, mixing three kinds of object: a TopBean date header, the
     * GoodInfoListEntity items of that date, then a BottomBean footer.
     */
    private ArrayList<Object> fooddatalist = new ArrayList<>();
    /**
     * The items passed in under the "selectlist" extra. The totals, the per-day JSON and the good
     * name all read from this list.
     */
    ArrayList<GoodInfoListEntity> selectedList;
    private SelectedFoodAdapter myAdapter;
    /**
     * Amount payable after the discount and the coupon, clamped at zero. The order form sends it
     * as transPrice.
     */
    Double totleMoney = 0.0;
    private TextView mTv_totalmoney;
    /**
     * Gross total (sum of quantity times price), set by updata before any deduction. The coupon
     * formula for type "2" uses it.
     */
    private Double realtotalMoney = 0.0;
    private Boolean ischecked = true;
    private TextView tv_removeCount;
    private TextView tv_showRemoveMoney;
    TextView tv_recievetime;
    private String mCardCode;
    private String mCardPwd = "";
    private String mMealType;
    private String bindBankcardFlg;
    String food_recievetime = "";
    private String hasPayPwd = "0";
    private String mGoodslimitinfojson;
    /**
     * Discount amount as text, replaced by the server's "discount" value. It stays parseable by
     * Double.valueOf only while the server sends a number.
     */
    private String mDiscount = "0.00";
    private String mDiscountFlg;
    /**
     * Server order number taken from "groupOrderNum". Both the payment-method screen and
     * orderReverse need it.
     */
    String orderId = "";
    private String avaBalance;
    /**
     * Coupons returned by the server. The selector's positions are offset by one against this
     * list: position n refers to datalist index n-1.
     */
    ArrayList<MyCouponBean> datalist = new ArrayList<>();
    private TextView tv_cmpsname;
    private TextView tv_memo;

    private String mEtMerchantId = "";
    private String mEtMerchantPwd = "";
    private PaymentTask mPaymentTask;
    private Model mModel;
    /**
     * Payment amount in yuan, used by initModel and gotoPay.
     */
    private String mEtAmt = "0.01";
    private String mEtAccount = "";
    /**
     * Per-day purchase JSON built by initfooddata, with single quotes in place of double quotes.
     * It is sent both in the submit request and to the payment-method screen.
     */
    String alldayslimitjsoninfo = "";
    private String mEtBusiness = "04";
    /**
     * Coupon selection: -1 means nothing chosen yet and 0 means the user chose no coupon. Any n of
     * 1 or more refers to datalist.get(n - 1).
     */
    int selectTicketPostion = -1;
    /**
     * Money deducted by the chosen coupon. updata subtracts it after the discount.
     */
    private double selectTicketmoney = 0;
    private TextView tv_tick;
    private ImageView iv_checkbg;
    private LinearLayout ll_check_tick;
    /**
     * Count of usable coupons from the server's "useNum". It decides whether clearing a coupon
     * restores the count badge or a blank label.
     */
    private int useTicketNum;
    private String couponType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_foodlist);
        initView();
        initData();
    }

    /**
     * Kept as a field so the time dialog's click listener can update the selected position on the
     * adapter it belongs to.
     */
    TimeAdapter datePickdapter;


    /**
     * Groups selectedList by receive date and fills fooddatalist with one header, the items and
     * one footer per date. For each date it also stores the purchase list on the shared cached
     * limit entry, then joins those entries into one JSON array string.
     */
    private void initfooddata() {
        selectedList = getIntent().getParcelableArrayListExtra("selectlist");
        HashMap<String, List<GoodInfoListEntity>> map = new HashMap<>();
        ArrayList<String> receiveDatelist = new ArrayList<>();
        // An empty selectedList skips the whole block, so the string stays as the lone opening
        // bracket.
        alldayslimitjsoninfo = "[";
        if (selectedList.size() > 0) {
            for (int i = 0; i < selectedList.size(); i++) {
                String strReceiveDate = selectedList.get(i).getStrReceiveDate();
                // The map collects the items of each date. receiveDatelist records each date once,
                // in the order it is first seen, so the rows keep the input order instead of
                // HashMap order.
                if (map.containsKey(strReceiveDate)) {
                    List<GoodInfoListEntity> list = map.get(strReceiveDate);
                    list.add(selectedList.get(i));
                    map.put(strReceiveDate, list);
                } else {
                    List<GoodInfoListEntity> list = new ArrayList<>();
                    list.add(selectedList.get(i));
                    map.put(strReceiveDate, list);
                    receiveDatelist.add(strReceiveDate);
                }

            }
            // map.size() equals receiveDatelist.size() because a date is added to both only when
            // first seen. For items dated A, B, A the rows come out as header A, item 1, item 3,
            // footer, header B, item 2, footer.
            for (int i = 0; i < map.size(); i++) {
                TopBean topBean = new TopBean();
                topBean.setReceiveDate(map.get(receiveDatelist.get(i)).get(0).getStrReceiveDate());
                fooddatalist.add(topBean);
                List<GoodInfoListEntity> listEntities = map.get(receiveDatelist.get(i));
                List<BuyGoodInfoListEntity> listbuyGoods = new ArrayList<>();
                for (int j = 0; j < listEntities.size(); j++) {
                    fooddatalist.add(listEntities.get(j));
                    BuyGoodInfoListEntity buyGoodInfoListEntity = new BuyGoodInfoListEntity();
                    buyGoodInfoListEntity.setCmpsGoodId(listEntities.get(j).getOrgGoodId());
                    buyGoodInfoListEntity.setBuyNum(listEntities.get(j).getNum() + "");
                    buyGoodInfoListEntity.setIsDiscount(listEntities.get(j).getIsDiscount() + "");
                    buyGoodInfoListEntity.setGoodPrice(listEntities.get(j).getGoodPrice() + "");
                    buyGoodInfoListEntity.setGoodTypeCode(listEntities.get(j).getGoodTypeCode() + "");
                    listbuyGoods.add(buyGoodInfoListEntity);
                }
                // Builds the cache key by dropping the separators at indexes 4 and 7, so
                // "YYYY-MM-DD" becomes "YYYYMMDD". A date shorter than 10 characters throws
                // StringIndexOutOfBoundsException.
                String keyDate = receiveDatelist.get(i).substring(0, 4) + receiveDatelist.get(i).substring(5, 7) + receiveDatelist.get(i).substring(8, 10);
                Gson gson = new Gson();
                // Mutates the static cache held by OptionalMealActivity in place, and assumes an
                // entry exists for every date. A missing key makes get return null and the call
                // throws.
                OptionalMealActivity.cachelimitinfo.get(keyDate).setBuyGoodList(listbuyGoods);
                String jsonStrpreLimitInfo = gson.toJson(OptionalMealActivity.cachelimitinfo.get(keyDate));
                // A comma follows every entry except the last, which closes the array. Two dates
                // give "[{...},{...}]".
                if (i != map.size() - 1) {
                    alldayslimitjsoninfo = alldayslimitjsoninfo + jsonStrpreLimitInfo + ",";
                } else {
                    alldayslimitjsoninfo = alldayslimitjsoninfo + jsonStrpreLimitInfo + "]";
                }


                fooddatalist.add(new BottomBean());
            }
            // Switches the Gson output to single quotes, matching the form used for the goods
            // limit info.
            alldayslimitjsoninfo = alldayslimitjsoninfo.replace("\"", "'");
        }


    }


    private void initView() {
        mGoodslimitinfojson = OptionalMealActivity.mGoodslimitinfojson;
        // Reads the static goods limit info from OptionalMealActivity and converts its double
        // quotes to single quotes.
        mGoodslimitinfojson = mGoodslimitinfojson.replace("\"", "'");
        mMealType = getIntent().getStringExtra("mealType");
        mTv_totalmoney = (TextView) findViewById(R.id.tv_totalmoney);
        tv_removeCount = (TextView) findViewById(R.id.tv_removeCount);

        tv_recievetime = (TextView) findViewById(R.id.tv_recievetime);
        tv_cmpsname = (TextView) findViewById(R.id.tv_cmpsname);
        tv_memo = (TextView) findViewById(R.id.tv_memo);
        tv_showRemoveMoney = (TextView) findViewById(R.id.tv_showRemoveMoney);
        tv_tick = (TextView) findViewById(R.id.tv_tick);


        // Must run before updata and initData, which read selectedList and alldayslimitjsoninfo.
        initfooddata();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 10086 makes dialogOK call orderReverse, so confirming cancels the
                // server order before leaving.
                showDialogOKCancel(SubmitFoodListActivity.this, "", "", 10086,
                        "", "", false);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        // The adapter shares fooddatalist, which already holds every row at this point. The item
        // click handler does nothing.
        myAdapter = new SelectedFoodAdapter(SubmitFoodListActivity.this, fooddatalist, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {

            }
        });
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.recyclerview_divider_foodlist));
        iv_checkbg = (ImageView) findViewById(R.id.iv_checkbg);
        ll_check_tick = (LinearLayout) findViewById(R.id.ll_check_tick);
        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_recievetime.getText().toString().trim().contains("")) {
                    showToast(SubmitFoodListActivity.this, "请选择领餐时间", Toast.LENGTH_LONG);
                } else {
                    //选中的优惠券
                    String couponId = "";
                    // Position 0 means "no coupon" and -1 means never chosen; both send no coupon
                    // id.
                    if (selectTicketPostion != -1 && selectTicketPostion != 0) {
                        couponId = datalist.get(selectTicketPostion - 1).getUserCouponId();
                    }

                    String goodName = "";
                    if (selectedList.size() == 1) {

                        goodName = selectedList.get(0).getGoodName() + "";
                    } else {
                        goodName = selectedList.get(0).getGoodName() + "";
                    }


                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    // Forwards the pickup time, coupon id, discounted amount, per-day purchase
                    // JSON, meal type, first item's name and server order id to the payment-method
                    // screen.
                    Intent intent = new Intent(SubmitFoodListActivity.this, PaywaysActivity.class);
                    intent.putExtra("preGetTime", tv_recievetime.getText().toString().trim());
                    intent.putExtra("couponId", couponId + "");
                    // Formats the payable amount to two decimals, so 12.5 becomes "12.50".
                    intent.putExtra("transPrice", decimalFormat.format(totleMoney) + "");
                    intent.putExtra("buyGoodList", alldayslimitjsoninfo + "");
                    intent.putExtra("mealType", getIntent().getStringExtra("mealType") + "");
                    intent.putExtra("goodName", goodName + "");
                    intent.putExtra("orderId", orderId + "");
                    startActivity(intent);
                }


            }
        });

        // Opens the coupon selector only when the server returned coupons. The choice comes back
        // to onActivityResult under request code 123.
        findViewById(R.id.ll_checkVoucher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datalist.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(SubmitFoodListActivity.this, SelectTicketActivity.class);
                    intent.putExtra("position", selectTicketPostion);
                    intent.putParcelableArrayListExtra("datalist", datalist);
                    startActivityForResult(intent, 123);
                }
            }
        });
        // The first totals pass has no discount or coupon yet, so realtotalMoney equals the gross
        // sum when initData sends it as transPrice.
        updata();


        findViewById(R.id.ll_chooseTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseTimeDialg();
            }
        });

    }

    /**
     * A new dialog and adapter are created on each open. timesdataList persists between opens and
     * is filled by dealWithTicket.
     */
    public Dialog chooseTimeDialog = null;
    ArrayList<RecieveTimeBean> timesdataList = new ArrayList<>();

    /**
     * 选择时间的dialog
     */
    protected void showChooseTimeDialg() {

        // Builds a bottom sheet for choosing a pickup time from timesdataList. The preview text
        // follows the tapped row, and confirming copies it into the receive-time label and
        // food_recievetime.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_pick_date_menu, null);
        chooseTimeDialog = new AlertDialog.Builder(this).create();
        // The window content is set after show() because AlertDialog installs its own layout when
        // shown, which would replace content set earlier.
        chooseTimeDialog.show();
        Window window = chooseTimeDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(inflate);
        window.setGravity(Gravity.BOTTOM);
        chooseTimeDialog.setCancelable(false);
        ScreenUtils.init(this);
        // Zero margins make the sheet span the full screen width at a fixed 300dp height.
        int margins = DensityUtils.dp2px(0) * 2;
        window.setLayout(ScreenUtils.getInstance().width - margins, DensityUtils.dp2px(300));


        TextView tv_iknown = (TextView) inflate.findViewById(R.id.tv_iknown);
        final TextView tv_add_to_miss = (TextView) inflate.findViewById(R.id.tv_add_to_miss);
        final RecyclerView recv_select_time = (RecyclerView) inflate.findViewById(R.id.recv_select_time);
        // Prefills the preview with the first slot's begin time when slots exist.
        if (timesdataList != null && timesdataList.size() > 0) {
            tv_add_to_miss.setText("" + timesdataList.get(0).getBegTime());
        }


        datePickdapter = new TimeAdapter(this, timesdataList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // Resolves the tapped row's position from its view, then updates the preview and
                // redraws the list so the highlight moves.
                int i = recv_select_time.getChildAdapterPosition(view);
                tv_add_to_miss.setText("" + timesdataList.get(i).getBegTime());
                datePickdapter.setSelectedPosition(i);
                datePickdapter.notifyDataSetChanged();
            }
        });
        recv_select_time.setAdapter(datePickdapter);
        recv_select_time.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

        });
        recv_select_time.addItemDecoration(new DividerItemDecoration(context, R.drawable.recyclerview_divider_foodlist));
        tv_iknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_add_to_miss.getText().toString().trim().contains("")) {
                    showToast(SubmitFoodListActivity.this, "选择常用取餐时间", Toast.LENGTH_LONG);
                } else {
                    tv_recievetime.setText(tv_add_to_miss.getText().toString().trim() + "");
                    food_recievetime = tv_add_to_miss.getText().toString().trim() + "";

                }
                // Runs in both branches, so the dialog always closes on this button.
                chooseTimeDialog.dismiss();
            }
        });

    }


    /**
     * Recomputes totals from selectedList. It sums quantity times price into realtotalMoney,
     * subtracts the discount while ischecked is true, then subtracts the coupon, clamping at zero
     * after each step. Example: 2 × 8.00 plus 1 × 5.00 gives 21.00; a 3.00 discount leaves 18.00;
     * a 5.00 coupon leaves 13.00, and the removed-money label gets the 8.00 difference.
     */
    private void updata() {
        totleMoney = 0.0;
        int size = selectedList.size();
        for (int i = 0; i < size; i++) {
            GoodInfoListEntity infoListEntity = selectedList.get(i);

            // getGoodPrice is turned into text and parsed, so a non-numeric price throws
            // NumberFormatException.
            totleMoney = totleMoney + infoListEntity.getNum() * Double.parseDouble(infoListEntity.getGoodPrice() + "");
        }
        realtotalMoney = totleMoney;
        if (ischecked) {
            totleMoney = totleMoney - Double.valueOf(mDiscount);
            if (totleMoney < 0) {
                totleMoney = 0.0;
            }
            tv_showRemoveMoney.setVisibility(View.VISIBLE);
        } else {
            tv_showRemoveMoney.setVisibility(View.GONE);
        }
        totleMoney = totleMoney - selectTicketmoney;
        if (totleMoney < 0) {
            totleMoney = 0.0;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mTv_totalmoney.setText(decimalFormat.format(totleMoney) + "");
        // The savings label shows only when something was actually deducted.
        if (realtotalMoney > totleMoney) {
            tv_showRemoveMoney.setText("" + DistanceFormatter.format(realtotalMoney - totleMoney) + "");
        } else {
            tv_showRemoveMoney.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the submitOrder response. On the success branch it replaces order state (discount
     * flag, order id, pay-password flag, discount), fills the pickup times and coupons, and
     * preselects the first coupon when it is usable. It finishes with updata so the totals reflect
     * the new discount and coupon. Other responses show the server message in a dialog.
     */
    private void dealWithTicket(HashMap<String, String> dataMap) {

        dialogDismiss();
        if (dataMap.containsKey("transStat") && "".equals(dataMap.get("transStat"))) {
            // Coupons are cleared before refilling. timesdataList is only appended to, so a
            // repeated response adds its slots again.
            datalist.clear();
            mDiscountFlg = dataMap.get("discountFlg") + "";
            orderId = dataMap.get("groupOrderNum") + "";
            hasPayPwd = dataMap.get("hasPayPwd") + "";
            mDiscount = dataMap.get("discount") + "";

            tv_cmpsname.setText(dataMap.get("") + "");
            tv_memo.setText(dataMap.get("memo") + "");
            ArrayList<RecieveTimeBean> list = new ArrayList<>();

            try {
                String timeListJson = dataMap.get("cmpsTimeList");
                if (!TextUtils.isEmpty(timeListJson)) {
                    // The text is parsed by org.json first, which throws JSONException on
                    // malformed input. That leaves the list unchanged; otherwise Gson maps the
                    // array to RecieveTimeBean objects.
                    JSONArray jsonArray = new JSONArray(timeListJson);
                    list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<RecieveTimeBean>>() {
                    }.getType());
                    timesdataList.addAll(list);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            ArrayList<MyCouponBean> couponList = new ArrayList<>();
            try {
                String s = dataMap.get("myUserCouponList");
                if (!TextUtils.isEmpty(s)) {
                    JSONArray jsonArray = new JSONArray(s);
                    couponList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MyCouponBean>>() {
                    }.getType());
                    datalist.addAll(couponList);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Integer.valueOf throws NumberFormatException if "useNum" is missing or not numeric.
            useTicketNum = Integer.valueOf(dataMap.get("useNum"));
            if (Integer.valueOf(dataMap.get("useNum")) <= 0) {
                tv_tick.setText("");
                tv_tick.setBackgroundResource(0);
                tv_tick.setTextColor(Color.parseColor(""));
            } else {
                // Assumes a positive useNum comes with at least one coupon in datalist. The first
                // coupon is auto-selected as position 1 when its canUse is "1".
                if (datalist.get(0).getCanUse().equals("1")) {
                    tv_tick.setBackgroundResource(0);
                    tv_tick.setTextColor(Color.parseColor(""));


                    if (datalist.get(0).getCouponType().equals("2")) {
                        // A type "2" coupon is sized to leave one cent to pay. With a gross of
                        // 21.00 and a discount of 3.00 it is worth 17.99, and updata then computes
                        // 21.00 - 3.00 - 17.99 = 0.01.
                        selectTicketmoney = realtotalMoney - Double.valueOf(mDiscount) - 1 / 100.0;
                    } else {
                        selectTicketmoney = Double.valueOf(datalist.get(0).getDiscountPrice());
                    }

                    tv_tick.setText(selectTicketmoney + "");
                    selectTicketPostion = 1;
                } else {
                    // When the first coupon is not usable, the label shows the coupon count on the
                    // check_true background instead of a value.
                    tv_tick.setText("" + datalist.size());
                    tv_tick.setBackgroundResource(R.drawable.check_true);
                    tv_tick.setTextColor(Color.parseColor(""));
                }
            }

            // discountFlg "1" shows the discount row and puts the discount amount in both labels.
            // updata then overwrites the savings label with the combined deduction.
            if (mDiscountFlg.equals("1")) {
                ll_check_tick.setVisibility(View.VISIBLE);
                tv_showRemoveMoney.setVisibility(View.VISIBLE);
                tv_removeCount.setText("" + mDiscount);
                tv_showRemoveMoney.setText("" + mDiscount + "");

            } else {
                ll_check_tick.setVisibility(View.GONE);
                tv_showRemoveMoney.setVisibility(View.GONE);
            }
            updata();


        } else if (dataMap.containsKey("transStat") && "".equals(dataMap.get("transStat"))) {
            // Request code 111111 sends the user back to MainActivity whether they press OK or
            // cancel.
            showDialogOKCancel(context, dataMap.get("respMsg") + "", "", 111111, "", "", false);
        } else {
            showDialogOK(context, dataMap.get("respMsg") + "", "", 100, "");
        }
    }

    /**
     * Opens PaySuccess with the server message, flagging success or failure, and finishes this
     * screen. The two middle branches show the message in a dialog instead.
     */
    private void dealWithResulr(HashMap<String, String> dataMap) {

        if (dataMap.containsKey("transStat") && "".equals(dataMap.get("transStat"))) {

            Intent intent = new Intent(this, PaySuccess.class);
            intent.putExtra("issuccess", true);
            intent.putExtra("respMsg", dataMap.get("respMsg"));
            startActivity(intent);

            finish();
        } else if (dataMap.containsKey("transStat") && "".equals(dataMap.get("transStat"))) {
            showDialogOK(context, dataMap.get("respMsg") + "", "", 100, "");
        } else if (dataMap.containsKey("transStat") && "".equals(dataMap.get("transStat"))) {
            showDialogOKCancel(context, dataMap.get("respMsg") + "", "", 111111, "", "", false);

        } else {
            Intent intent = new Intent(this, PaySuccess.class);
            intent.putExtra("issuccess", false);
            intent.putExtra("respMsg", dataMap.get("respMsg"));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Turns key/value rows into single-quoted object text. Single quotes are stripped from each
     * value so they cannot end the quoting, and a null value becomes empty. For example
     * {{"buyNum","2"},{"goodPrice","8.0"}} gives {'buyNum':'2','goodPrice':'8.0'}. Keys are
     * written unchanged, each row needs at least two elements, and a null or empty array returns
     * null.
     */
    protected String getArraytojson(String[][] array) {

        if (array != null && array.length != 0) {
            StringBuffer tempjson = new StringBuffer();
            tempjson.append("{").append("'");
            for (int i = 0; i < array.length; i++) {
                tempjson.append(array[i][0]).append("'").append(":" + "'")
                        .append(array[i][1] == null ? "" : array[i][1]
                                .toString().replaceAll("'", ""));
                if (i == array.length - 1) {
                    tempjson.append("'").append("}");
                } else {
                    tempjson.append("'").append(",");
                }
            }
            return tempjson.toString();
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen usually returns no Intent, so nothing changes.
        if (null == data) {
            return;
        }

        switch (requestCode) {
            case 123:
                if (data != null) {
                    // Bundle.getInt returns 0 when "selectpotion" is absent, which is handled the
                    // same as choosing no coupon.
                    selectTicketPostion = data.getExtras().getInt("selectpotion");//将用户选择的直接赋值即可
                    // Clearing the coupon zeroes its value and restores the label: the coupon
                    // count badge if any were usable, otherwise a blank label.
                    if (selectTicketPostion == 0) {
                        if (useTicketNum <= 0) {
                            tv_tick.setText("");
                            tv_tick.setBackgroundResource(0);
                            tv_tick.setTextColor(Color.parseColor(""));
                        } else {
                            tv_tick.setText("" + datalist.size());
                            tv_tick.setBackgroundResource(R.drawable.check_true);
                            tv_tick.setTextColor(Color.parseColor(""));
                        }
                        selectTicketmoney = 0;
                    } else {
                        tv_tick.setBackgroundResource(0);
                        tv_tick.setTextColor(Color.parseColor(""));
                        // The same sizing as the automatic preselection: a type "2" coupon leaves
                        // one cent payable, and other coupons use their fixed discountPrice.
                        if (datalist.get(selectTicketPostion - 1).getCouponType().equals("2")) {
                            selectTicketmoney = realtotalMoney - Double.valueOf(mDiscount) - 1 / 100.0;
                        } else {
                            selectTicketmoney = Double.valueOf(datalist.get(selectTicketPostion - 1).getDiscountPrice());
                        }
                        tv_tick.setText(selectTicketmoney + "");
                    }

                    // Reapplies the totals with the new coupon value.
                    updata();


                }
                break;
            default:
                break;
        }
    }


    @Override
    public void dialogCancel(int requestCode) {
        Intent intent;
        switch (requestCode) {
            case 10010:
                intent = new Intent(_activity, AddBankCardActivity.class);
                startActivityForResult(intent, 12);
                break;
            case 10011:
                intent = new Intent(_activity, ResetTranPwdActivity.class);
                intent.putExtra("isfrist", true);
                startActivity(intent);
                break;
            case 111111:

                intent = new Intent(_activity, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and
                // removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                this.finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void dialogOK(int requestCode) {
        super.dialogOK(requestCode);
        // 10086 comes from the leave confirmation shown by the back button and back key. The order
        // is reversed and the screen leaves once the response arrives.
        if (requestCode == 10086) {
            orderReverse();

        } else if (requestCode == 111111) {
            Intent intent = new Intent(_activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            this.finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Returning true consumes the back key, so the activity is not finished directly and must
        // go through the confirmation and reversal.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogOKCancel(SubmitFoodListActivity.this, "", "", 10086,
                    "", "", false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Joins each item's id, quantity, discount flag, price and type code into a single-quoted
     * array using getArraytojson. An empty list returns just the opening bracket.
     */
    private String submit(List<GoodInfoListEntity> data) {
        String buyGoodInfoList = "[";

        int size = data.size();
        for (int i = 0; i < size; i++) {
            GoodInfoListEntity infoListEntity = data.get(i);
            String[][] limitInfo = {{"", infoListEntity.getOrgGoodId()},
                    {"buyNum", "" + infoListEntity.getNum()},
                    {"isDiscount", "" + infoListEntity.getIsDiscount()},
                    {"goodPrice", "" + infoListEntity.getGoodPrice()},
                    {"goodTypeCode", "" + infoListEntity.getGoodTypeCode()}};

            String jsonStr = getArraytojson(limitInfo);
            if (i == size - 1) {
                buyGoodInfoList = buyGoodInfoList + jsonStr + "]";
            } else {
                buyGoodInfoList = buyGoodInfoList + jsonStr + ",";
            }
        }
        return buyGoodInfoList + "";
    }


    /**
     * Fills the payment Model with merchant, account and business settings, the customer id, the
     * amount in yuan and in fen, the first item's name as description and subject, and the order
     * sequence and time values passed in. It must run before gotoPay, which reads mModel.
     */
    private void initModel(String orderSeq, String orderTranSeq, String orgTime, String cardCode, String customerNo) {


        mModel = new Model();

        String yuan2Fen = yuan2Fen(mEtAmt);
        mModel.setMERCHANTID(mEtMerchantId);
        mModel.setACCOUNTID(mEtAccount);
        mModel.setBUSITYPE(mEtBusiness);
        mModel.setCUSTOMERID(UserSession.getInstance().getCustomerId());
        mModel.setPRODUCTAMOUNT(mEtAmt);
        if (selectedList.size() == 1) {

            mModel.setPRODUCTDESC(selectedList.get(0).getGoodName());
            mModel.setSUBJECT(selectedList.get(0).getGoodName());
        } else {
            mModel.setPRODUCTDESC(selectedList.get(0).getGoodName() + "");
            mModel.setSUBJECT(selectedList.get(0).getGoodName() + "");
        }

        mModel.setATTACHAMOUNT("0.00");
        mModel.setPRODUCTID(mEtBusiness);
        mModel.setUSERIP("");
        mModel.setSERVICE("mobile.security.pay");
        mModel.setSIGNTYPE("");
        mModel.setSUBMERCHANTID("");
        mModel.setSWTICHACC("true");
        mModel.setOTHERFLOW("01");
        mModel.setCURTYPE("");
        mModel.setORDERAMOUNT(yuan2Fen);
        mModel.setORDERSEQ(orderSeq);
        mModel.setORDERREQTRANSEQ(orderTranSeq);
        mModel.setORDERTIME(orgTime);
        mModel.setORDERVALIDITYTIME(customerNo);
        mModel.setBACKMERCHANTURL(ApiConfig.BACK_URL);

    }

    /**
     * Needs mModel from initModel. It signs the model, then hands the built payment string to
     * PaymentTask.
     */
    private void gotoPay() {
        mPaymentTask = new PaymentTask(this);
        mModel.setORDERAMOUNT(mEtAmt);
        mModel.setSIGN(PayInfoUtils.sign(mModel, ""));
        mPaymentTask.pay(PayInfoUtils.buildPayInfo(mModel));
    }

    /**
     * 元为单位转换为分为单位
     */
    private String yuan2Fen(String amount) {
        // Multiplying by 100 turns "0.01" into "1". setScale(0) without a rounding mode throws
        // ArithmeticException when a fraction remains, as "0.005" gives 0.5.
        return new BigDecimal(amount).multiply(new BigDecimal("100"))
                .setScale(0).toString();
    }

    private static final String KEY = "";

    /**
     * Shows a loading dialog and posts submitOrder with the system id, user, an intent extra, the
     * gross total, the per-day purchase JSON and the role type. The response comes back to
     * onExchange as action 219.
     */
    private void initData() {
        dialogRemind("加载中，请稍候", false);
        String[][] mttParams = new String[7][2];
        mttParams[0][0] = "";
        mttParams[0][1] = ApiConfig.SYS_ID;
        mttParams[1][0] = "userId";
        mttParams[1][1] = UserSession.getInstance().getUserId();
        mttParams[2][0] = "";
        mttParams[2][1] = getIntent().getStringExtra("") + "";
        mttParams[3][0] = "transPrice";
        mttParams[3][1] = realtotalMoney + "";
        mttParams[4][0] = "buyGoodList";
        mttParams[4][1] = alldayslimitjsoninfo;
        mttParams[5][0] = "loginRoleType";
        mttParams[5][1] = UserSession.getInstance().getRoleType() + "";
        mttParams[6][0] = "chkValue";
        // chkValue is the uppercased MD5 of the first six values in row order followed by
        // ApiConfig.MD5_KEY. Changing any value or its position requires changing this
        // concatenation too.
        mttParams[6][1] = md5(mttParams[0][1] + mttParams[1][1] + mttParams[2][1] + mttParams[3][1] + mttParams[4][1] + mttParams[5][1] + ApiConfig.MD5_KEY).toUpperCase();


        String httpString = getHttpStringNewHttp(mttParams);
        sendAsyncHttpRequestPayUrl("submitOrder", ApiConfig.BASE_URL, httpString, "post", null, 219, 20000);

    }

    @Override
    public void onExchange(HashMap<String, String> dataMap, int action) {
        dialogDismiss();
        // Dispatches on the action code given when each request was sent: 219 for submitOrder and
        // 228 for orderGroupReverse.
        switch (action) {
            case 219:
                dealWithTicket(dataMap);
                break;
            case 228://取消订单
                dialogDismiss();
                cancleData(dataMap);
                break;
        }

    }

    /**
     * Returns to MainActivity without reading the response, so leaving happens whatever the
     * reversal result.
     */
    private void cancleData(HashMap<String, String> dataMap) {
        dialogDismiss();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Posts orderGroupReverse for the order id stored by dealWithTicket. If that response never
     * arrived, orderId still holds its initial value. The reply returns to onExchange as action
     * 228.
     */
    private void orderReverse() {
        dialogRemind("加载中，请稍候", false);

        String[][] mttParams = new String[4][2];
        mttParams[0][0] = "";
        mttParams[0][1] = ApiConfig.SYS_ID;
        mttParams[1][0] = "userId";
        mttParams[1][1] = UserSession.getInstance().getUserId();
        mttParams[2][0] = "orderInfoId";
        mttParams[2][1] = orderId;
        mttParams[3][0] = "chkValue";
        // Signed like submitOrder: the uppercased MD5 of the three values in row order plus
        // ApiConfig.MD5_KEY.
        mttParams[3][1] = md5(mttParams[0][1] + mttParams[1][1] + mttParams[2][1] + ApiConfig.MD5_KEY).toUpperCase();

        String httpString = getHttpStringNewHttp(mttParams);
        sendAsyncHttpRequestPayUrl("orderGroupReverse", ApiConfig.BASE_URL, httpString, "post", null, 228, 20000);
    }

    @Override
    protected void httpError() {
        super.httpError();
        // Closes the loading dialog shown by initData or orderReverse when a request fails.
        dialogDismiss();
    }
}
