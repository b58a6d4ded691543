/*
 * Sends form-encoded POSTs on a new background thread for each call and passes the outcome to a
 * callback on the main thread through a Handler on the main Looper. post writes transName and then
 * the body, reads the whole response as UTF-8 and turns a JSON-object reply into a string map with
 * toMap. Any exception, or a reply that is not a JSON object, ends in onError. request builds the
 * body from a map and adapts Reply to the Delegate interface.
 */
package com.velrorel.http;

import android.os.Handler;
import android.os.Looper;

import com.velrorel.net.http.config.ApiConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 网络请求：以 transName=交易名&参数 的表单 POST 到服务器，在后台线程收发，结果回到主线程。
 */
public class HttpManager {
    private static HttpManager instance;
    /**
     * Bound to the main Looper so that callbacks can update views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 请求结果回调，都在主线程执行；应答不是 JSON 对象时也调用 onError */
    public interface Reply {
        void onReply(String json, HashMap<String, String> map);

        void onError();
    }

    /** request 的回调，由 BaseActivity 提供 */
    public interface Delegate {
        void onSucess(RequestTag tag, Object result);

        void httpError();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * 发送交易，应答 JSON 交给 delegate.onSucess(tag, json)，网络失败时调用 delegate.httpError()。
     */
    public void request(String transName, Map<String, ?> params, final Delegate delegate, final RequestTag tag) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Each value is URL-encoded and every pair ends with '&'; for example, {a=1, b=x y}
            // gives a=1&b=x+y&, in the map's iteration order.
            body.append(entry.getKey()).append('=').append(encode(entry.getValue())).append('&');
        }
        post(transName, ApiConfig.PAY_URL, body.toString(), 20000, new Reply() {
            @Override
            public void onReply(String json, HashMap<String, String> map) {
                // Only the raw JSON is passed on. Any reply that parses as a JSON object reaches
                // onSucess, whatever its transStat.
                delegate.onSucess(tag, json);
            }

            @Override
            public void onError() {
                delegate.httpError();
            }
        });
    }

    public void post(final String transName, final String url, final String body, final int timeout, final Reply reply) {
        // Each call gets its own thread, so concurrent posts do not wait for each other and their
        // replies can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // One timeout in milliseconds covers both connecting and reading.
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    // transName goes first without encoding; with transName X and body a=1&, the
                    // bytes sent are transName=X&a=1&.
                    out.write(("transName=" + transName + "&" + body).getBytes("UTF-8"));
                    out.close();
                    // An error status of 400 or above makes getInputStream throw, which lands in
                    // the catch and ends in onError.
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    json = bytes.toString("UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = json;
                // A null json means the exchange failed, and toMap returns null for text that is
                // not a JSON object, so both cases reach onError.
                final HashMap<String, String> map = json == null ? null : toMap(json);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (map == null) {
                            reply.onError();
                        } else {
                            reply.onReply(result, map);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 应答 JSON 的每个顶层字段转为字符串（数组和对象保留其 JSON 文本）；不是 JSON 对象时返回 null。
     */
    public static HashMap<String, String> toMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> map = new HashMap<String, String>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values are kept as text: nested arrays and objects keep their JSON text, numbers
                // and booleans their string form, and JSON null becomes Java null. For
                // {"transStat":"S","list":[1],"n":null} the map holds transStat=S, list=[1] and
                // n=null.
                map.put(key, object.isNull(key) ? null : object.get(key).toString());
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    public static String encode(Object value) {
        try {
            // A null value becomes empty; spaces turn into + and non-ASCII text into UTF-8 percent
            // escapes.
            return URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
