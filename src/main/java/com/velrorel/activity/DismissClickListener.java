/*
 * Positive-button handler for MainActivity's push alert dialog; it only closes the dialog.
 */
package com.velrorel.activity;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity outer;

    DismissClickListener(MainActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
