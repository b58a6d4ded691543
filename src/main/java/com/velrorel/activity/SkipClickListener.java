/*
 * Skip-button handler on the launch screen: it stops the countdown and opens LoginActivity.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final LaunchActivity activity;

    SkipClickListener(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Once mytime is 0 the click does nothing, and the next handler tick does the navigation
        // instead.
        if (activity.mytime != 0) {
            activity.mytime = 3;
            activity.task.cancel();
            // Clearing queued messages stops a pending tick from starting a second screen.
            activity.myHandler.removeCallbacksAndMessages(null);
            // This always opens LoginActivity and ignores the activity's intent field.
            Intent intent = new Intent(activity.getApplicationContext(),
                    LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
