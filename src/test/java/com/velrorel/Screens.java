package com.velrorel;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support: the screens a test starts, all destroyed at its end.
 */
public final class Screens {
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    /** Starts the screen with the intent its caller built (null: no extras). */
    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    public void destroy() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }
}
