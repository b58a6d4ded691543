package com.velrorel;

import android.app.Activity;
import android.content.Intent;

import com.velrorel.activity.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.velrorel.Ui.click;
import static com.velrorel.Ui.next;

/**
 * Test support, as a rule: a fresh server state before each test, the screens the test starts
 * (each built with the intent its caller sent), all destroyed at its end.
 */
public final class Screens extends ExternalResource {
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Override
    protected void before() {
        // Runs before each test, so server data and recorded requests never carry over from an
        // earlier test.
        TestServer.reset();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : controllers) {
            // Screens are destroyed newest first, because start puts each one at the front.
            controller.destroy();
        }
    }

    /** Starts the screen with the intent its caller built (null: no extras). */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // At the front so after() tears screens down in reverse order, and controller() finds the
        // latest screen first.
        controllers.add(0, controller);
        return controller.get();
    }

    /** The user leaves the screen and comes back to it. */
    public void resume(Activity screen) {
        // pause and then resume run onPause and onResume, so work done on resume happens again.
        controller(screen).pause().resume();
    }

    /** The screen is made anew, as after a rotation; the new screen. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T screen) {
        // Callers use the returned screen from here on. Its state comes from the old one's saved
        // instance state.
        return (T) controller(screen).recreate().get();
    }

    /** The open screen is handed a new intent. */
    public void newIntent(Activity screen, Intent intent) {
        controller(screen).newIntent(intent);
    }

    private ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        // Only screens started through this rule have a controller.
        throw new IllegalArgumentException(screen.toString());
    }

    /** Starts the screen the activity opens next, which must be of this type. */
    public <T extends Activity> T follow(Activity from, Class<T> screen) {
        // next waits for the intent and checks its class before the screen is built from it.
        return start(screen, next(from, screen));
    }

    /** Clicks the view and starts the screen it opens. */
    public <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        click(from, viewId);
        return follow(from, screen);
    }

    /** The main screen of a signed-in user. */
    public MainActivity main(String userId) {
        // The session must be set before the screen is created, since the screen reads the
        // signed-in user as it starts.
        Session.as(userId);
        return start(MainActivity.class, null);
    }

    /** The home page of a signed-in user, once the server's figures are on it. */
    public MainActivity home(String userId) {
        MainActivity main = main(userId);
        // A filled shop name marks that the home data has arrived from the server.
        TestServer.await(() -> Ui.text(main, R.id.shopname_text).length() > 0);
        return main;
    }

    /** The mine tab of a signed-in user. */
    public MainActivity mine(String userId) {
        MainActivity main = main(userId);
        click(main, R.id.tabbar_mine);
        // Lets the tab switch posted by the click run before the caller inspects the screen.
        Ui.idle();
        return main;
    }

    /** Taps a row of the mine tab; the intent of the screen it starts. */
    public Intent fromMine(String userId, int row, Class<?> screen) {
        MainActivity main = mine(userId);
        click(main, row);
        return next(main, screen);
    }
}
