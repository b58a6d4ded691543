package com.velrorel;

import android.os.Looper;

import com.google.gson.JsonObject;

import backend.BackendServer;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;
import java.util.concurrent.Executors;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the backend stand-in, started once for the whole run on a free port of this
 * machine, with velrorel.server pointing at it before the app's ApiConfig loads.
 */
public final class TestServer {
    /**
     * Static initialisation: the first use of this class starts the server, once per test run.
     */
    public static final BackendServer SERVER = start();

    private static BackendServer start() {
        try {
            BackendServer server = new BackendServer(0);
            // Set during class initialisation, so it is in place before any screen code runs.
            System.setProperty("velrorel.server", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private TestServer() {
    }

    /**
     * Fresh server state for a test. The screens' SMS countdowns are AsyncTasks that sleep for real
     * seconds: each test gets an executor of its own, so none waits behind an earlier test's.
     */
    public static BackendServer reset() {
        // Each test gets a fresh cached pool. Threads of earlier pools end by themselves after 60
        // idle seconds.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        try {
            SERVER.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return SERVER;
    }

    public static JsonObject user(String userId) {
        try {
            return BackendServer.find(SERVER.data().getAsJsonArray("users"), "userId", userId, "");
        } catch (BackendServer.Failure e) {
            // An unknown userId fails here, with the id as the message.
            throw new IllegalArgumentException(userId);
        }
    }

    /** A card the user has bound before: in the server state, and in the session once signed in. */
    public static void boundCard(String userId) {
        JsonObject card = new JsonObject();
        card.addProperty("payId", "P1");
        card.addProperty("userId", userId);
        card.addProperty("bankCode", "01020000");
        card.addProperty("bankName", "中国工商银行");
        card.addProperty("bankCardNo", "6222021234560123");
        card.addProperty("userName", "李小店");
        // Changes server data. Sign in after calling this, so that the session copies the flag.
        SERVER.data().getAsJsonArray("bankCards").add(card);
        user(userId).addProperty("bindCardFlag", "1");
    }

    /** The last request of this transaction the server received. */
    public static Map<String, String> sent(String transName) {
        // The latest match wins. Null means the server has received no request with that
        // transName.
        Map<String, String> last = null;
        for (Map<String, String> request : SERVER.received) {
            if (transName.equals(request.get("transName"))) {
                last = request;
            }
        }
        return last;
    }

    /** The SMS code the server last sent to the phone, once it has sent one. */
    public static String sentCode(String phone) {
        String[] code = new String[1];
        // The last matching entry in the list wins, so a resent code replaces the first. Fails
        // after 10 s if none arrives.
        await(() -> {
            for (com.google.gson.JsonElement sms : SERVER.data().getAsJsonArray("smsCodes")) {
                if (sms.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                    code[0] = sms.getAsJsonObject().get("code").getAsString();
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** Runs the main looper until the condition holds (replies arrive from a background thread). */
    public static void await(BooleanSupplier condition) {
        // A ten-second wall-clock limit. Each round runs due main-looper tasks, checks, then
        // sleeps 20 ms so background replies can land.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // fail throws AssertionError, so the caller never carries on past a timeout.
        fail("condition not reached in 10 s");
    }
}
