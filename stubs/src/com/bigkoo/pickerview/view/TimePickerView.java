/*
 * Stand-in for Android-PickerView's TimePickerView (the library is served by no registry here):
 * a dialog of number wheels (year, month, day, hour, minute, second as the type asks) kept within
 * the range; the submit button reports the picked date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * All wheels read and write one Calendar, and the constructor, setDate and each wheel change clamp
 * it to the start-end range. setDate and wheel changes then call refreshWheels, which reloads each
 * wheel's bounds and value. The dialog is built on the first show and reused.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private Dialog mDialog;
    private View mClickView;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        if (options.date != null) {
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
    }

    public void setDate(Calendar date) {
        mSelected.setTimeInMillis(date.getTimeInMillis());
        clamp();
        refreshWheels();
    }

    public void show() {
        show(null);
    }

    public void show(View clickView) {
        mClickView = clickView;
        if (mDialog == null) {
            mDialog = createDialog(mOptions.context);
        }
        refreshWheels();
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** Reports the current selection, as the submit button does. */
    public void returnData() {
        if (mOptions.listener != null) {
            mOptions.listener.onTimeSelect(getSelectedDate(), mClickView);
        }
    }

    public Date getSelectedDate() {
        Calendar c = (Calendar) mSelected.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown(i) && FIELDS[i] != Calendar.YEAR && FIELDS[i] != Calendar.MONTH
                    && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                c.set(FIELDS[i], 0);
            }
        }
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private boolean shown(int i) {
        return mOptions.type != null && i < mOptions.type.length && mOptions.type[i];
    }

    private Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(mOptions.cancelText);
        cancel.setOnClickListener(v -> dismiss());
        View space = new View(context);
        Button submit = new Button(context);
        submit.setText(mOptions.submitText);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown(i)) {
                continue;
            }
            final int field = FIELDS[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                // A new year or month keeps the day inside the new month, e.g. 31 becomes 28.
                int day = mSelected.get(Calendar.DAY_OF_MONTH);
                mSelected.set(Calendar.DAY_OF_MONTH, 1);
                mSelected.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) {
                    mSelected.set(Calendar.DAY_OF_MONTH,
                            Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                clamp();
                refreshWheels();
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // In non-dialog mode the library adds its view to the activity's decor view, while this
        // stub still uses a Dialog, only pinned to the bottom at full width.
        if (window != null && !mOptions.isDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** Keeps the selection inside the range. */
    private void clamp() {
        if (mOptions.startDate != null && mSelected.before(mOptions.startDate)) {
            mSelected.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mSelected.after(mOptions.endDate)) {
            mSelected.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int min;
            int max;
            if (field == Calendar.YEAR) {
                min = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
                max = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
            } else if (field == Calendar.MONTH) {
                // Months always span 1 to 12 here. The library narrows them in the start and end
                // years, while here an out-of-range pick is pulled back by clamp.
                min = 1;
                max = 12;
            } else {
                min = mSelected.getActualMinimum(field);
                max = mSelected.getActualMaximum(field);
            }
            int value = field == Calendar.MONTH ? mSelected.get(field) + 1 : mSelected.get(field);
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
        }
    }
}
