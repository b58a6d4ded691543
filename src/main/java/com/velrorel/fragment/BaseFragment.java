/*
 * Gives home-page fragments the same request, loading and dialog helpers as the activities, mostly
 * by delegating to BaseActivity. sendRequest posts through HttpManager and sends the main-thread
 * reply to onExchange with the caller's request code, or to onRequestError on failure. Subclasses
 * override those two hooks together with dialogOK and dialogCancel.
 */
package com.velrorel.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.velrorel.activity.BaseActivity;
import com.velrorel.activity.DialogHandler;
import com.velrorel.http.HttpManager;

import java.util.HashMap;

/**
 * 首页各 Fragment 的基类：与 BaseActivity 相同的请求、加载框与提示框。
 */
public class BaseFragment extends Fragment implements DialogHandler {
    /** 请求应答，requestCode 为发送时给出的请求码 */
    public void onExchange(HashMap<String, String> map, int requestCode) {
    }

    /** 网络或服务器错误 */
    protected void onRequestError() {
        if (getActivity() != null) {
            // Skipped when the fragment is detached, because a toast needs a context.
            showToast(getActivity(), "网络连接失败，请稍后再试", Toast.LENGTH_SHORT);
        }
    }

    public void dialogOK(int dialogId) {
    }

    public void dialogCancel(int dialogId) {
    }

    public void sendRequest(String transName, String url, String body, String method, Object tag,
                            final int requestCode, int timeout, Context context) {
        HttpManager.getInstance().post(transName, url, body, timeout, new HttpManager.Reply() {
            @Override
            public void onReply(String json, HashMap<String, String> map) {
                // The request code is captured for each call, so onExchange can tell apart several
                // requests that are in flight at once.
                onExchange(map, requestCode);
            }

            @Override
            public void onError() {
                onRequestError();
            }
        });
    }

    public String encodeRequest(String[][] params) {
        // Encoding and hashing are shared with the activities through BaseActivity's static
        // methods.
        return BaseActivity.getHttpStringNewHttp(params);
    }

    public String digest(String text) {
        return BaseActivity.md5(text);
    }

    /** 加载框由所在界面显示 */
    public void showLoading(String message, boolean cancelable) {
        ((BaseActivity) getActivity()).dialogRemind(message, cancelable);
    }

    public void dismissLoading() {
        // Tolerates a detached fragment, because a reply can arrive after the fragment has left
        // the screen.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dialogDismiss();
        }
    }

    public void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** 只有确定键的提示框，点击后回调 dialogOK(dialogId) */
    public void showMessageDialog(Context context, String message, String title, final int dialogId, String okText) {
        // Makes the same call as the two-button form below, but with no cancel text and not
        // cancelable.
        BaseActivity.showDialog(context, this, dialogId, message, title, okText, null, false);
    }

    /** 确定、取消提示框，分别回调 dialogOK(dialogId) 与 dialogCancel(dialogId) */
    public void showDialogOKCancel(Context context, String message, String title, final int dialogId, String okText,
                                   String cancelText, boolean cancelable) {
        BaseActivity.showDialog(context, this, dialogId, message, title, okText, cancelText, cancelable);
    }
}
