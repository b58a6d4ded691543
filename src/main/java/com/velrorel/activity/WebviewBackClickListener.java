/*
 * Finishes the owning WebviewActivity when the back icon it is attached to is tapped.
 */
package com.velrorel.activity;

import android.view.View;

class WebviewBackClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    WebviewBackClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
