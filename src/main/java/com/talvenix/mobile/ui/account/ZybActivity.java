/*
 * Shows a three-tab pager holding a web page loaded from PYTHON_BASE_URL, then MyZybFragment, then
 * ZybReservationFragment. The tabs take their labels from titles by position, and the pager opens
 * on the second tab. An IndexEvent jumps back to the web tab, and onDestroy destroys that tab's
 * WebView.
 */
package com.talvenix.mobile.ui.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.adapter.FragmentViewPagerAdapter;
import com.talvenix.mobile.event.IndexEvent;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.mobile.widget.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产 二级 质押宝
 */

public class ZybActivity extends BaseActivity {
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
    /**
     * Order matters: index 0 is the web tab that getEvent selects, and index 1 is the starting
     * tab.
     */
    private List<BaseFragment> mFragments;


    /**
     * Kept separately from the list so onDestroy can reach its WebView.
     */
    private WebFragment fragment;

    @Override
    protected void initData() {
        mTvTitle.setText("\u8d28\u62bc\u5b9d");
        mFragments = new ArrayList<>();
        fragment = WebFragment.webViewInstance(UrlConstant.PYTHON_BASE_URL + "/zxgs/?sfrom=app", true);
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mFragments.add(fragment);
        mFragments.add(new MyZybFragment());
        mFragments.add(new ZybReservationFragment());
        // titles is an instance field initialised at construction, so it is already filled when
        // initData runs.
        adapter.setTitles(titles);
        mVp.setAdapter(adapter);
        // A limit equal to the page count, 3, keeps every page in memory, so switching tabs
        // doesn't rebuild the web page.
        mVp.setOffscreenPageLimit(mFragments.size());
        mVp.setCurrentItem(1);
        mTabFundList.setupWithViewPager(mVp);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(IndexEvent dataEvent){
        mVp.setCurrentItem(0);
    }


    @Override
    protected void setListener() {

    }

    String[] titles = {"\u8d28\u62bc\u5b9d\u5217\u8868", "\u6211\u7684\u8d28\u62bc\u5b9d", "\u8d28\u62bc\u5b9d\u9884\u7ea6"};

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_zyb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fragment is assigned in initData. The check skips destroy when the fragment has no
        // WebView.
        if (fragment.getmWebView() != null) {
            fragment.getmWebView().destroy();
        }
    }
}
