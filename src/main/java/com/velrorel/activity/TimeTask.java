/*
 * Timer job that runs on the Timer thread and sends message 0 to LaunchHandler each period, so the
 * countdown runs on the handler's thread.
 */
package com.velrorel.activity;

import java.util.TimerTask;

class TimeTask extends TimerTask {
    final LaunchActivity activity;

    TimeTask(LaunchActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.myHandler.sendEmptyMessage(0);
    }
}
