/*
 * Result screen for a subscription order, filled from a record passed in the launch intent.
 * setListener reads whether the screen was opened straight after a purchase, and initData then
 * uses that flag for the query button. Each detail row has its own init method, and a row is
 * changed only when its source value allows it. Where a value is missing, the row keeps whatever
 * the layout defines. The warning text and the upload-proof button depend on the current user's
 * info.
 */
package com.talvenix.mobile.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.GcSubHistoryBean;
import com.talvenix.mobile.enums.EnumPayType;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.UserAssertActivity;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.widget.WarnTipsTextView;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * 高端理财认购页
 */

public class GcSubDetailActivity extends BaseActivity {

    @BindView(R.id.open_view_divider)
    View openViewDv;
    @BindView(R.id.order_view_divider)
    View orderViewDv;
    @BindView(R.id.tv_warn_tips)
    WarnTipsTextView mWarnTipsTextView;
    @BindView(R.id.btn_upload_prove)
    Button uploadProvebtn;
    @BindView(R.id.btn_other_method)
    Button otherMethodbtn;
    @BindView(R.id.btn_query_trade)
    Button queryTradebtn;

    @BindView(R.id.result_desc)
    TextView resultDesc;
    @BindView(R.id.result_tip)
    TextView resultTip;
    @BindView(R.id.result_date)
    TextView resultDate;
    @BindView(R.id.result_icon)
    ImageView resultIcon;

    @BindView(R.id.tv_fund_name)
    TextView tvFundName;
    @BindView(R.id.tv_fund_code)
    TextView tvFundCode;
    @BindView(R.id.tv_fund_label)
    TextView tvPayStatus;
    @BindView(R.id.tv_fund_card)
    TextView tvCard;
    @BindView(R.id.tv_fund_amount)
    TextView tvAmount;
    @BindView(R.id.copy_bank_name)
    Button copyBankNameBtn;
    @BindView(R.id.copy_acc_no)
    Button copyAccBtn;
    @BindView(R.id.copy_acc_name)
    Button copyAccNameBtn;

    //详情信息
    @BindView(R.id.pay_status_view)
    ViewGroup payStatusView;
    @BindView(R.id.pay_amount_view)
    ViewGroup payAmountView;
    @BindView(R.id.pay_method_view)
    ViewGroup payMethodView;
    @BindView(R.id.pay_order_view)
    ViewGroup payOrderView;
    @BindView(R.id.pay_open_view)
    ViewGroup payOpenView;

    @BindView(R.id.offline_pay_tip)
    TextView offlinePayTip;
    @BindView(R.id.sub_lead_tip)
    LinearLayout subLeadTip;

    private GcSubHistoryBean.DatalistBean gcSubBean;
    private boolean isFromBuy;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_buy_gc_finish);
    }

    @Override
    protected void setListener() {
        // initData reads isFromBuy, which is set only here. The flag must be read before initData
        // for the query button to appear.
        isFromBuy = getIntent().getBooleanExtra("FROM_GC_BUY_KEY", false);
        queryTradebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromBuy) {
                    // After a purchase, the main screen is opened at tab index 3 and the history
                    // screen is then started on top of it. Otherwise only the history screen is
                    // opened.
                    startActivity(new Intent(mActivity, MainActivity.class)
                            .putExtra("intent_tab_index", 3));
                }
                startActivity(new Intent(mActivity, GcSubHistoryActivity.class));
            }
        });
        uploadProvebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, UserAssertActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.trade_result));
        if (isFromBuy) {
            queryTradebtn.setText(getString(R.string.query_submitting_order));
            queryTradebtn.setVisibility(View.VISIBLE);
        }
        mRlContract.setVisibility(View.VISIBLE);
        orderViewDv.setVisibility(View.VISIBLE);
        openViewDv.setVisibility(View.VISIBLE);

        // The extra's key is the simple name of the outer GcSubHistoryBean class, not of
        // DatalistBean. When the extra is absent, no detail row is filled.
        gcSubBean = (GcSubHistoryBean.DatalistBean) getIntent().getSerializableExtra(GcSubHistoryBean.class.getSimpleName());
        if (gcSubBean != null) {
            showGcSubMessage(gcSubBean);
        }

        // The warning text depends on the same user-info check that decides whether the upload
        // button is shown.
        if (UserManager.getUserInfo().showUploadAssertBtn()) {
            uploadProvebtn.setVisibility(View.VISIBLE);
            mWarnTipsTextView.setTipsText(getResources().getString(R.string.gc_sub_buy_no_assets_tips));
        } else {
            mWarnTipsTextView.setTipsText(getResources().getString(R.string.gc_sub_buy_tips));
        }
    }

    /**
     * 展示基金交易信息
     */
    private void showGcSubMessage(GcSubHistoryBean.DatalistBean gcSubBean){
        tvFundName.setText(gcSubBean.getDestfundnm());
        // The fund id is wrapped in parentheses, so "123456" shows as "(123456)".
        tvFundCode.setText("("+gcSubBean.getDestfundid()+")");

        // The amount is formatted once and shared by the amount row and the payment-account line,
        // so both show the same text.
        String amount = DoubleUtils.formatTotal(gcSubBean.getSubquty());
        initAmountView(amount);
        initPayMethodView(gcSubBean.getPaytype());
        initPayAccountView(amount, gcSubBean.getSrcfundnm(),gcSubBean.getPayname());

        initOrderTimeView(gcSubBean.getReservefinaldt());
        initOpenTimeView(gcSubBean.getOpendt());
        initPayStatusView(gcSubBean.getStatus(),gcSubBean.getOrdertime());
    }

    private void initPayStatusView(String status,String ordertime) {
        // Only a status of "N" or "n" switches the icon, headline and row to the accepted state.
        // Any other status leaves the layout defaults.
        if (!TextUtils.isEmpty(status) && "N".equalsIgnoreCase(status)) {
            resultIcon.setBackgroundResource(R.mipmap.icon_success);
            resultDesc.setText(getString(R.string.gc_sub_buy_success));
            ViewUtil.setChildText(payStatusView, R.id.tv_content_detail, getString(R.string.order_accept));
            if (!TextUtils.isEmpty(ordertime)) {
                // The order time is shown as received, while the other dates on this screen go
                // through DateUtil.
                resultDate.setText(ordertime);
            }
        }
    }

    private void initOpenTimeView(String opendt) {
        // The row is shown only when a date is present. The date text is reformatted through
        // DateUtil.
        if (!TextUtils.isEmpty(opendt)) {
            payOpenView.setVisibility(View.VISIBLE);
            ViewUtil.setChildText(payOpenView, R.id.tv_content_label, getString(R.string.open_date));
            ViewUtil.setChildText(payOpenView, R.id.tv_content_detail, DateUtil.getDateFormatString(opendt));
        }
    }

    private void initOrderTimeView(String reservefinaldt) {
        if (!TextUtils.isEmpty(reservefinaldt)) {
            payOrderView.setVisibility(View.VISIBLE);
            ViewUtil.setChildText(payOrderView, R.id.tv_content_label, getString(R.string.order_date));
            ViewUtil.setChildText(payOrderView, R.id.tv_content_detail, DateUtil.getDateFormatString(reservefinaldt));
        }
    }

    private void initPayAccountView(String amount, String srcfundnm, String banknm) {
        // The unit is appended without an empty check, unlike initAmountView.
        tvAmount.setText(amount + getString(R.string.label_amt_unit));
        // Joins the two names with " | ", so "A" and "B" show as "A | B".
        tvCard.setText(srcfundnm + " | " + banknm);
    }

    private void initPayMethodView(String paytype) {
        ViewUtil.setChildText(payMethodView, R.id.tv_content_label, getString(R.string.sub_pay));
        // The label is always set, but the detail is written only for XJB_PAY. Other pay types
        // keep the layout's default text.
        if (EnumPayType.getPayType(paytype) == EnumPayType.XJB_PAY) {
            ViewUtil.setChildText(payMethodView, R.id.tv_content_detail, getString(R.string.title_activity_zl_pay));
        }
    }

    /**
     * 显示申购金额
     */
    private void initAmountView(String amount) {
        ViewUtil.setChildText(payAmountView, R.id.tv_content_label, getString(R.string.sub_amount));
        // An empty amount leaves the detail text unchanged, while the label is still set.
        if (!TextUtils.isEmpty(amount)) {
            ViewUtil.setChildText(payAmountView, R.id.tv_content_detail, amount + getString(R.string.label_amt_unit));
        }
    }
}
