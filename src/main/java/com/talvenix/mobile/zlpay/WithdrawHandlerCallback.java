/*
 * Receives the withdraw page's load results on the handler thread and merges them. Code 1 stores
 * the account tree in fundDetail, and code 2 filters the loaded funds down to those the user
 * holds. Message 1 must be handled before message 2, because held reads fundDetail; if 2 arrives
 * first, no fund matches and the list comes out empty.
 */
package com.talvenix.mobile.zlpay;

import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;

/**
 * 取现页加载结果：1 现金宝账户，2 可取现的现金宝（补上账户中的交易账号、到账银行卡与可用金额，
 * 只留所持的，启用基金按钮），6 业务错误，5 其他失败
 */
class WithdrawHandlerCallback implements Handler.Callback {
    private final WithdrawActivity activity;

    WithdrawHandlerCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.fundDetail = (AccountCategory) msg.getData().getSerializable("data");
                break;
            case 2:
                ArrayList<Fund> funds = new ArrayList<>();
                for (Object o : (ArrayList) msg.getData().getSerializable("data")) {
                    Fund fund = (Fund) o;
                    // A fund missing from the account is dropped; loaded codes A, B and C with
                    // only B held yield a one-element list carrying B's trade account, bank name
                    // and available amount.
                    Fund held = held(fund.getFundCode());
                    if (held != null) {
                        fund.setTradeAccount(held.getTradeAccount());
                        fund.setRedeemToName(held.getRedeemToName());
                        fund.setAvailableAmount(held.getAvailableAmount());
                        funds.add(fund);
                    }
                }
                activity.fundList = funds;
                // Enabled even when the filtered list is empty.
                activity.fundButton.setEnabled(true);
                break;
            case 6:
                ViewUtils.showAlert(activity, "提示", msg.getData().getString("msg"));
                break;
            default:
                ViewUtils.showAlert(activity, "错误", "应用发生错误，请稍后重试。");
        }
        return true;
    }

    /**
     * Searches every category's funds in order for the first exact code match; returns null when
     * fundDetail is not yet set or nothing matches.
     */
    private Fund held(String fundCode) {
        if (activity.fundDetail != null) {
            for (AccountCategory category : activity.fundDetail.getChildren()) {
                for (Object o : category.getFunds()) {
                    if (((Fund) o).getFundCode().equals(fundCode)) {
                        return (Fund) o;
                    }
                }
            }
        }
        return null;
    }
}
