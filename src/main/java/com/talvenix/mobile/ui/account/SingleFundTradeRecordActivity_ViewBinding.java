/*
 * Binds the activity's list and refresh layout by view id and clears both fields again on unbind.
 * The one-argument constructor looks the views up under the activity window's decor view. Unbind
 * may run only once: a second call throws IllegalStateException, because target is already null.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderRecyclerView;

public class SingleFundTradeRecordActivity_ViewBinding implements Unbinder {
    private SingleFundTradeRecordActivity target;

    @UiThread
    public SingleFundTradeRecordActivity_ViewBinding(SingleFundTradeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleFundTradeRecordActivity_ViewBinding(SingleFundTradeRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and uses
        // the field description in its error message.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", PinnedHeaderRecyclerView.class);
        target.rvRefresh = Utils.findRequiredViewAsType(source, R.id.rv_refresh, "field 'rvRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleFundTradeRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.rvRefresh = null;
    }
}
