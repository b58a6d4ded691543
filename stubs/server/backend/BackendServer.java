package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had here: a small working server on this machine.
 * It keeps its state in memory, loaded from the JSON files in data/, and answers each transaction
 * (form field transName) from that state and the request. One handler per transaction; the handlers
 * live in the *Handlers classes, grouped by the part of the app that sends them.
 */
public class BackendServer {
    /** Data files, merged into one state object (each file holds its own top-level keys). */
    private static final String[] DATA_FILES = {"start.json", "account.json", "ordering.json", "wallet.json",
            "cards.json", "shop.json"};

    /** A transaction handler: reads the request, changes the state, returns the reply fields. */
    public interface Handler {
        JsonObject handle(Request request) throws Failure;
    }

    /** A refused request: the reply is transStat (default "F") with respMsg. */
    public static class Failure extends Exception {
        final String transStat;

        public Failure(String message) {
            this("F", message);
        }

        public Failure(String transStat, String message) {
            super(message);
            this.transStat = transStat;
        }
    }

    /** One request: its form fields and the server state. */
    public class Request {
        public final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        /** A field the transaction needs: refused when missing or empty. */
        public String get(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure("缺少参数" + name);
            }
            return value;
        }

        public String opt(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** chkValue must be md5(values of the named fields in order + key), upper case. */
        public void checkSign(String... fields) throws Failure {
            String[] values = new String[fields.length];
            for (int i = 0; i < fields.length; i++) {
                values[i] = opt(fields[i]);
            }
            checkSignedValues(values);
        }

        /** chkValue must be md5(these values in order + key), upper case. */
        public void checkSignedValues(String... values) throws Failure {
            StringBuilder text = new StringBuilder();
            for (String value : values) {
                text.append(value);
            }
            if (!md5(text + signKey()).equalsIgnoreCase(get("chkValue"))) {
                throw new Failure("签名错误");
            }
        }

        public JsonObject data() {
            return data;
        }

        /** The account with this user id, or a refusal. */
        public JsonObject user(String userId) throws Failure {
            return find(data.getAsJsonArray("users"), "userId", userId, "用户不存在");
        }

        /** The account with this phone number, or a refusal. */
        public JsonObject userByMp(String userMp) throws Failure {
            return find(data.getAsJsonArray("users"), "userMp", userMp, "用户不存在");
        }
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();
    private final HttpServer http;
    private JsonObject data;
    private final java.util.Random random = new java.util.Random();
    private int smsSeq = 1000;
    /** Transactions received, in order, for tests to look at. */
    public final java.util.List<Map<String, String>> received = new java.util.ArrayList<Map<String, String>>();

    public BackendServer(int port) throws Exception {
        reset();
        StartHandlers.register(this);
        AccountHandlers.register(this);
        OrderingHandlers.register(this);
        WalletHandlers.register(this);
        CardHandlers.register(this);
        ShopHandlers.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the state from the data files. */
    public synchronized void reset() throws Exception {
        JsonObject merged = new JsonObject();
        for (String name : DATA_FILES) {
            InputStream in = BackendServer.class.getResourceAsStream("/" + name);
            if (in == null) {
                continue;
            }
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                merged.add(entry.getKey(), entry.getValue());
            }
        }
        data = merged;
        received.clear();
    }

    public JsonObject data() {
        return data;
    }

    public void on(String transName, Handler handler) {
        handlers.put(transName, handler);
    }

    public String signKey() {
        return data.get("signKey").getAsString();
    }

    /** "Sends" a new six-digit SMS code to the phone, replacing one sent before: kept in smsCodes until used. */
    public JsonObject sendCode(String phone) {
        JsonArray codes = data.getAsJsonArray("smsCodes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codes.get(i).getAsJsonObject().get("phone").getAsString().equals(phone)) {
                codes.remove(i);
            }
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", phone);
        sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        sms.addProperty("smsSeq", String.valueOf(++smsSeq));
        codes.add(sms);
        return sms;
    }

    /** The code last sent to the phone, refused when the given code is not that one. */
    public JsonObject checkCode(String phone, String code) throws Failure {
        JsonObject sms = find(data.getAsJsonArray("smsCodes"), "phone", phone, "验证码错误");
        if (!sms.get("code").getAsString().equals(code)) {
            throw new Failure("验证码错误");
        }
        return sms;
    }

    /** A code is good for one use. */
    public void usedCode(JsonObject sms) {
        data.getAsJsonArray("smsCodes").remove(sms);
    }

    /**
     * The user's trade password in the form the app sends it, md5(password + key) upper case: the
     * one set through updatePayPwd (payPwdMd5), else the one in the data (payPwd, plain).
     */
    public String payPwd(JsonObject user) {
        return user.has("payPwdMd5") ? user.get("payPwdMd5").getAsString()
                : md5(user.get("payPwd").getAsString() + signKey());
    }

    private synchronized void serve(HttpExchange exchange) {
        try {
            if (exchange.getRequestURI().getPath().startsWith("/img/")) {
                serveImage(exchange);
                return;
            }
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            received.add(params);
            JsonObject reply;
            Handler handler = handlers.get(params.get("transName"));
            if (handler == null) {
                reply = failure("F", "不支持的交易" + params.get("transName"));
            } else {
                try {
                    reply = handler.handle(new Request(params));
                } catch (Failure failure) {
                    reply = failure(failure.transStat, failure.getMessage());
                }
            }
            send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
            }
        }
    }

    /** A plain placeholder picture for every banner and goods image URL (/img/NAME.png). */
    private void serveImage(HttpExchange exchange) throws Exception {
        InputStream in = BackendServer.class.getResourceAsStream("/placeholder.png");
        send(exchange, 200, "image/png", readAll(in));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The reply for a successful transaction: add its fields to it. */
    public static JsonObject ok() {
        return ok("交易成功");
    }

    /** A successful reply with its own message. */
    public static JsonObject ok(String respMsg) {
        return failure("S", respMsg);
    }

    private static JsonObject failure(String transStat, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("transStat", transStat);
        reply.addProperty("respMsg", message);
        return reply;
    }

    /** The element of the array whose field has this value, or a refusal with the message. */
    public static JsonObject find(JsonArray array, String field, String value, String message) throws Failure {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        throw new Failure(message);
    }

    /** A field of a state object as text, "" when it is missing or null. */
    public static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** A new object with these fields of the given one, as text. */
    public static JsonObject copy(JsonObject from, String... fields) {
        JsonObject item = new JsonObject();
        for (String field : fields) {
            item.addProperty(field, text(from, field));
        }
        return item;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] body) throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
