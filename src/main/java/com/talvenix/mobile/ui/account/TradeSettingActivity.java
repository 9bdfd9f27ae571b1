/*
 * Shows a single trade-settings row whose right-hand text reports the user's current trade method.
 * The method is fetched from the server each time the screen resumes. The fetched flag is kept in
 * xjbTradeAgree and passed as the USER_REDEEM_METHOD extra when the row is tapped, which opens
 * TradeMethodActivity. Returning from that screen resumes this one and refreshes the label.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.RedeemMethodBean;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/*
  交易设置
 */
public class TradeSettingActivity extends BaseActivity {

    @BindView(R.id.item_user_trade_setting)
    ViewGroup mItemUserManageTrade;

    /**
     * The row's tv_right text view, looked up once in initData and written in the fetch callback.
     */
    private TextView tradeView;

    /**
     * Stays false until a fetch succeeds, so a tap before then opens TradeMethodActivity with the
     * second method preselected.
     */
    private boolean xjbTradeAgree;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_trade_setting);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.trade_manage));
        ViewUtil.setChildText(mItemUserManageTrade, R.id.tv_label, getString(R.string.trade_manage_des));
        tradeView = (TextView) ViewUtil.getChildView(mItemUserManageTrade, R.id.tv_right);
    }

    @OnClick({R.id.item_user_trade_setting})
    public void onViewClicked(View view) {
        SensorAnalyticsManager.trackClickMenu(this, getString(R.string.trade_manage));
        Intent intent = new Intent(mActivity, TradeMethodActivity.class);
        intent.putExtra("USER_REDEEM_METHOD", xjbTradeAgree);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume makes the label show a change just saved in
        // TradeMethodActivity.
        requestUserTradeMethod();
    }

    private void requestUserTradeMethod() {
        showProgress();
        final PublicInfoModel model = new PublicInfoModel();
        model.userRedeemMethod(new CommonBodyParserCallBack<RedeemMethodBean>() {
            @Override
            public void onResponse(RedeemMethodBean redeemMethodBean) {
                super.onResponse(redeemMethodBean);
                stopProgress();
                // After a failed reply or an error, the label and xjbTradeAgree keep their
                // previous values.
                if (isSuccessful()) {
                    xjbTradeAgree = redeemMethodBean.isXjbFlag();
                    if(xjbTradeAgree) tradeView.setText(getString(R.string.xjb));
                    else tradeView.setText(getString(R.string.bank_card));
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                stopProgress();
            }
        });
    }
}
