/*
 * Base for the app's screens: it records the screen size, initialises the shared image loader
 * once, and provides the request, dialog and toast helpers the subclasses call. A request goes out
 * through sendAsyncHttpRequestPayUrl and comes back as onExchange with the same request code, or
 * as httpError. Subclasses override these two, usually opening a loading dialog with dialogRemind
 * before sending and closing it with dialogDismiss in the reply. Prompt dialogs report their
 * button back through dialogOK or dialogCancel with the caller's dialog id.
 */
package com.velrorel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velrorel.data.UserSession;
import com.velrorel.fragment.HomeFragment;
import com.velrorel.http.HttpManager;
import com.velrorel.http.RequestTag;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * 所有界面的基类：网络请求、加载框、提示框和吐司。
 */
public class BaseActivity extends FragmentActivity implements DialogHandler {
    /** 屏幕宽、高 */
    public static int[] phoneXY = new int[2];
    /** 微信支付来源："1" 充值/购买会员，"2" 订单支付 */
    public static String payTag = "";
    /**
     * context and _activity both point at this activity only after onCreate has run, so helpers
     * that use them must not be called earlier.
     */
    protected Context context;
    protected Activity _activity;
    protected AlertDialog viewDialog;
    protected HashMap<String, String> _jsonData;
    /** HttpManager 最近一次应答 */
    protected HashMap<String, String> response = new HashMap<String, String>();
    /**
     * Forwards HttpManager callbacks to the overridable onSucess and httpError of the activity
     * that owns it.
     */
    protected HttpManager.Delegate serviceHelperDelegate = new HttpManager.Delegate() {
        @Override
        public void onSucess(RequestTag tag, Object result) {
            BaseActivity.this.onSucess(tag, result);
        }

        @Override
        public void httpError() {
            BaseActivity.this.httpError();
        }
    };
    private ProgressDialog loadingDialog;
    private long lastClickTime;
    private int lastClickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        _activity = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Static and rewritten in every screen's onCreate, so it holds the metrics of the most
        // recently created screen.
        phoneXY[0] = metrics.widthPixels;
        phoneXY[1] = metrics.heightPixels;
        // The image loader is a process-wide singleton, so only the first screen configures it,
        // with an unlimited disk cache in the directory named by HomeFragment.imageCachePath.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .diskCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                            HomeFragment.imageCachePath))).build());
        }
    }

    /** 请求应答，requestCode 为发送时给出的请求码 */
    public void onExchange(HashMap<String, String> map, int requestCode) {
    }

    /** HttpManager 请求应答，先解析到 response */
    public void onSucess(RequestTag tag, Object result) {
        // Only stores the parsed map; "" + result turns a null result into the text null before
        // parsing.
        response = HttpManager.toMap("" + result);
    }

    /** 网络或服务器错误 */
    protected void httpError() {
        // Closes any loading dialog first so a failed request does not leave the screen blocked
        // behind it.
        dialogDismiss();
        showToast(this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT);
    }

    public void dialogOK(int dialogId) {
    }

    public void dialogCancel(int dialogId) {
    }

    /**
     * 以 transName 加 body 发送交易，应答在主线程交给 onExchange(map, requestCode)，失败调用 httpError()。
     */
    public void sendAsyncHttpRequestPayUrl(String transName, String url, String body, String method, Object tag,
                                           final int requestCode, int timeout) {
        // requestCode is final so the anonymous reply can carry it back; this is how a screen with
        // several requests tells the replies apart.
        HttpManager.getInstance().post(transName, url, body, timeout, new HttpManager.Reply() {
            @Override
            public void onReply(String json, HashMap<String, String> map) {
                onExchange(map, requestCode);
            }

            @Override
            public void onError() {
                httpError();
            }
        });
    }

    /** 参数表转为 k1=v1&k2=v2 */
    public static String getHttpStringNewHttp(String[][] params) {
        StringBuilder builder = new StringBuilder();
        for (String[] param : params) {
            // The separator goes before every pair but the first, so two params give a=x&b=y with
            // no trailing ampersand; only values pass through HttpManager.encode, names go in as
            // they are.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(param[0]).append('=').append(HttpManager.encode(param[1]));
        }
        return builder.toString();
    }

    /** 小写十六进制 MD5 */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so each byte prints as exactly
                // two hex digits, 32 characters in all; callers upper-case the result for
                // chkValue.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Java requires MD5 and UTF-8 on every platform, so this only turns an exception that
            // should not occur into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public void dialogRemind(String message, boolean cancelable) {
        // Dismisses the earlier loading dialog first so only one is ever held in loadingDialog.
        dialogDismiss();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        loadingDialog = null;
    }

    public void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** 带图标的吐司 */
    public void showNewToast(Context context, String message, int duration, int iconResId) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(icon);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
    }

    /** 只有确定键的提示框，点击后回调 dialogOK(dialogId) */
    public void showDialogOK(Context context, String message, String title, final int dialogId, String okText) {
        showDialog(context, this, dialogId, message, title, okText, null, false);
    }

    /** 确定、取消提示框，分别回调 dialogOK(dialogId) 与 dialogCancel(dialogId) */
    public void showDialogOKCancel(Context context, String message, String title, final int dialogId, String okText,
                                   String cancelText, boolean cancelable) {
        showDialog(context, this, dialogId, message, title, okText, cancelText, cancelable);
    }

    /** 提示框：确定回调 handler.dialogOK(dialogId)；cancelText 不为 null 时另有取消键，回调 handler.dialogCancel(dialogId) */
    public static void showDialog(Context context, final DialogHandler handler, final int dialogId, String message,
                                  String title, String okText, String cancelText, boolean cancelable) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any other button, here only the negative one, goes to dialogCancel. No cancel
                // listener is set, so closing a cancelable dialog with back calls neither method.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    handler.dialogOK(dialogId);
                } else {
                    handler.dialogCancel(dialogId);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(okText, listener);
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, listener);
        }
        builder.show();
    }

    /** 防重复点击：同一按钮一秒内的再次点击返回 false */
    public boolean checkClick(int id) {
        long now = SystemClock.elapsedRealtime();
        // Passes when the id differs or more than 1000 ms have passed. The time is updated even on
        // a rejected click, so taps on one id at 0, 800 and 1600 ms give true, false, false.
        boolean pass = id != lastClickId || now - lastClickTime > 1000;
        lastClickId = id;
        lastClickTime = now;
        return pass;
    }

    /**
     * 支付前的权限校验：需要实名而未实名、需要交易密码而未设置时提示并返回 true。
     */
    public boolean permissionValiidate(boolean needRealName, boolean needPayPwd) {
        UserSession session = UserSession.getInstance();
        if (needRealName && (session.getCertId() == null || session.getCertId().length() == 0)) {
            showDialogOK(this, "请先完成实名认证", "提示", 13, "确定");
            // true means stop, so the caller should not go on with the payment. The prompt uses
            // dialog id 13 for real name and 14 for pay password, which dialogOK can test.
            return true;
        }
        if (needPayPwd && !"1".equals(session.getPayPwdFlg())) {
            showDialogOK(this, "请先设置交易密码", "提示", 14, "确定");
            return true;
        }
        return false;
    }

    /** 新订单号：时间加四位随机数 */
    public String getOrderId() {
        // 14 timestamp digits plus a number from 1000 to 9999 give an 18-character id.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + (1000 + new Random().nextInt(9000));
    }

    /**
     * viewDialog is not assigned in this class, so this does nothing until a subclass sets it.
     */
    public void viewdialogdissmiss() {
        if (viewDialog != null && viewDialog.isShowing()) {
            viewDialog.dismiss();
        }
    }

    /** 收起软键盘 */
    public void hindSoftInputMode() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
