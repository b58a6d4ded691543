// Stand-in for the codbking PickTime date picker's sure listener (OnSureLisener), under the
// shortened name CheckDateActivity uses: onSure gets the picked date.
package com.codbking.widget;

import java.util.Date;

public interface l {
    void onSure(Date date);
}
