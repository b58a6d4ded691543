/*
 * Background job for the first launch: runs FirstLaunchSetup, then marks the "launch" prefs so
 * that LaunchActivity.init does not start it again.
 */
package com.velrorel.activity;

import com.velrorel.startup.FirstLaunchSetup;
import com.velrorel.utils.SharedPrefsHelper;

class FirstRunTask implements Runnable {
    final LaunchActivity outer;
    final SharedPrefsHelper sp;

    FirstRunTask(LaunchActivity activity, SharedPrefsHelper prefs) {
        outer = activity;
        sp = prefs;
    }

    @Override
    public void run() {
        FirstLaunchSetup.execute();
        // The flag is written only after setup returns, so if setup throws, the next launch tries
        // again.
        sp.putBoolean("isNotFirst", true);
    }
}
