/*
 * Launch screen with an ad. onCreate shows the ad URL cached in "UserInfo" prefs and asks the
 * server for the current banner (request code 55). Then it either sends a logged-in user who has a
 * gesture password to the unlock screen, or starts a one-second Timer. TimeTask fires on the Timer
 * thread and posts to LaunchHandler, which counts mytime down and opens the login screen. The skip
 * and ad listeners share mytime, task and myHandler, and cancel the countdown themselves.
 */
package com.velrorel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import com.velrorel.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.velrorel.net.http.config.ApiConfig;
import com.velrorel.bean.LaunchAdUrl;
import com.velrorel.data.UserSession;
import com.velrorel.utils.ActivityCollector;
import com.velrorel.utils.JsonUtils;
import com.velrorel.utils.ScreenUtils;
import com.velrorel.utils.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 启动---->广告条
 */
public class LaunchActivity extends BaseActivity {
    LaunchHandler myHandler;
    private ImageLoader mImageLoader;
    private DisplayImageOptions options;
    private ImageView iv_ads;
    TextView mTv_skip;
    /**
     * Countdown seconds; LaunchHandler lowers this once per tick, and the listeners read and reset
     * it.
     */
    int mytime = 3;
    /**
     * Link for the ad tap, from prefs at start and from the first banner item when the server
     * answers.
     */
    String mSkipurl = "";
    /**
     * If still null when the countdown ends, LaunchHandler fills it with a LoginActivity intent.
     */
    public Intent intent;
    private static HashMap<String, String> updateInfo = null;
    SharedPrefsHelper sp;
    /**
     * Created with the activity, so it exists before onCreate schedules it and before the
     * listeners or onDestroy cancel it.
     */
    TimerTask task = new TimeTask(this);

    private void init() {
        SharedPrefsHelper sp = new SharedPrefsHelper(this, "launch");
        boolean isFirst = sp.getBoolean("isNotFirst", false);
        // "isNotFirst" is false until FirstRunTask finishes, so setup runs off the main thread on
        // each launch until it has succeeded once.
        if (!isFirst) {
            new Thread(new FirstRunTask(this, sp)).start();
        }
    }

    /**
     * The gesture flag is stored per account under loginName + "have_gestrue" in the "gestrue"
     * prefs; the login name comes from the UserInfo JSON saved in prefs.
     */
    private boolean isHaveGestrue(Context context) {
        SharedPrefsHelper sp = new SharedPrefsHelper(context, "gestrue");
        SharedPrefsHelper logInsp = new SharedPrefsHelper(this, "UserInfo");
        String userInfo = logInsp.getString("UserInfo");
        UserSession accountInfo = JsonUtils.fromJson(userInfo,
                UserSession.class);
        return sp
                .getBoolean(accountInfo.getLoginName() + "have_gestrue", false);

    }

    private void queryadUrl() {
        String[][] mData = new String[5][2];
        mData[0][0] = "merId";
        mData[0][1] = ApiConfig.MER_ID;
        mData[1][0] = "bannerWidth";
        mData[1][1] = String.valueOf(ScreenUtils.getInstance().width);
        mData[2][0] = "type";
        mData[2][1] = 2 + "";
        // With no stored user id an empty string is sent, and it is signed as empty too.
        String userId = "";
        mData[3][0] = "userId";
        SharedPrefsHelper sph_id = new SharedPrefsHelper(
                getApplicationContext(), "login_user_id");
        userId = sph_id.getString("userId");
        if (TextUtils.isEmpty(userId)) {
            mData[3][1] = "";
        } else {
            mData[3][1] = userId;
        }
        mData[4][0] = "chkValue";
        // The signature joins merId, banner width, type and userId with the key in that order, and
        // the MD5 is upper-cased.
        String md5 = md5(mData[0][1] + mData[1][1] + mData[2][1]
                + mData[3][1] + ApiConfig.SIGN_KEY);
        mData[4][1] = md5.toUpperCase();
        String http = getHttpStringNewHttp(mData);
        sendAsyncHttpRequestPayUrl("queryCommercialsList", ApiConfig.PAY_URL,
                http, "post", null,
                55, 20000);
    }

    private void toGestrue() {
        Intent intent = new Intent(this, UnlockGesturePasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isFromeLancher", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.init(this);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_launch);
        mTv_skip = (TextView) findViewById(R.id.tv_skip);
        iv_ads = (ImageView) findViewById(R.id.iv_ads);
        mImageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.main_loading)
                .showImageForEmptyUri(R.drawable.main_loading)
                .showImageOnFail(R.drawable.main_loading).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .build();
        myHandler = new LaunchHandler(this, this);
        init();
        queryadUrl();
        SharedPrefsHelper sp = new SharedPrefsHelper(this, "UserInfo");
        // The cached ad shows at once; onExchange replaces it only if the server returns a
        // different icon.
        String url = sp.getString("adurl") + "";
        mSkipurl = sp.getString("skipurl") + "";
        mImageLoader.displayImage(url, iv_ads,
                options);
        boolean isLognIn = sp.getBoolean("isLoginIn", false);
        // Only a logged-in user with a gesture password skips the countdown. Both other branches
        // start the same timer: first tick after 1000 ms, then every 1000 ms.
        if (isLognIn) {
            if (isHaveGestrue(this)) {// 有手势密码
                UserSession loginInfo = JsonUtils.fromJson(
                        sp.getString("UserInfo"), UserSession.class);
                // The saved account is restored into UserSession before the unlock screen opens.
                UserSession.setInstance(loginInfo);
                toGestrue();
            } else {
                Timer timer = new Timer();
                timer.schedule(task, 1000L,
                        1000L);
            }
        } else {
            Timer timer = new Timer();
            timer.schedule(task, 1000L,
                    1000L);
        }
        mTv_skip.setOnClickListener(new SkipClickListener(this));
        iv_ads.setOnClickListener(new AdClickListener(this));
    }

    @Override
    public void onExchange(HashMap<String, String> map, int requestCode) {
        super.onExchange(map, requestCode);
        // Only a successful response is handled; other responses and any parse error leave the
        // cached ad as it is.
        if ("S".equals(map.get("transStat"))) {
            try {
                List<LaunchAdUrl> adlist = new ArrayList<LaunchAdUrl>();
                String url = "";
                String bannerList = map.get("bannerList");
                if (!TextUtils.isEmpty(bannerList)) {
                    // JSON格式的数据先从JSONArray对象中剥离，然后通过Gson的fromJson方法将其转换成对象
                    Gson gson = new Gson();
                    try {
                        // The text is first parsed as a JSONArray, so anything that is not an
                        // array fails here and adlist stays empty.
                        JSONArray mJsonArray = new JSONArray(
                                bannerList);
                        adlist = gson.fromJson(mJsonArray.toString(),
                                new BannerListToken(this).getType());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the first banner is used. With an empty list, url stays "" and mSkipurl
                // keeps its old value.
                if (adlist.size() > 0) {
                    url = adlist.get(0).getIcon() + "";
                    mSkipurl = adlist.get(0).getUrl() + "";
                }
                SharedPrefsHelper sp = new SharedPrefsHelper(
                        getApplicationContext(), "UserInfo");
                String adurl = sp.getString("adurl") + "";
                // Example: if the cache holds icon A and the server returns A, nothing is written;
                // if it returns B, the icon and link are stored and B is shown. An empty list
                // stores "" as the icon.
                if (!adurl.equals(url)) {
                    sp.putString("adurl", url);
                    sp.putString("skipurl", mSkipurl);// 跳转的网址
                    mImageLoader.displayImage(url, iv_ads, options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the task stops later ticks from posting to a destroyed activity.
        task.cancel();
        super.onDestroy();
    }

}
