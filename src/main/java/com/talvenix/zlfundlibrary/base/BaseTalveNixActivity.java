/*
 * Base MVP activity that locks portrait orientation and adds three hidden overlays to the window's
 * content frame each time setContentView runs: a centred loading spinner, a centred no-data tip,
 * and a no-data panel with a hint and an action button. The overlays are added after the subclass
 * layout, so they draw above it, and the show and hide methods only toggle their visibility. The
 * spinner gives way to a SwipeRefreshLayout that a subclass may assign to mRefreshLayout. Two
 * flags, one for progress display and one for gesture password checks, are only stored and exposed
 * here.
 */
package com.talvenix.zlfundlibrary.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.zlfundlibrary.R;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.mvp.MvpActivity;

public class BaseTalveNixActivity<P extends AbstractBasePresenter, M extends BaseModel> extends MvpActivity<P, M> {
    protected Activity mActivity;
    protected SwipeRefreshLayout mRefreshLayout;
    /**
     * The window's android.R.id.content frame, which receives the overlays after the subclass
     * layout.
     */
    protected FrameLayout mContentView;
    private View mLoadView;
    private ImageView mLoadIv;
    private AnimationDrawable mLoadAnim;
    private View mNoDataBtnView;
    private Button mGoBtn;
    /**
     * Optional; when it is null, a tap on the action button does nothing.
     */
    private GoBtnClickListner goBtnClickListner;
    private View mNoDataTipView;
    private TextView mHint;
    /**
     * Defaults to false. showProgress never reads it, so callers that honour it must check
     * isNotShowProgress themselves.
     */
    private boolean mNotShowProgress;
    /**
     * Reset to true on every onCreate, so a screen that turns the check off has to do so after
     * super.onCreate.
     */
    private boolean mShowGesturePwd;

    public void setGoBtnClickListner(GoBtnClickListner goBtnClickListner) {
        this.goBtnClickListner = goBtnClickListner;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContentView = (FrameLayout) findViewById(android.R.id.content);
        mActivity = this;
        mShowGesturePwd = true;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is set first so the overlays come later in the frame's child order and draw
        // on top. This call order also makes the button panel the topmost overlay.
        super.setContentView(layoutResID);
        setProgressView();
        setNoDataTipView();
        setNoDataBtnView();
    }

    private void setNoDataBtnView() {
        mNoDataBtnView = LayoutInflater.from(mActivity).inflate(R.layout.include_common_btn_nodata, mContentView, false);
        mHint = (TextView) mNoDataBtnView.findViewById(R.id.btn_no_data_tip);
        mGoBtn = (Button) mNoDataBtnView.findViewById(R.id.go_btn);
        mGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != goBtnClickListner) {
                    goBtnClickListner.clickGoBtn();
                }
            }
        });
        mNoDataBtnView.setVisibility(View.GONE);
        mContentView.addView(mNoDataBtnView);
    }

    /**
     * 设置跳转按钮文案
     *
     * @param title
     */
    public void setGoBtnTitle(String title) {
        // Both setters use views created in setContentView, so they must be called after it.
        mGoBtn.setText(title);
    }

    /**
     * 设置提示文本
     */
    public void setHintText(String hint) {
        mHint.setText(hint);
    }

    /**
     * 创建没有数据的view
     */
    private void setNoDataTipView() {
        mNoDataTipView = LayoutInflater.from(mActivity).inflate(R.layout.include_common_nodata, mContentView, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mNoDataTipView.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        mNoDataTipView.setLayoutParams(layoutParams);
        mNoDataTipView.setVisibility(View.GONE);
        mContentView.addView(mNoDataTipView);
    }


    /**
     * 创建进度圈
     */
    private void setProgressView() {
        mLoadView = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_dialog, mContentView, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mLoadView.getLayoutParams());
        layoutParams.gravity = Gravity.CENTER;
        mLoadView.setLayoutParams(layoutParams);
        // showProgress later casts this image's drawable to AnimationDrawable, so the layout has
        // to give it an animation drawable.
        mLoadIv = (ImageView) mLoadView.findViewById(R.id.iv_anim);
        mLoadView.setVisibility(View.GONE);
        mContentView.addView(mLoadView);
    }


    /**
     * 显示没有数据的btn
     */
    public void showNoDataBtnView() {
        if (mNoDataBtnView != null) {
            mNoDataBtnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏nodata
     */
    public void hideNoDataBtnView() {
        // Requires setContentView to have run first; unlike showNoDataBtnView, this method does
        // not check for a null view.
        mNoDataBtnView.setVisibility(View.GONE);
    }

    /***
     * 没有数据按钮点击事件的回调接口
     */
    public interface GoBtnClickListner {
        void clickGoBtn();
    }

    /**
     * 显示没有数据的view
     */
    public void showNoDataTip(Exception e) {
        // A null argument or a non-FundException is ignored, as is a FundException that is not a
        // no-data response; in all those cases the tip stays hidden.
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
     * 显示没有数据的view
     */
    public void showNoDataTip(String msg) {
        if (mNoDataTipView != null) {
            mNoDataTipView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) mNoDataTipView.findViewById(R.id.tv_no_data_tips);
            if (textView != null) {
                textView.setText(msg);
            }
        }
    }

    /**
     * 隐藏nodata
     */
    public void hideNoDataTip() {
        mNoDataTipView.setVisibility(View.GONE);
    }

    /**
     * 显示进度圈
     */
    public void showProgress() {
        if (mRefreshLayout != null) {
            // While pull-to-refresh is spinning, the centred spinner is not shown, so only one
            // indicator appears.
            if (mRefreshLayout.isRefreshing())
                return;
        }
        if (mLoadAnim == null)
            mLoadAnim = (AnimationDrawable) mLoadIv.getDrawable();
        // The spinner restarts only when the animation is stopped or the overlay is not visible; a
        // repeat call while it is running and shown does nothing.
        if (!mLoadAnim.isRunning() || mLoadView.getVisibility() != View.VISIBLE) {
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
        // The null checks make a call before showProgress or setContentView do nothing instead of
        // failing.
        if (mLoadAnim != null && mLoadAnim.isRunning()) {
            mLoadAnim.stop();
        }
        if (mLoadView != null && mLoadView.getVisibility() != View.GONE)
            mLoadView.setVisibility(View.GONE);
    }


    public boolean isNotShowProgress() {
        return mNotShowProgress;
    }

    /**
     * 设置是否显示进度圈
     *
     * @param isNotShowProgress false显示进度圈，ture不显示进度圈
     */
    public void setNotShowProgress(boolean isNotShowProgress) {
        this.mNotShowProgress = isNotShowProgress;
    }

    public boolean isShowGesturePwd() {
        return mShowGesturePwd;
    }

    /**
     * 设置是否校验手势密码
     */
    public void setShowGesturePwd(boolean showGesturePwd) {
        this.mShowGesturePwd = showGesturePwd;
    }
}
