/*
 * Robolectric tests for buying one dish and for the screens around that payment, all signed in as
 * U1001 through Session before each test. orderPage walks from the meal list to a dish's detail
 * and its submit page and stops once the bank-card quick-pay dialog is up; payWithPassword answers
 * that dialog. The tests then read the server's orders array and its received requests to see what
 * the payment changed. The rest drive the coupon picker, MyCouponBean parcelling, the PaySuccess
 * screen in its wallet, failed and order modes, and the order detail screen where the pick-up time
 * is changed.
 */
package com.velrorel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.bean.MyCouponBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.velrorel.Ui.awaitDialog;
import static com.velrorel.Ui.idle;
import static com.velrorel.Ui.list;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.press;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, the card payment of one dish, the result screen and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // Every test opens its screens with screens.start rather than from a home page, so the
        // session user has to be set up front.
        Session.as("U1001");
    }

    /**
     * Returns the server's own orders array, not a copy: reads after a payment see the new order,
     * and edits made before a screen opens change what it loads.
     */
    private static JsonArray orders() {
        return TestServer.SERVER.data().getAsJsonArray("orders");
    }

    /** The mine tab's meal list, a dish's detail, then its order page. */
    private OrderMealSubmitActivity orderPage() {
        OrderMealActivity meal = screens.start(OrderMealActivity.class, null);
        RecyclerView list = list(meal, R.id.recyclerview);
        // The fixture has two dishes; the first is the one the later assertions price at 16.00.
        TestServer.await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        FoodsProductDetailActivity detail = screens.follow(meal, FoodsProductDetailActivity.class);
        assertEquals("红烧肉套餐", text(detail, R.id.tv_good_name));
        assertEquals("预订截止 12月13日 20:00", text(detail, R.id.tv_deadline));
        // The cart bar is expected to be hidden for this dish, which leaves the buy button as the
        // way to the submit page.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_cart_bar).getVisibility());
        OrderMealSubmitActivity submit = screens.open(detail, R.id.btn_buy, OrderMealSubmitActivity.class);
        assertEquals("¥16.00", text(submit, R.id.tv_all_price));
        submit.findViewById(R.id.tv_ok).performClick();
        // Both checks are needed because, until the submit request returns, the latest dialog can
        // be null or a different one.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "银行卡快捷支付".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        return submit;
    }

    /**
     * Acts on whatever dialog is latest, so it must run right after orderPage has brought up the
     * quick-pay dialog; the password goes into the dialog's android.R.id.edit field.
     */
    private static void payWithPassword(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(password);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void oneDishIsPaidWithTheBoundCardAndPassword() {
        // Marks the first user as having a bound card; the flag is a string, and the second test
        // shows that "0" makes the submit ask for a card instead.
        TestServer.SERVER.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("bindCardFlag", "1");
        OrderMealSubmitActivity submit = orderPage();
        payWithPassword("654321");
        // The submit page finishes once the payment returns, and only then is its next started
        // activity read.
        TestServer.await(() -> submit.isFinishing());
        Intent result = next(submit, PaySuccess.class);
        assertEquals("S", result.getStringExtra("transStat"));
        // The fixture holds four orders, at indexes 0 to 3, so the new order lands at index 4.
        JsonObject order = orders().get(4).getAsJsonObject();
        assertEquals(result.getStringExtra("orderId"), order.get("orderInfoId").getAsString());
        // The last request the server received must carry this dish's goodsId.
        assertEquals("11401", TestServer.SERVER.received.get(TestServer.SERVER.received.size() - 1).get("goodsId"));
        // The stored order keeps transStat D while the result intent reports S, so the two sides
        // are checked separately.
        assertEquals("D", order.get("transStat").getAsString());
        assertEquals("16.00", order.get("transPrice").getAsString());
        // Reopens the result screen with that same intent to check what the user sees.
        PaySuccess success = screens.start(PaySuccess.class, result);
        assertEquals("支付成功", text(success, R.id.tv_result));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_order_detail).getVisibility());
    }

    @Test
    public void wrongTradePasswordOrNoBoundCardStopsThePayment() {
        TestServer.SERVER.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("bindCardFlag", "1");
        OrderMealSubmitActivity submit = orderPage();
        payWithPassword("111111");
        awaitDialog("交易密码错误");
        // A wrong password leaves the order count at four and starts no next screen.
        assertEquals(4, orders().size());
        assertTrue(shadowOf(submit).peekNextStartedActivity() == null);

        // With the flag at "0" the next submit shows the bind-card dialog, and its positive button
        // leads to adding a bank card.
        TestServer.SERVER.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("bindCardFlag", "0");
        // Submits again from the same page without reopening it.
        submit.findViewById(R.id.tv_ok).performClick();
        awaitDialog("操作之前请完成绑卡");
        press(DialogInterface.BUTTON_POSITIVE);
        next(submit, AddBankCardActivity.class);
    }

    @Test
    public void couponPickReturnsItsPositionAndRefusesOneNotReached() {
        // Two coupons are built from JSON: the first is usable (canUse 1) and the second is not
        // (canUse 0, starting price 100.00).
        ArrayList<MyCouponBean> coupons = new Gson().fromJson("[{activName:'新用户立减',canUse:'1',discountPrice:'3.00',"
                + "startPrice:'20.00',userCouponId:'UC01'},{activName:'满100减15',canUse:'0',discountPrice:'15.00',"
                + "startPrice:'100.00',userCouponId:'UC02'}]", new TypeToken<ArrayList<MyCouponBean>>() {
        }.getType());
        SelectTicketActivity select = screens.start(SelectTicketActivity.class,
                new Intent().putExtra("position", -1).putParcelableArrayListExtra("datalist", coupons));
        RecyclerView list = list(select, R.id.recyclerView);
        // Lets the RecyclerView lay out its rows before their children are clicked.
        idle();
        list.getChildAt(1).performClick();
        // Tapping the unusable coupon shows a toast.
        assertEquals("未达到使用金额", ShadowToast.getTextOfLatestToast());
        list.getChildAt(0).performClick();
        // Row 0 is expected back as 1 under the selectpotion extra, with result code 10086; the -1
        // is only the fallback for a missing extra.
        assertEquals(10086, shadowOf(select).getResultCode());
        assertEquals(1, shadowOf(select).getResultIntent().getIntExtra("selectpotion", -1));
    }

    @Test
    public void couponKeepsItsTypeWhenParcelled() {
        // Only couponType and the id are set; the round trip through a Parcel must keep the type.
        MyCouponBean coupon = new Gson().fromJson("{couponType:'2',userCouponId:'UC01'}", MyCouponBean.class);
        Parcel parcel = Parcel.obtain();
        coupon.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from its start.
        parcel.setDataPosition(0);
        assertEquals("2", MyCouponBean.CREATOR.createFromParcel(parcel).getCouponType());
    }

    @Test
    public void resultScreenForTheWalletAndForAFailedPayment() {
        // Wallet mode: issuccess is true, and a banner image from the test server comes with a
        // click target.
        PaySuccess wallet = screens.start(PaySuccess.class,
                new Intent().putExtra("issuccess", true).putExtra("respMsg", "支付成功")
                .putExtra("picUrl", TestServer.SERVER.url() + "img/promotion1.png").putExtra("picClick", "promotion/1"));
        ImageView banner = (ImageView) wallet.findViewById(R.id.iv_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // The banner opens a web view with picClick as its url.
        assertEquals("promotion/1", next(wallet, WebviewActivity.class).getStringExtra("url"));
        wallet.findViewById(R.id.btn_back_home).performClick();
        // CLEAR_TOP with SINGLE_TOP closes the screens above MainActivity and reuses the running
        // instance rather than making a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                next(wallet, MainActivity.class).getFlags());

        PaySuccess failed = screens.start(PaySuccess.class,
                new Intent().putExtra("transStat", "F").putExtra("respMsg", "库存不足"));
        assertEquals("支付失败", text(failed, R.id.tv_result));
        assertEquals("库存不足", text(failed, R.id.tv_resp_msg));
        assertEquals(View.GONE, failed.findViewById(R.id.tv_order_detail).getVisibility());
    }

    @Test
    public void orderDetailShowsThePickUpCodeAndChangesThePickUpTime() {
        // The server sends no coupon amount (null) for this order.
        orders().get(0).getAsJsonObject().add("couponPrice", JsonNull.INSTANCE);
        PaySuccess success = screens.start(PaySuccess.class,
                new Intent().putExtra("transStat", "S").putExtra("respMsg", "支付成功").putExtra("orderId", "OD0001"));
        success.findViewById(R.id.tv_order_detail).performClick();
        Intent open = next(success, OrderDetailStatActivity.class);
        // The order id travels under the goodsMerId extra.
        assertEquals("OD0001", open.getStringExtra("goodsMerId"));
        OrderDetailStatActivity detail = screens.start(OrderDetailStatActivity.class, open);
        // The detail loads from the server, so the test waits for the pick-up code before reading
        // the other fields.
        TestServer.await(() -> text(detail, R.id.tv_code).equals("领餐号: 5831"));
        assertEquals("团购成功", text(detail, R.id.tv_order_stat));
        // The pick-up time shows as the date and the time joined by a dash.
        assertEquals("2026-12-14-11:30", text(detail, R.id.tv_eattime));
        assertEquals("第一食堂", text(detail, R.id.tv_buyarea));
        RecyclerView dishes = (RecyclerView) detail.findViewById(R.id.id_recyclerview);
        idle();
        assertEquals("红烧肉", text(dishes.getChildAt(0), R.id.name_text));
        // A QR code drawable has been set for the order.
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_QRcode)).getDrawable());

        detail.findViewById(R.id.ll_eattime).performClick();
        idle();
        // chooseTimeDialog is a field of the detail activity, which lets the test reach the
        // dialog's own views.
        RecyclerView times = (RecyclerView) detail.chooseTimeDialog.findViewById(R.id.id_recyclerview);
        // Picks the second time slot, which the test expects to be 12:00.
        times.getChildAt(1).performClick();
        detail.chooseTimeDialog.findViewById(R.id.tv_submit).performClick();
        // The change first reaches the server, then a toast confirms it, then the label updates.
        TestServer.await(() -> "12:00".equals(orders().get(0).getAsJsonObject().get("preGetTime").getAsString()));
        TestServer.await(() -> "取餐时间已改为12:00".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2026-12-14-12:00", text(detail, R.id.tv_eattime));
    }
}
