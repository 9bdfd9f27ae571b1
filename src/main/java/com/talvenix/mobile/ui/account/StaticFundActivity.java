/*
 * Holds four fund-list fragments in a ViewPager with a tab layout linked to it, and adds a search
 * button and page-change tracking. The NetValue extra, which defaults to 0, goes only to the money
 * fund page through its factory method. Tab labels and analytics both read titles by position, so
 * titles must stay in the same order as mFragments. An IndexEvent delivered on the main thread
 * sends the pager back to the first tab.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FragmentViewPagerAdapter;
import com.talvenix.mobile.event.IndexEvent;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.widget.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 稳健理财：按基金类别分页展示列表
 */
public class StaticFundActivity extends BaseActivity {

    @BindView(R.id.tv_back_name)
    TextView mTvBackName;

    @BindView(R.id.view_line)
    View mViewLine;

    @BindView(R.id.tab_fund_list)
    MyTabLayout mTabFundList;

    @BindView(R.id.top_container)
    FrameLayout mTopContainer;

    @BindView(R.id.vp)
    ViewPager mVp;

    private List<BaseFragment> mFragments;
    /**
     * Index-aligned with mFragments: entry i labels tab i and names page i in tracking.
     */
    String[] titles = {"固定收益", "债券基金", "理财基金","货币基金"};

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_static);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText("稳健理财");
        mFragments = new ArrayList<>();
        double netValue = getIntent().getDoubleExtra("NetValue", 0);
        // The adapter receives the list while it is still empty, but all four fragments are added
        // before setAdapter, so the pager sees the full set.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments);
        StaticFragment fragment = new StaticFragment();
        mFragments.add(fragment);
        StaticBoundFundFragment boundFundFragment = new StaticBoundFundFragment();
        mFragments.add(boundFundFragment);
        FinanceFundFragment fragment2 = new FinanceFundFragment();
        mFragments.add(fragment2);
        MoneyFundFragment fragment3 = MoneyFundFragment.newInstance(netValue);
        mFragments.add(fragment3);

        adapter.setTitles(titles);
        mVp.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive, so switching tabs does not
        // destroy a fragment and reload its list.
        mVp.setOffscreenPageLimit(mFragments.size());
        mVp.setCurrentItem(0);
        mTabFundList.setupWithViewPager(mVp);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.ic_action_search);
        mIvRight.setOnClickListener(v -> startActivity(new Intent(StaticFundActivity.this, SearchFundActivity.class)));

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // position comes from the pager and runs from 0 to 3, matching the four titles.
                SensorAnalyticsManager.trackClickMenu(mActivity,titles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IndexEvent event) {
        mVp.setCurrentItem(0);
    }
}
