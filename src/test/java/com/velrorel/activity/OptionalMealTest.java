/*
 * Covers the canteen list, the day menu of the second canteen and what happens to the cart as
 * dishes, categories and dates change, and then submission and WeChat payment. menu logs in a
 * user, opens the canteen list, taps its second row and waits for the goods list; plus taps a
 * dish's plus button and lets the main looper run. The dish prices used throughout are 12.00 for
 * row 0 and 14.00 for row 1 of the first category, so totals can be traced by hand. Limits are
 * checked at four levels: per dish, per category, per day and the number of orders a day, plus
 * whether the user may buy at all.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.activity.wxapi.WXPayEntryActivity;
import com.velrorel.bean.GoodInfoListEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.velrorel.Ui.clickRow;
import static com.velrorel.Ui.idle;
import static com.velrorel.Ui.list;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The canteen list and the day menu with its cart and limits, on a phone's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class OptionalMealTest {
    @Rule
    public final Screens screens = new Screens();

    /** As the mine tab leads there: the canteen list, then a tap on the canteen. */
    private MyShopsActivity shops() {
        // Started with no intent; the list is ready once both canteens have row views.
        MyShopsActivity shops = screens.start(MyShopsActivity.class, null);
        RecyclerView list = list(shops, R.id.rv_recycle);
        TestServer.await(() -> list.getChildCount() == 2);
        return shops;
    }

    private OptionalMealActivity menu(String userId) {
        // Session.as logs the user in before any screen opens, since the menu's rules depend on
        // who the user is.
        Session.as(userId);
        MyShopsActivity shops = shops();
        clickRow(shops, R.id.rv_recycle, 1);
        OptionalMealActivity meal = screens.follow(shops, OptionalMealActivity.class);
        // The menu is ready once the goods list has at least one row view.
        TestServer.await(() -> goods(meal).getChildCount() > 0);
        return meal;
    }

    private static ListView goods(OptionalMealActivity meal) {
        return (ListView) meal.findViewById(R.id.lv_good);
    }

    private static void plus(OptionalMealActivity meal, int row) {
        goods(meal).getChildAt(row).findViewById(R.id.increase_button).performClick();
        // Runs work posted by the tap, so totals and toasts are up to date before the caller
        // checks them.
        idle();
    }

    @Test
    public void canteenListOpensTheDayMenu() {
        Session.as("U2001");
        MyShopsActivity shops = shops();
        View row = list(shops, R.id.rv_recycle).getChildAt(1);
        // Row 1 is the second canteen, C02, and it carries the default tag.
        assertEquals("第二食堂", text(row, R.id.shop_name));
        assertEquals("营业时间: 07:00-19:30", text(row, R.id.business_hours));
        assertEquals(View.VISIBLE, row.findViewById(R.id.default_tag).getVisibility());
        row.performClick();
        Intent menu = next(shops, OptionalMealActivity.class);
        assertEquals("C02", menu.getStringExtra("cmpsId"));
        // The second request, after the canteen list, asks for the date axis; its two dates travel
        // to the menu as topdatalist.
        assertEquals("queryReceiveDateAxis", TestServer.SERVER.received.get(1).get("transName"));
        assertEquals(2, menu.getParcelableArrayListExtra("topdatalist").size());
    }

    @Test
    public void dishesAreAddedWithinTheGoodsCategoryAndDayLimits() {
        OptionalMealActivity meal = menu("U2001");
        assertEquals("第二食堂", text(meal, R.id.tv_shopname));
        assertEquals("领餐日期 2026/12/14", text(meal, R.id.tv_date));
        // Row 2 is sold out.
        assertEquals("已售罄", text(goods(meal).getChildAt(2), R.id.sold_out_text));
        plus(meal, 0);
        assertEquals("￥12.00", text(meal, R.id.tv_totle_money));
        // 12.00 is below the 15.00 minimum, so the bar shows the minimum and submit cannot be
        // tapped.
        assertEquals("￥15.00 起购", text(meal, R.id.tv_next));
        assertFalse(meal.findViewById(R.id.ll_submit).isClickable());
        plus(meal, 0);
        // A second portion of row 0 is refused by that dish's daily limit of 1.
        assertEquals("本日红烧肉饭限购1份", ShadowToast.getTextOfLatestToast());
        plus(meal, 1);
        assertEquals("去结算", text(meal, R.id.tv_next));
        plus(meal, 1);
        // Rows 0 and 1 fill the category's limit of 2, so a second row 1 is refused.
        assertEquals("本日主食限购2份", ShadowToast.getTextOfLatestToast());
        ListView categories = (ListView) meal.findViewById(R.id.lv_catogary);
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        idle();
        plus(meal, 0);
        plus(meal, 1);
        // Switching to category 1 allows one more dish, making the day's 3 and refusing the
        // fourth.
        assertEquals("本日限购3份", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(meal, R.id.tv_totalcount));
        // 12.00 + 14.00 + the other category's first dish at 2.00 = 28.00 for 3 items.
        assertEquals("￥28.00", text(meal, R.id.tv_totle_money));
    }

    @Test
    public void aDayAtItsOrderLimitOrAGroupUserCannotBuy() {
        // Setting the first menu's orderLimit to 2 makes U2001's existing orders count as the
        // day's limit, so nothing can be added.
        TestServer.SERVER.data().getAsJsonArray("menus").get(0).getAsJsonObject().addProperty("orderLimit", "2");
        OptionalMealActivity meal = menu("U2001");
        plus(meal, 0);
        assertEquals("您已购买2次，已达当日购买上限", ShadowToast.getTextOfLatestToast());
        assertEquals("未选购商品", text(meal, R.id.tv_totle_money));
        // The first menu is finished before opening the group user's one.
        meal.finish();
        // U1001 is a group user and is refused any purchase.
        OptionalMealActivity group = menu("U1001");
        plus(group, 0);
        assertEquals("抱歉，您无法购买餐品！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherDateFromTheTabsOrThePickerAndTheCartByDate() {
        OptionalMealActivity meal = menu("U2001");
        plus(meal, 0);
        RecyclerView tabs = (RecyclerView) meal.findViewById(R.id.tab_rv);
        tabs.getChildAt(1).performClick();
        TestServer.await(() -> text(goods(meal).getChildAt(0), R.id.name_text).equals("宫保鸡丁饭"));
        // The tab sends the new date as receiveDate in its last request.
        assertEquals("20261215", TestServer.SERVER.received.get(TestServer.SERVER.received.size() - 1).get("receiveDate"));
        plus(meal, 0);
        // 12.00 from the first date plus 13.00 for the second date's first dish = 25.00.
        assertEquals("￥25.00", text(meal, R.id.tv_totle_money));

        meal.findViewById(R.id.rl_cart).performClick();
        idle();
        RecyclerView cart = (RecyclerView) meal.findViewById(R.id.recyclerView);
        // The cart lists both dates, with row 0 the first date's header and row 4 the second
        // date's dish.
        assertEquals(6, cart.getAdapter().getItemCount());
        assertEquals("2026/12/14 周一", text(cart.getChildAt(0), R.id.date));
        assertEquals("宫保鸡丁饭", text(cart.getChildAt(4), R.id.good_name));
        cart.getChildAt(4).findViewById(R.id.good_add).performClick();
        idle();
        // Adding from the cart raises 25.00 by another 13.00 to 38.00.
        assertEquals("￥38.00", text(meal, R.id.tv_totle_money));

        meal.findViewById(R.id.tv_date).performClick();
        Intent pick = next(meal, DatePickerActivity.class);
        // The picker cannot go before the first menu date.
        assertEquals("2026-12-14", pick.getStringExtra("minedate"));
        DatePickerActivity picker = screens.start(DatePickerActivity.class, pick);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 11, 14);
        picker.findViewById(R.id.btn_ok).performClick();
        // The picker's result is delivered to the menu explicitly; month 11 is December, since
        // DatePicker months start at 0.
        shadowOf(meal).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestServer.await(() -> text(meal, R.id.tv_date).equals("领餐日期 2026/12/14")
                && text(goods(meal).getChildAt(0), R.id.name_text).equals("红烧肉饭"));
        // Back on the first date, the cart still holds the one portion added at the start, so the
        // cart is kept per date.
        assertEquals("1", text(goods(meal).getChildAt(0), R.id.count_text));
    }

    @Test
    public void productDetailAddsTheDishToTheCart() {
        OptionalMealActivity meal = menu("U2001");
        goods(meal).performItemClick(goods(meal).getChildAt(1), 1, 1);
        Intent open = next(meal, FoodsProductDetailActivity.class);
        FoodsProductDetailActivity detail = screens.start(FoodsProductDetailActivity.class, open);
        assertEquals("番茄牛腩饭", text(detail, R.id.tv_good_name));
        assertEquals("番茄牛腩，配米饭", text(detail, R.id.tv_good_detail));
        // The buy button is hidden here, leaving only add to cart.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_buy).getVisibility());
        detail.findViewById(R.id.tv_add_cart).performClick();
        detail.findViewById(R.id.tv_add_cart).performClick();
        idle();
        // Two portions at 14.00 make 28.00.
        assertEquals("￥28.00", text(detail, R.id.tv_totle_money));
        assertEquals("2", text(detail, R.id.tv_totalcount));
        detail.findViewById(R.id.tv_add_cart).performClick();
        assertEquals("本日主食限购2份", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.ll_submit).performClick();
        // Even with a cancelled result, the menu shows the two portions added on the detail
        // screen.
        shadowOf(meal).receiveResult(open, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("￥28.00", text(meal, R.id.tv_totle_money));
        assertEquals("2", text(goods(meal).getChildAt(1), R.id.count_text));
    }

    private SubmitFoodListActivity submitted() {
        OptionalMealActivity meal = menu("U2001");
        plus(meal, 0);
        plus(meal, 1);
        meal.findViewById(R.id.ll_submit).performClick();
        Intent submit = next(meal, SubmitFoodListActivity.class);
        ArrayList<GoodInfoListEntity> selected = submit.getParcelableArrayListExtra("selectlist");
        assertEquals(2, selected.size());
        SubmitFoodListActivity list = screens.start(SubmitFoodListActivity.class, submit);
        // The server held 4 orders before, so the new one is index 4 once the count reaches 5.
        TestServer.await(() -> TestServer.SERVER.data().getAsJsonArray("orders").size() == 5);
        return list;
    }

    @Test
    public void submitSendsTheCartAsAnUnpaidOrder() {
        SubmitFoodListActivity list = submitted();
        // 12.00 + 14.00 = 26.00 for the two dishes.
        assertEquals("26.00", text(list, R.id.tv_totalmoney));
        JsonObject order = TestServer.SERVER.data().getAsJsonArray("orders").get(4).getAsJsonObject();
        assertEquals("U2001", order.get("userId").getAsString());
        assertEquals("26.00", order.get("transPrice").getAsString());
        // The order is stored as unpaid, with status P.
        assertEquals("P", order.get("transStat").getAsString());
        assertEquals("番茄牛腩饭", order.getAsJsonArray("goodList").get(1).getAsJsonObject().get("goodName").getAsString());
        // The reply's success test compares with a hidden ("") literal: the reply ends in a message box.
        TestServer.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        list.findViewById(R.id.tv_join).performClick();
        // Joining without a pick-up time is refused with a toast and starts nothing.
        assertEquals("请选择领餐时间", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(list).peekNextStartedActivity() == null);
    }

    @Test
    public void paymentOfTheOrderThroughWechatCancelledThenPaid() {
        submitted();
        // What SubmitFoodListActivity passes (its hidden literals keep it from starting this).
        Intent pay = new Intent().putExtra("orderId", "GO0005").putExtra("preGetTime", "11:30")
                .putExtra("couponId", "UC01").putExtra("transPrice", "22.00").putExtra("goodName", "红烧肉饭");
        PaywaysActivity payways = screens.start(PaywaysActivity.class, pay);
        assertEquals("￥22.00", text(payways, R.id.tv_trans_price));
        payways.findViewById(R.id.btn_pay).performClick();
        screens.follow(payways, WXPayEntryActivity.class);
        // Without a result set in advance, the payment comes back cancelled and nothing is
        // started.
        assertEquals("你取消了支付", ShadowToast.getTextOfLatestToast());
        screens.resume(payways);
        assertTrue(shadowOf(payways).peekNextStartedActivity() == null);
        JsonObject order = TestServer.SERVER.data().getAsJsonArray("orders").get(4).getAsJsonObject();
        assertEquals("P", order.get("transStat").getAsString());
        // The cancelled attempt still stored the pick-up time and the coupon on the order, which
        // stays unpaid.
        assertEquals("11:30", order.get("preGetTime").getAsString());
        assertEquals("3.00", order.get("couponPrice").getAsString());

        // Makes the next payment report result code 0, after which the flow reaches PaySuccess.
        com.f.b.a.f.WXAPIFactory.setNextPayResult(0);
        payways.findViewById(R.id.btn_pay).performClick();
        screens.follow(payways, WXPayEntryActivity.class);
        screens.resume(payways);
        Intent result = next(payways, PaySuccess.class);
        assertTrue(result.getBooleanExtra("issuccess", false));
        assertEquals("GO0005", result.getStringExtra("orderId"));
        // cleadata is static and outlives the test, so it is reset after being checked.
        assertTrue(OptionalMealActivity.cleadata);
        OptionalMealActivity.cleadata = false;
    }
}
