// Stand-in for the codbking PickTime date picker's DateType enum, under the shortened name
// CheckDateActivity uses. Only the year-month-day type is used.
package com.codbking.widget.b;

public enum a_2 {
    TYPE_YMD
}
