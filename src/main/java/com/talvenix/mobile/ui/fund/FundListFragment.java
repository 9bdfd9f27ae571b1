/*
 * Shows one list page whose data source and adapter come from a factory that FragmentMediator
 * picks from the page type and arguments. newInstance packs the type and a variable list of
 * strings into the arguments as "fragment_suffix_0", "fragment_suffix_1" and so on. initData
 * creates the factory once, loads data, then applies any parameters queued by setChangeParams, and
 * onRefresh rebuilds the factory and adapter. changeParams applies new parameters at once, but
 * only after a factory exists. mFourthTitel keeps the header label the hosting activity assigned
 * to this page.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.fundListDesign.BaseListAdapterFactoryImpl;
import com.talvenix.mobile.callback.fundListDesign.FragmentMediator;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;

/**
 * 说明：公用Fragment
 */

public class FundListFragment extends BaseFragment<FundRankPresenter, FundModel, Object> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_fund_list)
    RecyclerView mRvFundList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private int mFragmentType;
    private BaseListAdapterFactoryImpl mFactory;
    private static String[] fragmentParams;
    private RecyclerView.Adapter mAdapter;
    /**
     * Holds parameters queued while the page is not visible. They are consumed and cleared by the
     * next initData or onRefresh.
     */
    private Object[] mChangeParams;
    /**
     * Starts empty, and the activity treats empty as a request for its default header.
     */
    private String mFourthTitel = "";
    private FragmentMediator mMediator;

    /**
     * For example, newInstance(0, "1", "x", "20", "1") stores intent_type 0 and the keys
     * fragment_suffix_0 to fragment_suffix_3.
     */
    public static FundListFragment newInstance(int mFragmentType, String... params) {
        fragmentParams = params;
        Bundle arguments = new Bundle();
        arguments.putInt("intent_type", mFragmentType);
        for (int i = 0; i < params.length; i++) {
            arguments.putString("fragment_suffix_" + i, params[i]);
        }
        FundListFragment listFragment = new FundListFragment();
        listFragment.setArguments(arguments);
        return listFragment;
    }

    /**
     * Counts the consecutive suffix keys, then returns the second string when there are more than
     * two and the first otherwise. Four strings give suffix_1, and one string gives suffix_0.
     */
    public String getTitleType() {
        String title;
        Bundle arguments = getArguments();
        int count = 0;
        while (arguments.containsKey("fragment_suffix_" + count)) {
            count++;
        }
        if (count > 2) {
            title = arguments.getString("fragment_suffix_1");
        } else {
            title = arguments.getString("fragment_suffix_0");
        }
        return title;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the page type on attach so it is set before initData builds the factory.
        mFragmentType = getArguments().getInt("intent_type");
        //用工厂创建 适配器
        mMediator = new FragmentMediator(getActivity());
    }

    @Override
    public void initViews(View rootView) {
        mRvFundList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (mAdapter != null) {
            mRvFundList.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initData() {
        //首先创建工厂，然后初始化视图和数据
        if (mFactory == null) {
            mFactory = mMediator.getFactory(this, mFragmentType, getArguments());
            mAdapter = mMediator.getAdapter();
            mFactory.load();
            if (mChangeParams != null) {
                mFactory.changeParams(mChangeParams);
                mChangeParams = null;
            }
        } else {
            if (mChangeParams != null) {
                mFactory.changeParams(mChangeParams);
                mChangeParams = null;
            }
        }
        // Attaches the adapter only when none is set, so repeated initData calls do not reset the
        // list.
        if (mRvFundList.getAdapter() == null) {
            mRvFundList.setAdapter(mAdapter);
        }
        initListener();
    }

    private void initListener() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
    }

    public void changeParams(Object... params) {
        if (mFactory != null) {
            mFactory.changeParams(params);
        }
    }

    public void setChangeParams(Object... params) {
        this.mChangeParams = params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_fund_list;
    }

    @Override
    public void onRefresh() {
        // Each refresh builds a new factory and adapter. Queued parameters take the place of a
        // plain load, so a refresh after a period change loads with that code.
        mFactory = mMediator.getFactory(this, mFragmentType, getArguments());
        mAdapter = mMediator.getAdapter();
        if (mChangeParams == null) {
            mFactory.load();
        } else {
            mFactory.changeParams(mChangeParams);
            mChangeParams = null;
        }

        if (mRvFundList.getAdapter() == null) {
            mRvFundList.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();

        // Stops the swipe spinner once the reload has started.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void setFourthTitel(String fourthTitel) {
        this.mFourthTitel = fourthTitel;
    }

    public String getFourthTitel() {
        return mFourthTitel;
    }
}
