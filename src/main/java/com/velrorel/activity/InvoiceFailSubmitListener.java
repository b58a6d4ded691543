/*
 * Submit-button handler for InvoiceFailActivity: an empty or blank reason gives a toast, otherwise
 * submitdata is called.
 */
package com.velrorel.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class InvoiceFailSubmitListener implements View.OnClickListener {
    final InvoiceFailActivity outer;

    InvoiceFailSubmitListener(InvoiceFailActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed first, so a reason of only spaces counts as empty.
        if (TextUtils.isEmpty(outer.et_content.getText().toString().trim())) {
            outer.showToast(outer, "请填写失败原因", Toast.LENGTH_LONG);
        } else {
            outer.submitdata();
        }
    }
}
