/*
 * Lists hot fund topics. initData asks FundTopicPresenter to load them from a fixed URL, and the
 * presenter answers through getTopicSuccess, which fills the shared TopicAdapter. A failed request
 * leaves the list as it was.
 */
package com.talvenix.mobile.ui.start;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.adapter.TopicAdapter;
import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvpcontract.FundTopicContract;
import com.talvenix.mobile.mvppresenter.FundTopicPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;

import java.util.List;

public class TopicActivity extends BaseActivity<FundTopicPresenter, FundModel, Object> implements FundTopicContract.FundTopicViewCallback {
	@BindView(R.id.rv)
	RecyclerView mRv;
	private TopicAdapter mAdapter;

	@Override
	protected void setListener() {
		// mAdapter is created here and given to the RecyclerView in initData, so this must run
		// first for the loaded data to appear.
		mAdapter = new TopicAdapter();
	}

	@Override
	protected void initData() {
		mTvTitle.setText("热门主题");
		mRv.setLayoutManager(new LinearLayoutManager(mActivity));
		mRv.setAdapter(mAdapter);
		// The URL is the base API URL followed by a fixed topic path.
		mPresenter.getFundTopic(UrlConstant.BASE_SNIP_API_URL + "/fund:fund-zt/");
		// The decoration only calls the default onDraw, so it adds no drawing of its own.
		mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
			}
		});
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.module_activity_topic);
	}

	@Override
	public void getTopicSuccess(List<FundTopicBean> topicBeanList) {
		// Replaces the adapter's data with the returned list.
		mAdapter.setNewData(topicBeanList);
	}

	@Override
	public void getTopicFailed(Exception e) {

	}
}
