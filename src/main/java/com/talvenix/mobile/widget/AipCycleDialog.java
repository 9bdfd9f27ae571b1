/*
 * Bottom list dialog whose title is fixed in the constructor to the debit-cycle label; setTitle is
 * overridden with an empty body, so callers cannot change it.
 */
package com.talvenix.mobile.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.talvenix.mobile.R;

public class AipCycleDialog extends BottomListDialog {

    private final TextView mTvTitle;

    public AipCycleDialog(@NonNull Context context) {
        super(context);
        mTvTitle = ((TextView) findViewById(R.id.tv_title));
        //设置默认title
        mTvTitle.setText("扣款周期");

    }

    @Override
    public void setTitle(CharSequence title) {

    }
}
