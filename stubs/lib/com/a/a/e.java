// Stand-in for the permission request helper (XXPermissions), under the shortened names the app
// uses: static a(Activity) starts a request, a(String) adds a permission, a(b_2) asks for them;
// static a(Context, String) tells whether a permission is held. A small working replacement over
// Android's permission API: what is held is reported granted at once; what is not is requested
// from the system and reported denied, so the user's next try finds it held once granted.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class e {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<String>();

    private e(Activity activity) {
        this.activity = activity;
    }

    public static e a(Activity activity) {
        return new e(activity);
    }

    public static boolean a(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public e a(String permission) {
        permissions.add(permission);
        return this;
    }

    public void a(b_2 callback) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (a(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.a(granted, true);
        } else {
            activity.requestPermissions(denied.toArray(new String[denied.size()]), 1);
            // Reports denied at once, before the user answers the system dialog, unlike
            // XXPermissions, which calls back after the answer.
            callback.b(denied, false);
        }
    }
}
