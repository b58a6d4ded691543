package com.velrorel.activity;

import android.content.Intent;
import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final LaunchActivity outer;

    SkipClickListener(LaunchActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        if (outer.mytime != 0) {
            outer.mytime = 3;
            outer.task.cancel();
            outer.myHandler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(outer.getApplicationContext(),
                    LoginActivity.class);
            outer.startActivity(intent);
            outer.finish();
        }
    }
}
