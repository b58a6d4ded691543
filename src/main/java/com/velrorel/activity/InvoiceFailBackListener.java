/*
 * Back-arrow handler for InvoiceFailActivity; it closes the screen without returning a result.
 */
package com.velrorel.activity;

import android.view.View;

class InvoiceFailBackListener implements View.OnClickListener {
    final InvoiceFailActivity outer;

    InvoiceFailBackListener(InvoiceFailActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        outer.finish();
    }
}
