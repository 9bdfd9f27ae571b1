/*
 * Wraps the platform date picker in a DialogFragment that opens on today and is bounded by the
 * optional dates from newInstance. The bounds are saved in onSaveInstanceState and read back in
 * onCreateDialog, so they survive recreation. A pick is cut to local midnight and reported to the
 * hosting activity with the tag from the BUNDLE_KEY_TAG argument.
 */
package com.talvenix.mobile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * 旧版的日期选择框：可选范围 newInstance(最早, 最晚)，参数 BUNDLE_KEY_TAG；选定后回调页面（DatePickerListener）
 */
public class DatePickerDialog extends DialogFragment {

    public static final String BUNDLE_KEY_TAG = "tag";

    private Date minDate;
    private Date maxDate;

    public static DatePickerDialog newInstance(Date minDate, Date maxDate) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.minDate = minDate;
        dialog.maxDate = maxDate;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment is built by the default constructor, so both bounds stay null until
        // they are restored here.
        if (savedInstanceState != null) {
            minDate = (Date) savedInstanceState.getSerializable("minDate");
            maxDate = (Date) savedInstanceState.getSerializable("maxDate");
        }
        Calendar c = Calendar.getInstance();
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), (view, y, m, d) -> {
            Calendar picked = Calendar.getInstance();
            // The time of day is zeroed, so picking 5 March gives 5 March 00:00:00.000 local time.
            // Month m is 0-based, as the picker supplies it.
            picked.set(y, m, d, 0, 0, 0);
            picked.set(Calendar.MILLISECOND, 0);
            if (getActivity() instanceof DatePickerListener) {
                ((DatePickerListener) getActivity()).onDateSelected(getArguments().getString(BUNDLE_KEY_TAG), picked.getTime());
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // A null bound leaves that side of the range open.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        }
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("minDate", minDate);
        outState.putSerializable("maxDate", maxDate);
    }
}
