/*
 * Lists the funds passed in the starting intent and opens a fund detail web page when one is
 * tapped. initData reads the screen title and the serialized fund list from the intent, gives the
 * RecyclerView a vertical linear layout, and passes the list to setHotFundView, which fills the
 * adapter and wires the taps.
 */
package com.talvenix.mobile.ui.start;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.HotFundMoreAdapter;
import com.talvenix.mobile.bean.HotFundMoreBean;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;

import java.util.List;

public class HomeHotFundDetailActivity extends BaseActivity {
    private String title;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private BaseQuickAdapter mBaseQuickAdapter = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_hot_fund_more);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("FUND_DETAIL_TITLE");
        mTvTitle.setText(title);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The extra is cast unchecked, so whatever starts this screen must put a serializable list
        // of HotFundMoreBean under "hotfund".
        List<HotFundMoreBean> hotfund = (List<HotFundMoreBean>) getIntent().getSerializableExtra("hotfund");
        setHotFundView(hotfund);
    }

    @Override
    protected void setListener() {

    }

    private void setHotFundView(final List<HotFundMoreBean> list) {
        // The adapter is created only on the first call; addData appends, so a later call would
        // add rows after those already shown.
        if (mBaseQuickAdapter == null) {
            mBaseQuickAdapter = new HotFundMoreAdapter(mActivity);
        }
        mBaseQuickAdapter.addData(list);
        mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is looked up in list itself, which lines up with the adapter rows
            // because this list is the only data added to it.
            HotFundMoreBean bean = list.get(position);
            startActivity(FundDetailWebActivity.newIntent(mActivity, bean.getFundid(), bean.getFundname()));
        });
        mRv.setAdapter(mBaseQuickAdapter);
    }
}
