/*
 * Stand-in for TimePickerDialog (com.jzxiang.pickerview; the library is served by no registry
 * here): a bottom dialog fragment of number wheels for the fields the Type names, kept between the
 * min and max time; the sure button reports the picked time to OnDateSetListener.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener mCallBack;
    private String mCancelString = "取消";
    private String mSureString = "确定";
    private String mTitleString = "";
    private Type mType = Type.ALL;
    private int mThemeColor = Color.BLACK;
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerDialog() {
    }

    /** The picked time now shown, in milliseconds. */
    public long getCurrentMillSeconds() {
        return mSelected.getTimeInMillis();
    }

    /** Moves the wheels to the given time, kept within the range. */
    public void setCurrentMillSeconds(long millseconds) {
        mSelected.setTimeInMillis(millseconds);
        clamp();
        Dialog dialog = getDialog();
        if (dialog != null) {
            refreshWheels(dialog.findViewById(android.R.id.content));
        }
    }

    /** Reports the current selection, as the sure button does, and closes. */
    public void sureClicked() {
        if (mCallBack != null) {
            mCallBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(mCancelString);
        cancel.setTextColor(mThemeColor);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        TextView title = new TextView(context);
        title.setText(mTitleString);
        title.setGravity(Gravity.CENTER);
        Button sure = new Button(context);
        sure.setText(mSureString);
        sure.setTextColor(mThemeColor);
        sure.setOnClickListener(v -> sureClicked());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (final int field : fields()) {
            // Uses the platform NumberPicker, whereas the library draws its own wheel widgets.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setTag(field);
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
                refreshWheels(wheels);
            });
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        clamp();
        refreshWheels(wheels);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private int[] fields() {
        switch (mType) {
            case YEAR_MONTH_DAY:
                return new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
            case HOURS_MINS:
                return new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            case MONTH_DAY_HOUR_MIN:
                return new int[]{Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            case YEAR_MONTH:
                return new int[]{Calendar.YEAR, Calendar.MONTH};
            case YEAR:
                return new int[]{Calendar.YEAR};
            default:
                return new int[]{Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
                        Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        }
    }

    private void clamp() {
        if (mMinMillseconds > 0 && mSelected.getTimeInMillis() < mMinMillseconds) {
            mSelected.setTimeInMillis(mMinMillseconds);
        }
        if (mMaxMillseconds > 0 && mSelected.getTimeInMillis() > mMaxMillseconds) {
            mSelected.setTimeInMillis(mMaxMillseconds);
        }
    }

    private void refreshWheels(View root) {
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup && !(child instanceof NumberPicker)) {
                refreshWheels(child);
                continue;
            }
            if (!(child instanceof NumberPicker) || !(child.getTag() instanceof Integer)) {
                continue;
            }
            NumberPicker wheel = (NumberPicker) child;
            int field = (Integer) child.getTag();
            int min;
            int max;
            // The month wheel always offers 1 to 12 and the other wheels their full calendar
            // range, with picks outside min and max snapped back by clamp, whereas the library
            // narrows each wheel to the values allowed at the min and max time.
            if (field == Calendar.YEAR) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(mMinMillseconds > 0 ? mMinMillseconds : 0);
                min = mMinMillseconds > 0 ? c.get(Calendar.YEAR) : 1900;
                c.setTimeInMillis(mMaxMillseconds);
                max = mMaxMillseconds > 0 ? c.get(Calendar.YEAR) : 2100;
            } else if (field == Calendar.MONTH) {
                min = 1;
                max = 12;
            } else {
                min = mSelected.getActualMinimum(field);
                max = mSelected.getActualMaximum(field);
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(field == Calendar.MONTH ? mSelected.get(field) + 1 : mSelected.get(field));
        }
    }

    public static class Builder {
        private final TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            mDialog.mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            mDialog.mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mDialog.mTitleString = title;
            return this;
        }

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mDialog.mThemeColor = color;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mDialog.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mDialog.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mDialog.mSelected.setTimeInMillis(millseconds);
            return this;
        }

        public TimePickerDialog build() {
            return mDialog;
        }
    }
}
