// Stand-in for the codbking PickTime date picker's change listener (OnChangeLisener), under the
// shortened name CheckDateActivity uses. The app only ever passes null, so it has no members here.
package com.codbking.widget;

public interface k {
}
