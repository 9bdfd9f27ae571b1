/*
 * Shows the theme-rotation "more" page: two featured theme cards on top and a four-column grid of
 * further themes below, and any of them opens a common fund list for the chosen theme name.
 * initPresenter wires a presenter to a HomeModel and starts two requests whose results come back
 * through the contract callbacks. The ad callback fills the cards and stores their theme names,
 * and the more callback stores the list and hands it to the adapter. The click handlers read those
 * stored names and that list, so they act on whatever the latest successful response left behind.
 */
package com.talvenix.mobile.ui.fund;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.ThemeCircleMoreAdapter;
import com.talvenix.mobile.bean.ThemeCircleAd;
import com.talvenix.mobile.bean.ThemeCircleMore;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvpcontract.ThemeCircleMoreContract;
import com.talvenix.mobile.mvppresenter.ThemeCircleMorePresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.widget.GridDivider;

import java.util.List;

/**
 * 主题轮动更多
 *
 */

public class ThemeCircleMoreActivity extends BaseActivity implements ThemeCircleMoreContract.ThemeCircleMoreCallback {

    @BindView(R.id.iv_bg_one)
    ImageView ivBgOne;
    @BindView(R.id.theme_circle_title_one)
    TextView themeCircleTitleOne;
    @BindView(R.id.theme_circle_detail_one)
    TextView themeCircleDetailOne;
    @BindView(R.id.bg_one_layout)
    FrameLayout bgOneLayout;
    @BindView(R.id.iv_bg_two)
    ImageView ivBgTwo;
    @BindView(R.id.theme_circle_title_two)
    TextView themeCircleTitleTwo;
    @BindView(R.id.theme_circle_detail_two)
    TextView themeCircleDetailTwo;
    @BindView(R.id.bg_two_layout)
    FrameLayout bgTwoLayout;
    @BindView(R.id.theme_more_grid)
    RecyclerView themeMoreGrid;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in initPresenter; it reports results back to this activity through the
     * ThemeCircleMoreCallback methods below.
     */
    private ThemeCircleMorePresenter mThemeCircleMorePresenter;

    private static final int spanCount = 4;
    private ThemeCircleMoreAdapter mThemeCircleMoreAdapter;
    /**
     * List from the last successful getThemeMoreSuccess; grid item taps index into it by adapter
     * position, so it has to be the same list the adapter was last given.
     */
    private List<ThemeCircleMore> currentBeans;
    /**
     * Theme names of the two top cards, taken from the first and second ad entries; each stays
     * null until its entry arrives, and a tap on that card then passes null on.
     */
    private String firstThemeName;
    private String secondThemeName;

    @Override
    protected void initPresenter() {
        mThemeCircleMorePresenter = new ThemeCircleMorePresenter();
        mThemeCircleMorePresenter.setViewModel(this, new HomeModel());
        // The two requests are started back to back; each callback touches only its own fields and
        // views, so their return order does not matter to this class.
        mThemeCircleMorePresenter.queryThemeCircleAd(UrlUtils.getThemeCircleAdUrl());
        mThemeCircleMorePresenter.queryThemeCircleMore(UrlUtils.getThemeCircleMoreUrl());
    }

    @Override
    protected void setListener() {
        // Created only if absent, so this one instance is the adapter that initData attaches to
        // the grid and that getThemeMoreSuccess refreshes.
        if (mThemeCircleMoreAdapter == null) {
            mThemeCircleMoreAdapter = new ThemeCircleMoreAdapter(mActivity);
        }

        mThemeCircleMoreAdapter.setItemClickListener(new ThemeCircleMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Adapter position maps straight into currentBeans; 8 is the same list-type
                // argument the two card taps pass.
                ActivityIntentManager.startCommonFundListActivity(mActivity, 8, currentBeans.get(position).getTheme_name());
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText("主题轮动");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        themeMoreGrid.setLayoutManager(gridLayoutManager);
        // Grid cells are separated by dividers painted in the page background colour.
        themeMoreGrid.addItemDecoration(new GridDivider(mActivity, 2, getResources().getColor(R.color.color_bg_f5f5f7)));
        themeMoreGrid.setAdapter(mThemeCircleMoreAdapter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.theme_circle_more);
    }


    @OnClick({R.id.ll_back, R.id.bg_one_layout, R.id.bg_two_layout})
    public void onViewClicked(View view) {
        // One handler serves the back control and both top cards, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.bg_one_layout:
                ActivityIntentManager.startCommonFundListActivity(mActivity, 8, firstThemeName);
                break;
            case R.id.bg_two_layout:
                ActivityIntentManager.startCommonFundListActivity(mActivity, 8, secondThemeName);
                break;

        }
    }

    /**
     * Failure is ignored: the cards keep whatever they showed before and no message is shown.
     */
    @Override
    public void getThemeAdFail(Exception e) {
    }

    @Override
    public void getThemeAdSuccess(List<ThemeCircleAd> bean) {
        // A null or empty list leaves cards and names untouched; with one entry only the first
        // card is filled, e.g. size 1 skips the size > 1 branch and secondThemeName keeps its
        // earlier value.
        if (bean != null && bean.size() > 0) {
            ThemeCircleAd firstBean = bean.get(0);
            firstThemeName = firstBean.getTheme_name();

            // An image-load exception is printed and swallowed so the title and note below are
            // still set.
            try {
                Glide.with(mActivity).load(firstBean.getBackand_img_url()).into(ivBgOne);
            } catch (Exception e) {
                e.printStackTrace();
            }

            themeCircleTitleOne.setText(firstThemeName);
            themeCircleDetailOne.setText(firstBean.getNote());

            if (bean.size() > 1) {
                ThemeCircleAd secondBean = bean.get(1);
                secondThemeName = secondBean.getTheme_name();


                try {
                    Glide.with(mActivity).load(secondBean.getBackand_img_url()).into(ivBgTwo);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                themeCircleTitleTwo.setText(secondThemeName);
                themeCircleDetailTwo.setText(secondBean.getNote());
            }
        }
    }

    /**
     * Failure is ignored; the grid and currentBeans keep the previous list.
     */
    @Override
    public void getThemeMoreFail(Exception e) {
    }

    @Override
    public void getThemeMoreSuccess(List<ThemeCircleMore> themeCircleMores) {
        // Stored before the refresh so taps on the refreshed grid index the same list the adapter
        // shows.
        currentBeans = themeCircleMores;
        mThemeCircleMoreAdapter.refreshData(currentBeans);
    }
}
