/*
 * Opens the launch ad's link when the ad image is tapped, stopping LaunchActivity's countdown and
 * replacing the launch screen with WebviewActivity.
 */
package com.velrorel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final LaunchActivity outer;

    AdClickListener(LaunchActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing prefs value read with + "" becomes the text "null", so that is rejected along
        // with empty and non-http values.
        if (!TextUtils.isEmpty(outer.mSkipurl)
                && !outer.mSkipurl.equals("null")
                && outer.mSkipurl.startsWith("http")) {
            outer.mytime = 3;
            outer.task.cancel();
            // Clearing queued ticks stops LaunchHandler from also opening the login screen.
            outer.myHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(outer.getApplication(),
                    WebviewActivity.class);
            intent.putExtra("url", outer.mSkipurl);
            outer.startActivity(intent);
            outer.finish();
        }
    }
}
