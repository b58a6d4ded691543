// Stand-in for flipboard's BottomSheetLayout, under the shortened names OptionalMealActivity uses:
// a(View) shows a sheet view, c() dismisses it, d() tells whether one is showing. A small working
// replacement: a FrameLayout that lays the sheet view over its content at the bottom.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void a(View sheet) {
        c();
        sheetView = sheet;
        // The sheet appears at once with no slide animation, unlike flipboard's layout.
        addView(sheet, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void c() {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
    }

    public boolean d() {
        return sheetView != null;
    }
}
