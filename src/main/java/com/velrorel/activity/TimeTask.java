package com.velrorel.activity;

import java.util.TimerTask;

class TimeTask extends TimerTask {
    final LaunchActivity outer;

    TimeTask(LaunchActivity activity) {
        outer = activity;
    }

    public void run() {
        outer.myHandler.sendEmptyMessage(0);
    }
}
