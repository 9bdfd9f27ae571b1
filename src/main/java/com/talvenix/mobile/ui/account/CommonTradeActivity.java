/*
 * Shows trade records in two tabs, in-progress and history, each a fragment built with the same
 * intent_mct flag. INTENT_RECORD_KEY picks the tab that opens first, and each later page change
 * reports a menu click to analytics. Once onWithdrawAction has been called, Back returns to the
 * main screen on tab index 3 instead of just closing.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FragmentViewPagerAdapter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

import java.util.ArrayList;
import java.util.List;

public class CommonTradeActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tab_trade_record)
    TabLayout mTabTradeRecord;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_trade_record);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText("交易记录");
        // Passed to both fragments; when the extra is absent it defaults to false.
        boolean isMct = getIntent().getBooleanExtra("intent_mct", false);
        String[] titles = {"进行中的交易", "历史记录"};
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(ProcessFragment.newInstance(isMct));
        fragments.add(HistoryFragment.newInstance(isMct));
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        mVp.setAdapter(adapter);
        // 0 or a missing extra opens the in-progress tab, and any other value such as 2 opens
        // history.
        int intExtra = getIntent().getIntExtra("INTENT_RECORD_KEY", 0);
        if (intExtra == 0) {
            mVp.setCurrentItem(0);
        } else {
            mVp.setCurrentItem(1);
        }
        // Added after setCurrentItem, so the first page chosen from the intent is not reported;
        // only later swipes or tab taps are.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Picks the label by fragment type, not by position, so reordering the list keeps
                // the labels right.
                if (fragments.get(position) instanceof HistoryFragment) {
                    SensorAnalyticsManager.trackClickMenu(CommonTradeActivity.this, "历史交易");
                } else {
                    SensorAnalyticsManager.trackClickMenu(CommonTradeActivity.this, "进行中的交易");
                }
            }
        });
        // Links the tab strip to the pager, so a tap on a tab and a swipe of the pager keep each
        // other in step.
        mTabTradeRecord.setupWithViewPager(mVp);
    }

    /**
     * 标志提现，点击返回时据此判断是否回到主页
     */
    private boolean hasWithdraw = false;

    @Override
    public void onBackPressed() {
        // Only onWithdrawAction sets the flag and nothing here resets it, so every Back after a
        // withdraw clears the stack down to the root and opens MainActivity on tab index 3.
        if (hasWithdraw) {
            ActivitysManager.popToRootActivity();
            Intent intent = new Intent(this, MainActivity.class).putExtra("intent_tab_index", 3);
            startActivity(intent);
        } else super.onBackPressed();
    }

    public void onWithdrawAction() {
        this.hasWithdraw = true;
    }

}
