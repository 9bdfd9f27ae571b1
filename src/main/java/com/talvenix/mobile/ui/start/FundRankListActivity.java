/*
 * Shows a fund ranking screen in which a tab strip picks a fund category and a container shows one
 * list fragment for each category. initData wires the screen: it reads category names and codes
 * from two parallel resource arrays, adds one tab per name, and builds the first list through
 * initFragments. Selecting a tab runs switchFragment, which hides every list built so far and then
 * shows or lazily adds the list for that position, so each category keeps its fragment once it
 * exists. A toggle button switches between all funds and purchasable funds and broadcasts its
 * state as a RefreshEvent, while originIndex records the selected position for analytics.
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

public class FundRankListActivity extends BaseActivity
{


    @BindView(R.id.tab_fund_list)
    MyTabLayout mTabFundList;
    @BindView(R.id.ll_textcontent)
    LinearLayout mLlTextcontent;
    /**
     * One lazily created list per tab position, 0 through 8 in this declaration order; a null
     * field means that position has never been selected, and hideFragment relies on that.
     */
    private NewFundListFragment mAllFragment, mStockFragment, mMixFragment, mBondFragment, mIndexFragment, mCurrencyFragment, mQDIIFragment, mManageFinanceFragment, mClassifiedFinanceFragment;

    /**
     * Parallel to mFundTypesCodes: index i of the codes array is the code for the name at index i
     * here, and switchFragment reads both arrays with the same position.
     */
    private String[] mFundTypes;
    private String[] mFundTypesCodes;
    /**
     * Position of the last selected tab. onTabSelected reports it as the category being left
     * before it overwrites it, and the toggle's tracking call reports it as the current category.
     */
    private int originIndex = 0;
    private TextView allBtn;
    private DialogUtils mDialogUtils;
    /**
     * Filter taken from the launching intent's "type" extra and passed unchanged to every list
     * fragment; it is null when the extra is absent.
     */
    private String mType;

    @Override
    public void setContentView()
    {

        setContentView(R.layout.module_activity_common_fundrank);
    }


    @Override
    protected void setListener()
    {

    }

    @Override
    protected void initData()
    {

        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.ic_action_search);//搜索按钮
        // The right-hand icon becomes a search entry that starts SearchFundActivity.
        mIvRight.setOnClickListener(view -> startActivity(new Intent(this, SearchFundActivity.class)));
        mDialogUtils = new DialogUtils();
        // The presenter lives only in this local with a fresh callback and model, so nothing in
        // this class reads the favourites result.
        MyFavorPresenter myFavorPresenter = new MyFavorPresenter();
        myFavorPresenter.setViewModel(new MyFavorViewCallBack(), new AccountModel());
        myFavorPresenter.getMyFavoriteList();//获取自选基金列表
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");//基金的筛选条件
        mTvTitle.setText("基金排行");

        mFundTypes = getResources().getStringArray(R.array.fund_type);//基金类型
        mFundTypesCodes = getResources().getStringArray(R.array.fund_type_code);//基金类型对应的编码
        // This is the same view as the bound mLlTextcontent; the local is kept because the iv_sort
        // click listener below captures it.
        View contentLayout = findViewById(R.id.ll_textcontent);
        View ivSort = findViewById(R.id.iv_arrow_sort);
        contentLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //添加排行的可购买
        allBtn = contentLayout.findViewById(R.id.btn_sected);
        //初始化Fragment显示全部type 名称、编码 初始化显示allFragment
        initFragments();
        //动态添加tablayout
        for (int i = 0; i < mFundTypes.length; i++)
        {
            // Tabs are appended in array order, so a tab's position equals i and switchFragment
            // can index both arrays with it directly.
            TabLayout.Tab tab = mTabFundList.newTab();
            tab.setTag(i);//tab的位置 0、1、2
            tab.setText(mFundTypes[i]);
            mTabFundList.addTab(tab);
        }
        //设置默认选中全部
        mTabFundList.getTabAt(0).select();
        // Clicking the button inverts its selected state, and the new state then drives the label,
        // the broadcast and the analytics call, in that order.
        allBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //请求数据
                allBtn.setSelected(!allBtn.isSelected());
                // A selected button shows the can_buy label and an unselected one shows the all
                // label.
                if (allBtn.isSelected())
                {
                    allBtn.setText(R.string.can_buy);
                } else
                {
                    allBtn.setText(R.string.all);
                }
                // Fragments that already exist are not rebuilt when the toggle changes; the new
                // state is broadcast on EventBus instead, while fragments created later read
                // allBtn.isSelected() directly.
                EventBus.getDefault().post(new RefreshEvent(allBtn.isSelected()));
                // This runs after the label has changed, so the reported filter value is the new
                // label text.
                SensorAnalyticsManager.trackFundFilter(FundRankListActivity.this, mFundTypes[originIndex], "是否可购", allBtn.getText().toString());
            }
        });
        findViewById(R.id.iv_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the row that holds allBtn between VISIBLE and GONE, so the hidden row
                // also gives up its layout space.
                if (contentLayout.getVisibility() == View.VISIBLE) {
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //基金类型选择弹窗
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogUtils.showGridveiwDialog(mTabFundList, FundRankListActivity.this, originIndex, mFundTypes, mTabFundList.getSelectedTabPosition());
            }
        });

        // This listener is registered after tab 0 has been selected above, so that first selection
        // neither tracks nor calls switchFragment. Tab 0's list comes from initFragments, and this
        // listener fires only for later changes.
        mTabFundList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // This call runs before originIndex is reassigned, so it reports the category
                // being left and then the chosen one. For example, moving from tab 0 to tab 2
                // reports mFundTypes[0] and then mFundTypes[2].
                SensorAnalyticsManager.trackFundFilter(mActivity, mFundTypes[originIndex], "基金类型", mFundTypes[position]);
                originIndex = position;
                switchFragment(position);

            }

            // The old list is hidden inside switchFragment for the new position, so nothing is
            // needed here.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab does nothing, so the visible list is not recreated.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Must run after initData has looked up allBtn, because it reads allBtn.isSelected(); at that
     * point the button still has whatever selected state the layout gives it.
     */
    private void initFragments() {
        mAllFragment = NewFundListFragment.newInstance(mFundTypes[0], mFundTypesCodes[0], mType, allBtn.isSelected());
        // replace() removes anything already in contain_fragment. commit() is asynchronous, so the
        // fragment is attached after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.contain_fragment, mAllFragment).commit();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(Fragment fragment, FragmentTransaction fragmentTransaction) {
        // A fragment field stays null until its position is first selected, so only fragments that
        // were actually created get hidden.
        if (null != fragment) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * 切换fragment
     */
    @SuppressWarnings("ConstantConditions")
    private void switchFragment(int position) {
        // All the hides and the single show or add go into one transaction, so the whole switch is
        // applied together when it is committed.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Each case hides the other eight fields and then shows its own, creating and adding it
        // with that position's name and code on first use. For example, first selecting position 3
        // hides mAllFragment and mStockFragment if they exist, builds mBondFragment from
        // mFundTypes[3] and mFundTypesCodes[3], and adds it; selecting 3 again later only shows
        // it.
        switch (position) {
            case 0:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mAllFragment) {
                    mAllFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mAllFragment);
                } else {
                    // initFragments has already set mAllFragment, so returning to tab 0 shows that
                    // first instance rather than building a new one.
                    fragmentTransaction.show(mAllFragment);
                }
                break;
            case 1:
                hideFragment(mAllFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mStockFragment) {
                    // A new list is given the toggle's state at the moment it is built, so a
                    // category first opened after the toggle changed starts with that filter.
                    mStockFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mStockFragment);
                } else {
                    fragmentTransaction.show(mStockFragment);
                }
                break;
            case 2:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mMixFragment) {
                    mMixFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mMixFragment);
                } else {
                    fragmentTransaction.show(mMixFragment);
                }
                break;
            case 3:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mBondFragment) {
                    mBondFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mBondFragment);
                } else {
                    fragmentTransaction.show(mBondFragment);
                }
                break;
            case 4:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mIndexFragment) {
                    mIndexFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mIndexFragment);
                } else {
                    fragmentTransaction.show(mIndexFragment);
                }
                break;
            case 5:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mCurrencyFragment) {
                    mCurrencyFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mCurrencyFragment);
                } else {
                    fragmentTransaction.show(mCurrencyFragment);
                }
                break;
            case 6:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                /**证券公司理财*/
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                if (null == mQDIIFragment) {
                    mQDIIFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mQDIIFragment);
                } else {
                    fragmentTransaction.show(mQDIIFragment);
                }
                break;
            case 7:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                /**分级*/
                hideFragment(mClassifiedFinanceFragment, fragmentTransaction);
                // Position 7 passes the same filter and toggle state as the other cases; only the
                // name and code differ by position.
                if (null == mManageFinanceFragment) {
                    mManageFinanceFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mManageFinanceFragment);
                } else {
                    fragmentTransaction.show(mManageFinanceFragment);
                }
                break;
            case 8:
                hideFragment(mStockFragment, fragmentTransaction);
                hideFragment(mMixFragment, fragmentTransaction);
                hideFragment(mBondFragment, fragmentTransaction);
                hideFragment(mIndexFragment, fragmentTransaction);
                hideFragment(mCurrencyFragment, fragmentTransaction);
                hideFragment(mQDIIFragment, fragmentTransaction);
                hideFragment(mManageFinanceFragment, fragmentTransaction);
                hideFragment(mAllFragment, fragmentTransaction);
                if (null == mClassifiedFinanceFragment) {
                    mClassifiedFinanceFragment = NewFundListFragment.newInstance(mFundTypes[position], mFundTypesCodes[position], mType, allBtn.isSelected());
                    fragmentTransaction.add(R.id.contain_fragment, mClassifiedFinanceFragment);
                } else {
                    fragmentTransaction.show(mClassifiedFinanceFragment);
                }
                break;
        }
        // A position above 8 matches no case, so this commits an empty transaction and the list
        // currently shown stays visible.
        fragmentTransaction.commit();
    }

}
