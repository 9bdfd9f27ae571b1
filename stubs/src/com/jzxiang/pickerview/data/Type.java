/*
 * Stand-in for TimePickerDialog's Type (the library is served by no registry here): which wheels
 * the dialog shows.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR
}
