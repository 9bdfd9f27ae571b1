/*
 * Lets the user pick one of two trade methods, each shown as a row with a check icon, and submit
 * the choice. The starting choice arrives in the boolean extra USER_REDEEM_METHOD. initData copies
 * it into xjbTradeAgree, the live selection, and into tradeStatus, the baseline. resetView redraws
 * the icons and enables the confirm button only while the two differ. Tapping a row changes
 * xjbTradeAgree and calls resetView. Tapping confirm sends the selection through
 * PublicInfoModel.agreeXJBAgreement and logs an analytics event, and the screen closes only after
 * a successful reply.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.RedeemMethodBean;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/*
  交易设置
 */
public class TradeMethodActivity extends BaseActivity {

    @BindView(R.id.item_user_trade_xjb)
    ViewGroup mItemUserManageXJB;
    @BindView(R.id.item_user_trade_yhk)
    ViewGroup mItemUserManageYHK;
    @BindView(R.id.change_confirm)
    Button changeConfirm;

    /**
     * Current selection: true for the row labelled trade_method_manage_xjb, false for the other
     * row. Row taps change it, and confirm submits it.
     */
    boolean xjbTradeAgree;
    /**
     * Selection the screen opened with. Nothing changes it after initData, so resetView compares
     * against it to decide whether there is anything to submit.
     */
    boolean tradeStatus;//初始交易设置

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_trade_method);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.trade_method_title));
        ViewUtil.setChildText(mItemUserManageXJB, R.id.tv_label, getString(R.string.trade_method_manage_xjb));
        ViewUtil.setChildText(mItemUserManageXJB, R.id.tv_sub_label, getString(R.string.trade_method_manage_xjb_subtitle));

        ViewUtil.setChildText(mItemUserManageYHK, R.id.tv_label, getString(R.string.trade_method_manage_yhk));
        ViewUtil.setChildText(mItemUserManageYHK, R.id.tv_sub_label, getString(R.string.trade_method_manage_yhk_subtitle));

        // A missing extra defaults to false, which preselects the second row.
        xjbTradeAgree = getIntent().getBooleanExtra("USER_REDEEM_METHOD", false);
        // The baseline must be set before resetView runs so the confirm button starts disabled.
        // For example, an extra of true gives true == true, so the button stays off.
        tradeStatus = xjbTradeAgree;
        resetView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handler through TradeMethodActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_user_trade_xjb, R.id.item_user_trade_yhk, R.id.change_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_user_trade_xjb:
                // Tapping the row that is already selected leaves the state unchanged, and
                // resetView simply redraws the same state.
                xjbTradeAgree = true;
                resetView();
                break;
            case R.id.item_user_trade_yhk:
                xjbTradeAgree = false;
                resetView();
                break;
            case R.id.change_confirm:
                // The analytics event below is logged as soon as the request is issued, not after
                // its reply. It is labelled with the string of the selected method.
                requestChangeTradeMethod();
                SensorAnalyticsManager.trackFundFilter(TradeMethodActivity.this, "交易设置",
                        getString(R.string.trade_method_title),
                        xjbTradeAgree ? getString(R.string.trade_method_manage_xjb)
                                : getString(R.string.trade_method_manage_yhk));
                break;
        }
    }

    /**
     * Shows a progress indicator, then submits xjbTradeAgree. Both callback paths stop the
     * progress and show a toast.
     */
    private void requestChangeTradeMethod() {
        showProgress();
        final PublicInfoModel publicInfoModel = new PublicInfoModel();
        publicInfoModel.agreeXJBAgreement(xjbTradeAgree, new CommonBodyParserCallBack<RedeemMethodBean>() {
            @Override
            public void onResponse(RedeemMethodBean redeemMethodBean) {
                super.onResponse(redeemMethodBean);
                stopProgress();
                // Only a successful reply closes the screen. A failed reply keeps it open with the
                // selection intact, so confirm can be pressed again.
                if (isSuccessful()) {
                    ToastUtil.showShort(getString(R.string.change_successful));
                    TradeMethodActivity.this.finish();
                } else {
                    ToastUtil.showShort(getString(R.string.change_fail));
                }
            }

            // On an error the screen also stays open with the same selection and the confirm
            // button still enabled.
            @Override
            public void onError(Exception e) {
                super.onError(e);
                stopProgress();
                ToastUtil.showShort(getString(R.string.change_fail));
            }
        });
    }

    /**
     * Marks the selected row with check_red and the other with check_grey, then enables confirm
     * only when the selection differs from tradeStatus. For example, opened with false: tapping
     * the first row gives true != false, so confirm is enabled; tapping the second row again gives
     * false == false, so it is disabled.
     */
    private void resetView() {
        if (xjbTradeAgree) {
            ViewUtil.setImageViewBg(mItemUserManageXJB, R.id.iv_left, R.mipmap.check_red);
            ViewUtil.setImageViewBg(mItemUserManageYHK, R.id.iv_left, R.mipmap.check_grey);
        } else {
            ViewUtil.setImageViewBg(mItemUserManageXJB, R.id.iv_left, R.mipmap.check_grey);
            ViewUtil.setImageViewBg(mItemUserManageYHK, R.id.iv_left, R.mipmap.check_red);
        }
        if (tradeStatus != xjbTradeAgree)
            changeConfirm.setEnabled(true);
        else
            changeConfirm.setEnabled(false);
    }
}
