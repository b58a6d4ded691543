package com.velrorel;

import com.google.gson.Gson;
import com.velrorel.data.UserSession;

/**
 * Test support: signs a stand-in account in, as LoginActivity does after a successful login.
 */
public final class Session {
    private Session() {
    }

    public static UserSession as(String userId) {
        // The user record from server data becomes the session, so each session field follows the
        // test data.
        UserSession session = new Gson().fromJson(TestServer.user(userId).toString(), UserSession.class);
        UserSession.setInstance(session);
        return session;
    }
}
