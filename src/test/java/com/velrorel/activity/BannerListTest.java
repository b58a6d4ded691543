/*
 * Tests the two banner lists reached from the mine tab, notices and promotions, including their
 * paging and refresh against TestServer. Also tests WebviewActivity, which opens a banner's page.
 * setUp logs in U1001 before each test. The open helper starts a list screen with the intent its
 * mine tab row would send. No page really loads, so the WebView callbacks are fired by hand
 * through Robolectric's ShadowWebView.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.velrorel.R;
import com.velrorel.Screens;
import com.velrorel.Session;
import com.velrorel.TestServer;
import com.velrorel.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.velrorel.Ui.awaitRows;
import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;
import static com.velrorel.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeNoticeActivity, PromotionActivity (the banner lists of the mine tab) and the WebviewActivity they open. */
@RunWith(RobolectricTestRunner.class)
public class BannerListTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        Session.as("U1001");
    }

    /** The list screen as its mine tab row opens it. */
    private <T extends BaseActivity> T open(int row, Class<T> screen) {
        return screens.start(screen, screens.fromMine("U1001", row, screen));
    }

    @Test
    public void noticeOpensItsPageInTheWebView() {
        HomeNoticeActivity notices = open(R.id.tv_notice, HomeNoticeActivity.class);
        RecyclerView rows = awaitRows(notices, R.id.recyclerview, 1);
        assertEquals("食堂暑期营业通知", text(rows.getChildAt(0), R.id.promotion_name));
        rows.getChildAt(0).performClick();
        Intent page = next(notices, WebviewActivity.class);
        // The page url is the server base url joined with the banner's relative url.
        assertEquals(TestServer.SERVER.url() + "notice/1", page.getStringExtra("url"));

        WebviewActivity web = screens.start(WebviewActivity.class, page);
        WebView view = (WebView) web.findViewById(R.id.wvWebview);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(TestServer.SERVER.url() + "notice/1", shadow.getLastLoadedUrl());
        // The progress bar shows from page start. It is set to INVISIBLE, not GONE, once the page
        // finishes.
        shadow.getWebViewClient().onPageStarted(view, shadow.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.pbBar).getVisibility());
        shadow.getWebViewClient().onPageFinished(view, shadow.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.findViewById(R.id.pbBar).getVisibility());
        // A tel: link goes to the dialer instead of the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "tel:02088880001"));
        // The dialer is reached through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        click(web, R.id.ivBack);
        assertTrue(web.isFinishing());
    }

    @Test
    public void loadingGifShowsUntilThePageIsLoaded() {
        WebviewActivity web = screens.start(WebviewActivity.class, new Intent()
                .putExtra("url", TestServer.SERVER.url() + "promotion/1").putExtra("isShowLoading", true));
        assertEquals(View.VISIBLE, web.findViewById(R.id.gf_test).getVisibility());
        WebView view = (WebView) web.findViewById(R.id.wvWebview);
        shadowOf(view).getWebViewClient().onPageFinished(view, TestServer.SERVER.url() + "promotion/1");
        assertEquals(View.GONE, web.findViewById(R.id.gf_test).getVisibility());
    }

    @Test
    public void promotionsRefreshWithoutDoublingAndLoadNoMoreThanThereIs() throws Exception {
        PromotionActivity promotions = open(R.id.tv_promotion, PromotionActivity.class);
        SuperRecyclerView list = (SuperRecyclerView) promotions.findViewById(R.id.recyclerv);
        awaitRows(promotions, R.id.recyclerv, 2);
        // The request count is saved so the test can check that a refresh adds exactly one
        // request.
        int sent = TestServer.SERVER.received.size();
        Ui.refresh(list.getSwipeToRefresh());
        TestServer.await(() -> TestServer.SERVER.received.size() == sent + 1 && !list.getSwipeToRefresh().isRefreshing());
        // Still two rows after the refresh, so the reloaded page replaced the list rather than
        // being appended to it.
        awaitRows(promotions, R.id.recyclerv, 2);
        // Asking for more after a short page (2 rows, fewer than a full page of 10) sends no
        // request at all.
        Ui.moreAsked(promotions, R.id.recyclerv);
        Ui.idle();
        assertEquals(sent + 1, TestServer.SERVER.received.size());
    }

    @Test
    public void bothListsLoadTheirNextPageOfTen() {
        // Adds ten banners of each of types "3" and "4". With the seed data this fills the first
        // page of each list.
        JsonArray banners = TestServer.SERVER.data().getAsJsonArray("banners");
        for (int i = 0; i < 10; i++) {
            for (String type : new String[]{"3", "4"}) {
                JsonObject banner = new JsonObject();
                banner.addProperty("type", type);
                banner.addProperty("name", "第" + i + "条");
                banner.addProperty("icon", "img/promotion1.png");
                banner.addProperty("url", "promotion/1");
                banners.add(banner);
            }
        }
        MainActivity main = screens.mine("U1001");
        PromotionActivity promotions = screens.open(main, R.id.tv_promotion, PromotionActivity.class);
        awaitRows(promotions, R.id.recyclerv, 10);
        Ui.moreAsked(promotions, R.id.recyclerv);
        // Ten new promotions plus the two seeded ones make 12 rows once the second page arrives.
        awaitRows(promotions, R.id.recyclerv, 12);
        HomeNoticeActivity notices = screens.open(main, R.id.tv_notice, HomeNoticeActivity.class);
        awaitRows(notices, R.id.recyclerview, 10);
        Ui.moreAsked(notices, R.id.recyclerview);
        // For notices, ten new plus one seeded make 11 rows.
        awaitRows(notices, R.id.recyclerview, 11);
        // The last list request asked for page 2.
        assertEquals("2", TestServer.sent("queryCommercialsList").get("pageNum"));
    }

    @Test
    public void emptyNoticeListSaysSo() {
        JsonArray banners = TestServer.SERVER.data().getAsJsonArray("banners");
        // Removing this element is what leaves the notice list empty in this test's data.
        banners.remove(3);
        HomeNoticeActivity notices = open(R.id.tv_notice, HomeNoticeActivity.class);
        TestServer.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // awaitRows with 0 waits for an empty list, which is shown alongside the toast.
        assertEquals(0, awaitRows(notices, R.id.recyclerview, 0).getChildCount());
    }
}
