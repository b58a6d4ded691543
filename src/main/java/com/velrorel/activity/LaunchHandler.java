/*
 * Handles the launch countdown on the thread that created it, which is the main thread from
 * LaunchActivity.onCreate. Each message 0 from TimeTask either lowers mytime and updates the skip
 * label, or opens the next screen once mytime is 0.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class LaunchHandler extends Handler {
    final LaunchActivity outer;
    private WeakReference<LaunchActivity> mOuter;

    public LaunchHandler(LaunchActivity owner, LaunchActivity target) {
        outer = owner;
        this.mOuter = new WeakReference<LaunchActivity>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        LaunchActivity activity = this.mOuter.get();

        if (activity != null)
            switch (msg.what) {
                case 0:
                    // Starting from 3, the ticks at 1 s, 2 s and 3 s show 2, 1 and 0; the tick at
                    // 4 s opens the next screen.
                    if (outer.mytime == 0) {
                        outer.task.cancel();
                        // An intent set on the activity beforehand takes priority over the default
                        // LoginActivity.
                        if (activity.intent == null) {
                            activity.intent = new Intent(activity,
                                    LoginActivity.class);
                        }
                        activity.startActivity(activity.intent);
                        activity.finish();
                        return;
                    }
                    outer.mytime--;
                    outer.mTv_skip.setText("跳过 " + outer.mytime);
                    break;
            }
    }
}
