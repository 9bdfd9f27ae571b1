/*
 * Shows a fund ranking screen split into tabs by fund type, with one NewFundListFragment per tab
 * in a shared container. initData builds the tabs from two string arrays, wires the search icon,
 * the purchasable filter, the sort row and the type dialog, and then registers the tab listener.
 * switchFragment creates each tab's fragment on its first visit and afterwards only hides and
 * shows fragments. The filter state lives in allBtn's selected flag: new fragments get it when
 * they are created, and toggling it posts a RefreshEvent.
 */
package com.talvenix.mobile.ui.start;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.event.RefreshEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.MyFavorPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.fund.NewFundListFragment;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.viewcallback.MyFavorViewCallBack;
import com.talvenix.mobile.widget.MyTabLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 根据类型获取数据的基金列表<br />
 */

public class MipRankListActivity extends BaseActivity {

    @BindView(R.id.ll_textcontent)
    LinearLayout mLlTextcontent;
    @BindView(R.id.tab_fund_list)
    MyTabLayout mTabFundList;

    private TextView allBtn;//可购买控件

    /**
     * Position of the last selected tab. The tab listener reads it as the previous type before
     * overwriting it, and the filter and dialog handlers read it as the current type.
     */
    private int originIndex = 0;
    /**
     * One cached fragment per tab position, created lazily; null means that tab has not been
     * visited. Position 0 maps to mAllFragment, 1 to mStockFragment, 2 to mMixFragment, 3 to
     * mBondFragment, 4 to mIndexFragment and 5 to mQDIIFragment.
     */
    private NewFundListFragment mAllFragment;
    private NewFundListFragment mIndexFragment;
    private NewFundListFragment mStockFragment;
    private NewFundListFragment mBondFragment;
    private NewFundListFragment mMixFragment;
    private NewFundListFragment mQDIIFragment;
    /**
     * Read from the launching Intent's "type" extra and passed unchanged to every fragment; it is
     * null if the extra is absent.
     */
    private String mType;
    private DialogUtils mDialogUtils;
    /**
     * Names and codes are parallel arrays indexed by tab position, so both resources must have the
     * same length and order.
     */
    private String[] mFundTypes;
    private String[] mFundTypesCodes;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_common_fundrank);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        /**
         * 跳转搜索框
         */
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.ic_action_search);
        mIvRight.setOnClickListener(v -> {
            startActivity(new Intent(this, SearchFundActivity.class));
        });
        mDialogUtils = new DialogUtils();
        //获取自选
        MyFavorPresenter mFavorPresenter = new MyFavorPresenter();
        MyFavorViewCallBack mFavorViewCallBack = new MyFavorViewCallBack();
        AccountModel mAccountModel = new AccountModel();
        mFavorPresenter.setViewModel(mFavorViewCallBack, mAccountModel);
        mFavorPresenter.getMyFavoriteList();

        mType = getIntent().getStringExtra("type");
        mTvTitle.setText("定投排行");
        mFundTypes = getResources().getStringArray(R.array.fund_mip_type);
        mFundTypesCodes = getResources().getStringArray(R.array.fund_mip_type_code);

        View view_textcontent = findViewById(R.id.ll_textcontent);
        View arrow = findViewById(R.id.iv_arrow_sort);
        view_textcontent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        allBtn = view_textcontent.findViewById(R.id.btn_sected);
        // Must come after allBtn is assigned, because initFragments reads its selected state for
        // the first fragment.
        initFragments();
        for (int i = 0; i < mFundTypes.length; i++) {
            TabLayout.Tab tab = mTabFundList.newTab();
            tab.setTag(i);
            tab.setText(mFundTypes[i]);
            mTabFundList.addTab(tab);
        }
        // Selected before the listener is added below, so this triggers neither analytics nor
        // switchFragment. The fragment from initFragments shows at start, and case 0 later reuses
        // it because mAllFragment is already set.
        mTabFundList.getTabAt(0).select();
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected flag is the filter itself: selected shows the can_buy label and
                // unselected shows the all label. The new state is then posted on the default
                // EventBus as a RefreshEvent.
                allBtn.setSelected(!allBtn.isSelected());
                if (allBtn.isSelected()) {
                    allBtn.setText(R.string.can_buy);
                } else {
                    allBtn.setText(R.string.all);
                }
                EventBus.getDefault().post(new RefreshEvent(allBtn.isSelected()));
                // Tracked after the text changes, so the event records the newly chosen label for
                // the current type.
                SensorAnalyticsManager.trackFundFilter(MipRankListActivity.this, mFundTypes[originIndex], "是否可购", allBtn.getText().toString());
            }
        });
        findViewById(R.id.iv_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
                if (view_textcontent.getVisibility() == View.VISIBLE) {
                    view_textcontent.setVisibility(View.GONE);
                } else {
                    view_textcontent.setVisibility(View.VISIBLE);
                }
            }
        });
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogUtils.showGridveiwDialog(mTabFundList, MipRankListActivity.this, originIndex, mFundTypes, mTabFundList.getSelectedTabPosition());
            }
        });
        //事件
        mTabFundList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // mFundTypes[originIndex] still holds the old type here. For example, picking the
                // third tab from the first records a change from index 0 to index 2.
                SensorAnalyticsManager.trackFundFilter(mActivity, mFundTypes[originIndex], "基金类型", mFundTypes[position]);
                originIndex = position;
                switchFragment(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Only the first fragment is created up front. replace swaps out whatever sits in
     * contain_fragment.
     */
    private void initFragments() {
        mAllFragment = NewFundListFragment.newInstance(mFundTypes[0], mFundTypesCodes[0], mType, allBtn.isSelected());
        getSupportFragmentManager().beginTransaction().replace(R.id.contain_fragment, mAllFragment).commit();
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Each case hides the other five cached fragments, then either adds the chosen one, created
     * with the current filter state, or shows the existing one. So each fragment is built once and
     * keeps its state when the user returns. A position above 5 matches no case and commits an
     * empty transaction.
     */
    private void switchFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                hideFragment(mStockFragment, transaction);
                hideFragment(mMixFragment, transaction);
                hideFragment(mBondFragment, transaction);
                hideFragment(mIndexFragment, transaction);
                hideFragment(mQDIIFragment, transaction);
                if (mAllFragment == null) {
                    mAllFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    transaction.add(R.id.contain_fragment, mAllFragment);
                } else {
                    transaction.show(mAllFragment);
                }
                break;
            case 1:
                hideFragment(mAllFragment, transaction);
                hideFragment(mMixFragment, transaction);
                hideFragment(mBondFragment, transaction);
                hideFragment(mIndexFragment, transaction);
                hideFragment(mQDIIFragment, transaction);
                if (mStockFragment == null) {
                    mStockFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    transaction.add(R.id.contain_fragment, mStockFragment);
                } else {
                    transaction.show(mStockFragment);
                }
                break;
            case 2:
                hideFragment(mStockFragment, transaction);
                hideFragment(mAllFragment, transaction);
                hideFragment(mBondFragment, transaction);
                hideFragment(mIndexFragment, transaction);
                hideFragment(mQDIIFragment, transaction);
                if (mMixFragment == null) {
                    mMixFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    transaction.add(R.id.contain_fragment, mMixFragment);
                } else {
                    transaction.show(mMixFragment);
                }
                break;
            case 3:
                hideFragment(mStockFragment, transaction);
                hideFragment(mMixFragment, transaction);
                hideFragment(mAllFragment, transaction);
                hideFragment(mIndexFragment, transaction);
                hideFragment(mQDIIFragment, transaction);
                if (mBondFragment == null) {
                    mBondFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    transaction.add(R.id.contain_fragment, mBondFragment);
                } else {
                    transaction.show(mBondFragment);
                }
                break;
            case 4:
                hideFragment(mStockFragment, transaction);
                hideFragment(mMixFragment, transaction);
                hideFragment(mBondFragment, transaction);
                hideFragment(mAllFragment, transaction);
                hideFragment(mQDIIFragment, transaction);
                if (mIndexFragment == null) {
                    mIndexFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    transaction.add(R.id.contain_fragment, mIndexFragment);
                } else {
                    transaction.show(mIndexFragment);
                }
                break;
            case 5:
                hideFragment(mStockFragment, transaction);
                hideFragment(mMixFragment, transaction);
                hideFragment(mBondFragment, transaction);
                hideFragment(mIndexFragment, transaction);
                hideFragment(mAllFragment, transaction);
                if (mQDIIFragment == null) {
                    mQDIIFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    transaction.add(R.id.contain_fragment, mQDIIFragment);
                } else {
                    transaction.show(mQDIIFragment);
                }
                break;
        }
        transaction.commit();
    }
}
