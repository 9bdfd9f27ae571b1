/*
 * Base MVP fragment that wraps its layout in a new FrameLayout and adds a hidden, centred loading
 * spinner and no-data tip above it. When getActionBarLayoutId returns non-zero, a navigation bar
 * becomes the first child of a vertical LinearLayout, and the layout's root is reused if it
 * already is one. The spinner gives way to a SwipeRefreshLayout that a subclass may assign to
 * mRefreshLayout, and stopProgress clears both. These views exist only after onCreateView, which
 * also stores the wrapper in rootFrame.
 */
package com.talvenix.zlfundlibrary.base;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvenix.zlfundlibrary.R;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.mvp.MvpFragment;

public abstract class BaseTalvenixFragment<P extends AbstractBasePresenter, M extends BaseModel> extends
        MvpFragment<P, M> {
    protected ViewGroup rootFrame;
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * Defaults to true; showProgress itself never reads it.
     */
    protected boolean mShowLoadingDialog = true;   //是否显示 progress dialog
    private View mLoadView;
    private View mNoDataTipView;
    private ImageView mLoadIv;
    private AnimationDrawable mLoadAnim;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(layoutParams);
        View view = inflater.inflate(getLayoutId(), container, false);
        // Only whether the id is zero matters here; the bar inflated is always
        // include_navigation_bar.
        if (getActionBarLayoutId() != 0) {
            LinearLayout linearLayout = null;
            // A vertical LinearLayout root can take the bar directly. Anything else, including a
            // horizontal LinearLayout, is wrapped in a new vertical one so the bar stacks above
            // it.
            if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.VERTICAL) {
                linearLayout = (LinearLayout) view;
            }
            if (linearLayout == null) {
                linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(view);
            }
            View actionView = inflater.inflate(R.layout.include_navigation_bar, linearLayout,
                    false);
            // Index 0 places the bar above the content.
            linearLayout.addView(actionView, 0);
            frameLayout.addView(linearLayout);
        } else {
            frameLayout.addView(view);
        }
        // Both overlays are added after the content so they draw over it; the tip is added last,
        // so it sits above the spinner.
        setLoadView(inflater, frameLayout);
        setNoDataTipView(inflater, frameLayout);
        rootFrame = frameLayout;
        return frameLayout;
    }

    private void setLoadView(LayoutInflater inflater, FrameLayout frameLayout) {
        mLoadView =
                inflater.inflate(R.layout.layout_loading_dialog, frameLayout, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mLoadView.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        mLoadView.setLayoutParams(layoutParams);
        mLoadIv = (ImageView) mLoadView.findViewById(R.id.iv_anim);
        mLoadView.setVisibility(View.GONE);
        frameLayout.addView(mLoadView);
    }

    private void setNoDataTipView(LayoutInflater inflater, FrameLayout frameLayout) {
        mNoDataTipView =
                inflater.inflate(R.layout.include_common_nodata, frameLayout, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mNoDataTipView.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        mNoDataTipView.setLayoutParams(layoutParams);
        mNoDataTipView.setVisibility(View.GONE);
        frameLayout.addView(mNoDataTipView);
    }

    /**
     * 显示进度圈
     */
    public void showProgress() {
        if (mRefreshLayout != null) {
            // While pull-to-refresh is spinning, the centred spinner stays hidden.
            if (mRefreshLayout.isRefreshing())
                return;
        }
        // The drawable is cached on first use; the cast needs the iv_anim image to hold an
        // AnimationDrawable.
        if (mLoadAnim == null)
            mLoadAnim = (AnimationDrawable) mLoadIv.getDrawable();
        // A repeat call while the animation runs and the view is shown does nothing.
        if (!mLoadAnim.isRunning() || !isProgressShowing()) {
            mLoadView.setVisibility(View.VISIBLE);
            mLoadAnim.start();
        }
    }

    /**
     * 停止显示进度圈
     */
    public void stopProgress() {
        if (mRefreshLayout != null) {
            // This also ends pull-to-refresh, so one call clears whichever indicator is active.
            mRefreshLayout.setRefreshing(false);
        }
        if (mLoadAnim != null && mLoadAnim.isRunning()) {
            mLoadAnim.stop();
        }
        if (mLoadView != null && isProgressShowing())
            mLoadView.setVisibility(View.GONE);
    }

    public boolean isProgressShowing() {
        // INVISIBLE counts as showing; only GONE counts as hidden. This needs onCreateView to have
        // run, because mLoadView is set there.
        return mLoadView.getVisibility() != View.GONE;
    }

    /**
     * The layout resource that onCreateView inflates into the wrapper.
     */
    public abstract int getLayoutId();


    public abstract int getActionBarLayoutId();

    public boolean isShowLoadingDialog() {
        return mShowLoadingDialog;
    }

    public void setShowLoadingDialog(boolean showLoadingDialog) {
        this.mShowLoadingDialog = showLoadingDialog;
    }

    /**
     * 显示没有数据的view
     */
    public void showNoDataTip(Exception e) {
        // Only a FundException flagged as a no-data response shows the tip; null and other
        // exceptions are ignored.
        if (e instanceof FundException) {
            FundException fundException = (FundException) e;
            if (fundException.isNoDataResp()) {
                showNoDataTip();
            }
        }
    }

    /**
     * 显示没有数据的view
     */
    public void showNoDataTip() {
        if (mNoDataTipView != null) {
            mNoDataTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏nodata
     */
    public void hideNoDataTip() {
        if (mNoDataTipView != null) {
            mNoDataTipView.setVisibility(View.GONE);
        }
    }
}
