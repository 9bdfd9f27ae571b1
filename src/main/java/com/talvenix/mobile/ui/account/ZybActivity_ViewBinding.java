/*
 * Binds the five views of ZybActivity by id and sets them to null on unbind, which throws
 * IllegalStateException if called twice. mViewLine is looked up with findRequiredView, so it is
 * kept as a plain View with no type check.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.MyTabLayout;

public class ZybActivity_ViewBinding implements Unbinder {

    private ZybActivity target;

    @UiThread
    public ZybActivity_ViewBinding(ZybActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZybActivity_ViewBinding(ZybActivity target, View source) {
        this.target = target;
        target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
        // Fails with an exception naming the field if the layout lacks view_line.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTabFundList = Utils.findRequiredViewAsType(source, R.id.tab_fund_list, "field 'mTabFundList'", MyTabLayout.class);
        target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.top_container, "field 'mTopContainer'", FrameLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated unbind fail at once instead of clearing the
        // fields again.
        ZybActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBackName = null;
        target.mViewLine = null;
        target.mTabFundList = null;
        target.mTopContainer = null;
        target.mVp = null;
    }
}
