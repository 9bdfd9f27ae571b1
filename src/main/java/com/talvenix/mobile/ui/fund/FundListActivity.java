/*
 * Builds a tabbed list screen whose tabs, per-tab codes and top bar are chosen by the integer
 * "intent_type" extra. initData reads the intent, picks resource arrays for tab titles, child type
 * codes and period codes in a switch, then builds one FundListFragment per child code through
 * createFragment and wires them into the ViewPager and tab layout. For page types 0, 1, 4 and 6 a
 * FundListTopBar is added, and picking an entry in its list applies a period code at once to the
 * visible fragment and queues it on every other fragment through setChangeParams. A page-change
 * listener sends menu analytics events for types 5 and 7 and restores each page's saved
 * fourth-column header on the top bar.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FragmentViewPagerAdapter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.FundListTopBar;
import com.talvenix.mobile.widget.MyTabLayout;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用基金列表页面
 */
public class FundListActivity extends BaseActivity {
    @BindView(R.id.tab_fund_list)
    MyTabLayout mTabFundList;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * Holds the tab titles, matched by index to childTypeCodes. It is null for types 8 and 9,
     * which hides the tab strip.
     */
    private String[] mFundTypes;//fragment Tab类型
    @BindView(R.id.top_container)
    FrameLayout mContainer;
    /**
     * Holds the period codes. The top bar's list position indexes this array directly, so tapping
     * the third entry applies codes[2]. For types 5 and 7 it is the same array as the child codes.
     */
    private String[] codes;
    /**
     * Is -1 when the extra is absent, which falls into the default branches of both switches.
     */
    private int mPageType;
    /**
     * Holds one fragment per pager page in page order, so mVp.getCurrentItem() indexes it
     * directly.
     */
    private List<FundListFragment> mFragments;
    /**
     * Is only created for types 0, 1, 4 and 6 and stays null otherwise, which is why the page
     * listener checks it before each use.
     */
    private FundListTopBar mChild;
    /**
     * Is passed as the first fragment parameter for types 8 and 9.
     */
    private String title;
    /**
     * Is passed as the first fragment parameter for type 7.
     */
    private String fundId;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mPageType = intent.getIntExtra("intent_type", -1);
        // Holds the child type code whose tab should open first; it is matched against
        // childTypeCodes after the pager is set up.
        String param = intent.getStringExtra("intent_fund_type");
        title = intent.getStringExtra("title");
        fundId = intent.getStringExtra("fundId");
        mIvRight.setImageResource(R.mipmap.ic_action_search);
        mIvRight.setVisibility(View.VISIBLE);
        // Any exception from setting the title is logged and setup goes on.
        try {
            mTvTitle.setText(title);
        } catch (Exception e) {
            Logger.e(e);
        }


        mIvRight.setOnClickListener(v -> startActivity(new Intent(this, SearchFundActivity.class)));
        // These arrays are the defaults, and each case below overwrites only what differs. Type 4,
        // for example, keeps the fund_type tabs and fund_type_code children and only sets its own
        // period codes.
        String[] childTypeCodes = getResources().getStringArray(R.array.fund_type_code);
        mFundTypes = getResources().getStringArray(R.array.fund_type);

        switch (mPageType) {
            case 3://公募精选基金
                mFundTypes = getResources().getStringArray(R.array.fund_choice_type);
                childTypeCodes = getResources().getStringArray(R.array.fund_choice_type_code);
                codes = getResources().getStringArray(R.array.fund_periods_codes);
                mIvRight.setVisibility(View.GONE);
                break;
            case 4://定投基金
                codes = getResources().getStringArray(R.array.fund_aip_periods_codes);
                break;
            case 5://市场行情
                childTypeCodes = getResources().getStringArray(R.array.news_code_type);
                mFundTypes = getResources().getStringArray(R.array.news_info_type);
                codes = childTypeCodes;
                mIvRight.setVisibility(View.GONE);
                SensorAnalyticsManager.trackClickMenu(mActivity, "全部");
                break;
            case 6://跨年度精选基金列表
                mFundTypes = getResources().getStringArray(R.array.fund_best_choice_type);
                childTypeCodes = getResources().getStringArray(R.array.fund_best_periods_types);
                codes = getResources().getStringArray(R.array.fund_news_codes);
                break;
            case 7://封转新基
                mFundTypes = getResources().getStringArray(R.array.news_product_type);
                childTypeCodes = getResources().getStringArray(R.array.news_product_code);
                codes = childTypeCodes;
                SensorAnalyticsManager.trackClickMenu(mActivity, "正在发行");

                break;
            case 8:
            case 9:
                // Types 8 and 9 show a single page with no tabs. A null childTypeCodes makes one
                // fragment with a null code, and a null mFundTypes hides the tab layout further
                // down.
                childTypeCodes = null;
                mFundTypes = null;
                codes = childTypeCodes;
                mTvTitle.setText("基金专题");
                mTvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                mLlNavBar.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.color_title_465064));
                mIvRight.setVisibility(View.GONE);
                break;
            default:
                codes = getResources().getStringArray(R.array.fund_news_codes);
                break;
        }
        // The top bar with the period picker exists only for these four page types.
        if (mPageType == 0 ||
                mPageType == 4 ||
                mPageType == 6 ||
                mPageType == 1) {
            mChild = new FundListTopBar(mActivity);
            mChild.setFundType(mPageType);
            // Sets the starting fourth-column header: "近一年涨幅" for types 1, 4 and 6, and "日涨幅" for
            // type 0.
            if (mPageType == 1 || mPageType == 4 ||
                    mPageType == 6) {
                mChild.setForthText("近一年涨幅");
            } else if (mPageType == 0) {
                mChild.setForthText("日涨幅");
            }

            mContainer.addView(mChild);

            // Reads mFragments and codes only when an item is clicked, which is after the fragment
            // list below has been filled.
            mChild.getListView().setOnItemClickListener((parent, view, position, id) -> {
                mChild.dismiss();
                mChild.setForthText(mChild.getListView().getAdapter().getItem(position).toString());
                mChild.setSelectedText(mChild.getListView().getAdapter().getItem(position).toString());
                // The visible fragment reloads at once with the chosen code. Every other fragment
                // is flagged with enableLoad and stores the code, which its next initData applies.
                int currentItem = mVp.getCurrentItem();
                FundListFragment fundListFragment = mFragments.get(currentItem);
                fundListFragment.changeParams(codes[position], mChild);
                for (FundListFragment fragment : mFragments) {
                    // Only the visible fragment records the chosen label as its header, so swiping
                    // back to it restores that label.
                    if (fragment.equals(fundListFragment)) {
                        fragment.setFourthTitel(mChild.getListView().getAdapter().getItem(position).toString());
                    } else {
                        fragment.enableLoad();
                        fragment.setChangeParams(codes[position]);
                    }
                }
            });
        }
        //构造对应分类下的页面数据
        mFragments = new ArrayList<>();
        // Adds one fragment per child code, so three codes give three tabs in the same order.
        if (childTypeCodes != null) {
            for (String childTypeCode : childTypeCodes) {
                mFragments.add(createFragment(childTypeCode));
            }
        } else {
            mFragments.add(createFragment(null));
        }
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFragments);
        if (mFundTypes != null) {
            adapter.setTitles(mFundTypes);
        }
        mVp.setAdapter(adapter);
        // Uses the fragment count as the offscreen limit so every page stays alive and keeps its
        // loaded list while the user swipes.
        mVp.setOffscreenPageLimit(mFragments.size());
        mTabFundList.setupWithViewPager(mVp);
        // When titles exist, childTypeCodes is also non-null, because types 8 and 9 clear both. If
        // param matches no code, the pager stays on page 0.
        if (mFundTypes != null) {
            //设置当前页面
            for (int i = 0; i < childTypeCodes.length; i++) {
                if (childTypeCodes[i].equals(param)) {
                    mVp.setCurrentItem(i);
                    break;
                }
            }
        } else {
            mTabFundList.setVisibility(View.GONE);
            mVp.setCurrentItem(0);
        }

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sends a menu analytics label for the selected position: four named positions for
                // type 5, and for type 7 "正在发行" on page 0 and "即将发行" on any other page.
                switch (mPageType) {
                    case 5:
                        if (position == 0) {
                            SensorAnalyticsManager.trackClickMenu(mActivity, "全部");
                        } else if (position == 1) {
                            SensorAnalyticsManager.trackClickMenu(mActivity, "聚焦");
                        } else if (position == 2) {
                            SensorAnalyticsManager.trackClickMenu(mActivity, "导读");
                        } else if (position == 3) {
                            SensorAnalyticsManager.trackClickMenu(mActivity, "研究");
                        }
                        break;
                    case 7:
                        if (position == 0) {
                            SensorAnalyticsManager.trackClickMenu(mActivity, "正在发行");
                        } else {
                            SensorAnalyticsManager.trackClickMenu(mActivity, "即将发行");
                        }
                        break;
                }

                // The "货币型" tab switches the top bar into its money-fund mode. Every other tab
                // resets the bar's mode and shows the page's saved header, or a default when none
                // was saved.
                if (mFundTypes[position].equals("货币型")) {
                    if (mChild != null) {
                        mChild.setSwichHbType("货币型");
                    }
                } else {
                    FundListFragment currentFragment = mFragments.get(position);
                    if (mChild != null) {
                        mChild.setModelType();
                    }
                    // Is empty until a period was chosen while this page was visible.
                    String fourthTitel = currentFragment.getFourthTitel();
                    if (mChild != null) {
                        mChild.setModelType();
                        if (!TextUtils.isEmpty(fourthTitel)) {
                            mChild.setForthText(fourthTitel);
                        } else if (mPageType == 0) {
                            mChild.setForthText("日涨幅 ");
                        } else {
                            mChild.setForthText("近一年涨幅");
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 创建fragment
     */
    private FundListFragment createFragment(String childTypeCode) {
        switch (mPageType) {
            case 0://全部基金
                return FundListFragment.newInstance(mPageType, "1", childTypeCode, "20", "1");

            case 1://股票型
            case 4://定投基金
                // Types 1 and 4 share a branch and differ only in this first parameter.
                String type = mPageType == 4 ? "9" : "6";
                return FundListFragment.newInstance(mPageType, type, childTypeCode, "20", "1");

            case 3://公募精选基金
                return FundListFragment.newInstance(mPageType, childTypeCode);

            case 5://市场行情
                return FundListFragment.newInstance(mPageType, "", childTypeCode, "20", "1");
            case 6://跨年度精选基金列表
                return FundListFragment.newInstance(mPageType, "6", childTypeCode, "20", "1");
            case 7://封转新基
                return FundListFragment.newInstance(mPageType, fundId, childTypeCode, "20", "1");
            case 8:
            case 9:
                return FundListFragment.newInstance(mPageType, title, childTypeCode, "20", "1");
            default:
                break;
        }
        return null;
    }


    @Override
    public void setContentView() {
        // Sets the layout that holds the tab layout, the pager and the top-bar container.
        setContentView(R.layout.module_activity_fund_list);
    }

}
