/*
 * Opens the detail page for a tapped plan, passing the MipInfo under its simple class name with
 * request code 1.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvenix.mobile.model.MipInfo;

/**
 * 定投行：打开定投详情（返回结果 1 时刷新列表）
 */
class MipsItemClickListener implements AdapterView.OnItemClickListener {
    private final MyMipsActivity activity;

    MipsItemClickListener(MyMipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's adapter. The instanceof check is false for null or
        // for any non-MipInfo item, so such a tap is ignored instead of failing on the cast.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof MipInfo) {
            activity.startActivityForResult(new Intent(activity, MyMipActivity.class)
                    .putExtra(MipInfo.class.getSimpleName(), (MipInfo) item), 1);
        }
    }
}
