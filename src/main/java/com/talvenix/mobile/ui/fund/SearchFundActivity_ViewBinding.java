/*
 * Binds the views behind SearchFundActivity's @BindView fields. Each field is looked up by its
 * resource id under a root view and cast to its declared type, and unbind later sets every field
 * back to null. The one-argument constructor uses the activity window's decor view as that root,
 * so the layout must already be set. Butter Knife's findRequiredViewAsType throws an exception
 * naming the field when an id is missing or has the wrong type.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.AutoNewLineLayout;

public class SearchFundActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind clears it and relies on null to detect a second call.
     */
    private SearchFundActivity target;

    @UiThread
    public SearchFundActivity_ViewBinding(SearchFundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFundActivity_ViewBinding(SearchFundActivity target, View source) {
        this.target = target;

        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        target.mNoSearchData = Utils.findRequiredViewAsType(source, R.id.tv_no_search_data, "field 'mNoSearchData'", TextView.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        target.mTvHistorySearch = Utils.findRequiredViewAsType(source, R.id.tv_history_search, "field 'mTvHistorySearch'", TextView.class);
        target.mRvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'mRvHotSearch'", RecyclerView.class);
        target.mTvHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'mTvHotSearch'", TextView.class);
        target.mHotSearchContainer = Utils.findRequiredViewAsType(source, R.id.hot_search_container, "field 'mHotSearchContainer'", AutoNewLineLayout.class);
        target.mNewHotSearchContainer = Utils.findRequiredViewAsType(source, R.id.new_hot_search_container, "field 'mNewHotSearchContainer'", AutoNewLineLayout.class);
        target.mRvSearchFundList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvSearchFundList'", RecyclerView.class);
        target.mLlHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mLlHistoryContent'", RelativeLayout.class);
        target.mIvTrash = Utils.findRequiredViewAsType(source, R.id.iv_trash, "field 'mIvTrash'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSearchIcon = null;
        target.mEtSearch = null;
        target.mIvClear = null;
        target.mTvCancel = null;
        target.mNoSearchData = null;
        target.mLlSearch = null;
        target.mTvHistorySearch = null;
        target.mRvHotSearch = null;
        target.mTvHotSearch = null;
        target.mHotSearchContainer = null;
        target.mNewHotSearchContainer = null;
        target.mRvSearchFundList = null;
        target.mLlHistoryContent = null;
        target.mIvTrash = null;
    }
}
