/*
 * Shows one dish in one of two modes, chosen by whether the intent carries a goodBean parcel.
 * Without the parcel, every field comes from string extras, the cart views are hidden, and the buy
 * button forwards the name, price, receive date and id to OrderMealSubmitActivity. With the
 * parcel, the buy button is hidden and an add-to-cart button checks the purchase limits against
 * OptionalMealActivity's static state (goodsList, goodposition, catograylimitMap, selectedList and
 * newselectedList) before calling its handlerCarNum. setBottomData then recomputes the totals from
 * selectedList and sets isTotalLimit, which the next addToCart reads, so it runs after each cart
 * change.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrorel.R;
import com.velrorel.adapter.FoodsProductAdapter;
import com.velrorel.bean.CatograyBean;
import com.velrorel.bean.GoodInfoListEntity;
import com.velrorel.data.UserSession;

import java.text.DecimalFormat;

/**
 * 商品详情。从自选餐（OptionalMealActivity，带 goodBean）进入时可加入购物车，下方列出购物车；
 * 从订餐（OrderMealActivity）进入时可立即购买（OrderMealSubmitActivity）。
 */
public class FoodsProductDetailActivity extends BaseActivity {
    /** 当日已达单餐限购数量 */
    public boolean isTotalLimit;
    /**
     * Null on the order-meal path. setBottomData reads its receive date, so that method is only
     * reached when this field is set.
     */
    private GoodInfoListEntity goodBean;
    private FoodsProductAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Minimum cart total before the bottom button reads 选好了. It is 0 when the extra is absent, so
     * then any non-empty cart passes.
     */
    private double priceLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_product_detail);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Intent intent = getIntent();
        goodBean = intent.getParcelableExtra("goodBean");
        // No parcel means order-meal mode: the fields are shown from string extras and only
        // immediate purchase is offered.
        if (goodBean == null) {
            show(intent.getStringExtra("imageUrl2"), intent.getStringExtra("goodsName"), intent.getStringExtra("goodsPrice"),
                    intent.getStringExtra("goodsalenum"), intent.getStringExtra("goodsDeadLine"),
                    intent.getStringExtra("receiveDate"), intent.getStringExtra("goodsDetail"));
            findViewById(R.id.tv_add_cart).setVisibility(View.GONE);
            findViewById(R.id.ll_cart_bar).setVisibility(View.GONE);
            findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from the outer intent captured as final, so the values passed on are
                    // the ones this screen was opened with.
                    Intent submit = new Intent(FoodsProductDetailActivity.this, OrderMealSubmitActivity.class);
                    submit.putExtra("goodsName", intent.getStringExtra("goodsName"));
                    submit.putExtra("goodsPrice", intent.getStringExtra("goodsPrice"));
                    submit.putExtra("receiveDate", intent.getStringExtra("receiveDate"));
                    submit.putExtra("goodsId", intent.getStringExtra("goodsId"));
                    startActivity(submit);
                }
            });
            // Returning here keeps the cart setup below (adapter, setBottomData) from running
            // without goodBean.
            return;
        }
        // The receive date still comes from the intent extra, not from goodBean.
        show(goodBean.getImageUrl2(), goodBean.getGoodName(), goodBean.getGoodPrice(), goodBean.getSaleNum(),
                goodBean.getGoodsDeadline(), intent.getStringExtra("receiveDate"), goodBean.getGoodsDetail());
        findViewById(R.id.btn_buy).setVisibility(View.GONE);
        priceLimit = intent.getDoubleExtra("priceLimit", 0);
        // False means the user's daily purchase count is used up. It defaults to true when the
        // extra is missing.
        final boolean iscanclick = intent.getBooleanExtra("iscanclick", true);
        findViewById(R.id.tv_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(iscanclick);
            }
        });
        findViewById(R.id.ll_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter works over OptionalMealActivity's static newselectedList, so cart changes
        // show once setBottomData calls notifyDataSetChanged.
        adapter = new FoodsProductAdapter(this, OptionalMealActivity.newselectedList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Computes the totals and isTotalLimit before the first add-to-cart click can read them.
        setBottomData();
    }

    private void show(String image, String name, String price, String saleNum, String deadline, String receiveDate,
                      String detail) {
        // Only the deadline is checked for null; when it is missing, that line is left blank
        // instead of showing the label.
        ImageLoader.getInstance().displayImage(image, (ImageView) findViewById(R.id.iv_good_image));
        ((TextView) findViewById(R.id.tv_good_name)).setText(name);
        ((TextView) findViewById(R.id.tv_good_price)).setText("￥" + price);
        ((TextView) findViewById(R.id.tv_sale_num)).setText("已售" + saleNum + "份");
        ((TextView) findViewById(R.id.tv_deadline)).setText(deadline == null ? "" : "预订截止 " + deadline);
        ((TextView) findViewById(R.id.tv_receive_date)).setText("领餐日期 " + receiveDate);
        ((TextView) findViewById(R.id.tv_good_detail)).setText(detail);
    }

    /** 与菜单页的加号同样的限购规则，通过后把这件商品（菜单中的那一项）加一份 */
    private void addToCart(boolean iscanclick) {
        // The item counted is the one selected on the menu (goodsList at goodposition), not
        // goodBean, so the menu item's count is the one that changes.
        GoodInfoListEntity good = OptionalMealActivity.goodsList.get(OptionalMealActivity.goodposition);
        // Per-type limit entry, looked up by the goods type code.
        CatograyBean type = OptionalMealActivity.catograylimitMap.get(good.getGoodTypeCode());
        String limit = good.getCmpsGoodLimit();
        String message;
        // The checks run in order and the first match sets the toast: user type '2' cannot buy,
        // then the daily purchase count is used up, then the single-meal total is reached, then
        // the type limit, then the per-product limit, then stock.
        if (UserSession.getInstance().getUserType().equals("2")) {
            message = "抱歉，您无法购买餐品！";
        } else if (!iscanclick) {
            message = "您已购买" + OptionalMealActivity.hasBuyNum + "次，已达当日购买上限";
        } else if (isTotalLimit) {
            message = "本日限购" + OptionalMealActivity.mTotalGoodLimit + "份";
        } else if (!"0".equals(type.getTypeGoodLimit()) && type.getCount() >= Integer.valueOf(type.getTypeGoodLimit())) {
            message = "本日" + type.getGoodTypeName() + "限购" + type.getTypeGoodLimit() + "份";
        } else if (!"0".equals(limit) && good.getNum() >= Integer.valueOf(limit)) {
            message = "本日" + good.getGoodName() + "限购" + limit + "份";
        } else if (!"-1".equals(good.getStockNum()) && good.getNum() >= Integer.valueOf(good.getStockNum())) {
            message = "您购买的" + good.getGoodName() + "，已超过上限";
        } else {
            // All checks passed: one of this item is added through OptionalMealActivity, then the
            // totals are refreshed so isTotalLimit reflects the new count.
            OptionalMealActivity.handlerCarNum(1, null);
            setBottomData();
            return;
        }
        showToast(this, message, Toast.LENGTH_SHORT);
    }

    /** 底部合计与当日单餐限购状态，并刷新购物车列表 */
    public void setBottomData() {
        // sum and money cover the whole cart, while thisday counts only items whose receive date
        // equals this product's.
        int sum = 0;
        int thisday = 0;
        double money = 0;
        for (int i = 0; i < OptionalMealActivity.selectedList.size(); i++) {
            GoodInfoListEntity good = OptionalMealActivity.selectedList.valueAt(i);
            sum += good.getNum();
            // The price is parsed from each item's string price; for example, 2 × '12.5' adds
            // 25.0.
            money += good.getNum() * Double.parseDouble(good.getGoodPrice());
            if (good.getReceiveDate().equals(goodBean.getReceiveDate())) {
                thisday += good.getNum();
            }
        }
        // An mTotalGoodLimit of '0' means no single-meal limit. With '2', two same-day items
        // already set the flag and block further adds.
        isTotalLimit = !"0".equals(OptionalMealActivity.mTotalGoodLimit)
                && thisday >= Integer.valueOf(OptionalMealActivity.mTotalGoodLimit);
        TextView count = (TextView) findViewById(R.id.tv_totalcount);
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        count.setVisibility(sum < 1 ? View.INVISIBLE : View.VISIBLE);
        count.setText(String.valueOf(sum));
        // Money is shown with two decimals. The button reads 选好了 only when the cart is non-empty
        // and reaches priceLimit; for example, priceLimit 20 with money 18.5 shows '￥20.00 起购'.
        DecimalFormat format = new DecimalFormat("0.00");
        ((TextView) findViewById(R.id.tv_totle_money)).setText(sum < 1 ? "未选购商品" : "￥" + format.format(money));
        ((TextView) findViewById(R.id.tv_next)).setText(money >= priceLimit && sum > 0 ? "选好了"
                : "￥" + format.format(priceLimit) + " 起购");
        // Hides the cart list when it is empty, then redraws it from the shared list.
        recyclerView.setVisibility(sum < 1 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
