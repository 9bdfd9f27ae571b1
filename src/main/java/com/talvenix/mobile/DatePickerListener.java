/*
 * Receives the date dialog's tag and the chosen date, set to local midnight.
 */
package com.talvenix.mobile;

import java.util.Date;

/**
 * 旧版日期选择框（DatePickerDialog）的回调：选择框的标签（BUNDLE_KEY_TAG）与选定的日期
 */
public interface DatePickerListener {

    void onDateSelected(String tag, Date date);
}
