package com.velrorel;

import com.google.gson.Gson;
import com.velrorel.data.UserSession;

import backend.BackendServer;

/**
 * Test support: signs a stand-in account in, as LoginActivity does after a successful login.
 */
public final class Session {
    private Session() {
    }

    public static UserSession as(String userId) {
        try {
            UserSession session = new Gson().fromJson(
                    BackendServer.find(TestServer.SERVER.data().getAsJsonArray("users"), "userId", userId, "")
                            .toString(), UserSession.class);
            UserSession.setInstance(session);
            return session;
        } catch (BackendServer.Failure e) {
            throw new IllegalArgumentException(userId);
        }
    }
}
