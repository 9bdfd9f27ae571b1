/*
 * Shows a single vertical list whose adapter is chosen by CommonFundListMediator from the
 * "intent_mode" integer extra. setListener registers nothing, and the activity keeps no state
 * beyond the mediator and adapter.
 */
package com.talvenix.mobile.ui.fund;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.fundListDesign.CommonFundListMediator;
import com.talvenix.mobile.ui.base.BaseActivity;

public class CommonFundListActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView mRv;

    private CommonFundListMediator mMediator;
    private BaseQuickAdapter mAdapter;

    @Override
    protected void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_common_fund_list);
    }

    @Override
    protected void initData() {
        // A launch without the extra passes -1 to the mediator; which adapter that produces is
        // decided by createBaseAdapter.
        int type = this.getIntent().getIntExtra("intent_mode", -1);

        mMediator = new CommonFundListMediator();
        mAdapter = mMediator.createBaseAdapter(type);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
    }

}
