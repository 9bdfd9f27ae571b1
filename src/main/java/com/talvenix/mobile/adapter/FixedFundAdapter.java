/*
 * Binds fixed-term fund offers: name and code, term, expected yield colour, open window, minimum
 * amount, a buy button enabled by the bean's canbuy flag, and a favourite check box. The buy
 * button starts a BUY flow in ProcessManager for the fund code. All rows share one presenter. Each
 * bind builds a callback for its row, and a box tap first stores the row position in mPos and
 * installs that callback before OptionalUtils.optional runs. On success the callback updates
 * mCheckStates at mPos and the bean; on failure it flips the box back.
 */
package com.talvenix.mobile.adapter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.mobile.mvppresenter.OptionalCommonPresenter;
import com.talvenix.mobile.util.OptionalUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.DateHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.Date;

/**
 * Description ：定期宝Adapter
 */

public class FixedFundAdapter extends BaseQuickAdapter<FixedFundBean, RecyclerHolder> {

    private SparseBooleanArray mCheckStates; // 用于记录Checkbox的状态
    private OptionalCommonPresenter mPresenter; // 收藏列表的MVP对象
    private int mPos; // 修改收藏状态的元素

    private Activity mActivity;

    public FixedFundAdapter(Activity activity) {
        super(R.layout.module_recycler_item_fixed_fund);
        mActivity = activity;
        mCheckStates = new SparseBooleanArray();
        mPresenter = new OptionalCommonPresenter();
    }

    @Override
    protected void convert(RecyclerHolder helper, FixedFundBean item) {
        // The open start and end are cast to long and read by Date as epoch milliseconds, then
        // shown as "MM.dd HH:mm".
        long start = (long) item.getExpopenstartdate();
        long end = (long) item.getExpopenenddate();
        CheckBox checkBox = helper.getView(R.id.iv_collect);// 点击收藏 checkBox

        helper.setVisible(R.id.divide_line, false);
        helper.setText(R.id.tv_fund_name, item.getNameabbr() + "（" + item.getCode() + "）");

        // For example, a period of 90 reads "产品期限： 90天".
        helper.setText(R.id.tv_time_limit, String.format("产品期限： %s天", item.getProductperiod()));
        TextView tv = helper.getView(R.id.tv_year_rate);
        // The yield view and the expected yield go to Utilities.setHomeTextColor; no text is set
        // on this view in this method.
        Utilities.setHomeTextColor(mActivity, tv, item.getExpyearyield());

        helper.setText(R.id.tv_open_time, String.format("开放日： %s ~ %s",
                DateHelper.formatDate(new Date(start), "MM.dd HH:mm"),
                DateHelper.formatDate(new Date(end), "MM.dd HH:mm")));

        helper.setText(R.id.tv_amount_limit, "起购金额： " + item.getDoubleAmtString());

        Button button = helper.getView(R.id.btn_buy);
        if (item.isCanbuy()) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
        // 设置跳转
        button.setOnClickListener(view -> {
            // The button's current label is passed to the flow along with the BUY type. The fund
            // code is set before nextStep starts the flow.
            ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.BUY, ((Button) view).getText());
            processManager.setFundId(item.getCode());
            processManager.nextStep();
        });
        // The tag holds the layout position, which is read back into mPos on tap.
        checkBox.setTag(helper.getLayoutPosition());
        // The shared presenter is handed this row's callback when its box is tapped, so the result
        // goes to the tapped row, and its checkBox is the one reverted on failure.
        OptionalContract.OptionalCommonIViewCallback callback = new OptionalContract.OptionalCommonIViewCallback() {
            @Override
            public void OptionalCommonSuccess(BaseBean result, BaseBean args) {
                // args is cast to FixedFundBean, so the call must pass this adapter's bean as its
                // argument.
                FixedFundBean fixedFundBean = (FixedFundBean) args;
                // A FundInfo is built from the bean for the shared favourite list, with the
                // expected yield copied into both the net value and the net value rate.
                FundInfo fundInfo = new FundInfo();
                fundInfo.setFavorited(true);
                fundInfo.setFundId(fixedFundBean.getCode());
                fundInfo.setFundName(fixedFundBean.getNameabbr());
                fundInfo.setNetValue(fixedFundBean.getExpyearyield());
                fundInfo.setNetValueRate(fixedFundBean.getExpyearyield());
                // A result type of 1 means the fund was added; any other value is handled as a
                // removal. The bean keeps the new state for later binds.
                fixedFundBean.setFavorate(result.getType() == 1);
                if (result.getType() == 1) {
                    UserManager.Favor.addFavor(fundInfo);
                    // 只有添加成功才会进行UI变化
                    mCheckStates.put(mPos, true);
                    ToastUtil.showShort("添加自选成功");

                } else {
                    // Deleting the entry makes that position show as unchecked on the next bind.
                    mCheckStates.delete(mPos);
                    UserManager.Favor.removeFavor(fixedFundBean.getCode());
                    ToastUtil.showShort("取消自选成功");
                }
            }

            @Override
            public void onPresentSuccess(Object o) {
            }

            @Override
            public void onPresentFailure(Exception e) {
            }

            @Override
            public void OptionalCommonFail(Exception e) {
                // 设置为之前的状态
                checkBox.setChecked(!checkBox.isChecked());
                Logger.e(e);
                ToastUtil.showShort(e.getMessage());
            }
        };

        // mPos and the presenter are shared by all rows, so both hold whatever the most recent tap
        // set.
        checkBox.setOnClickListener(v -> {
            mPos = (int) v.getTag();
            mPresenter.setViewModel(callback, new AccountModel());
            OptionalUtils.optional(mActivity, mPresenter, (CheckBox) v, item);
        });
        // The bean's flag can only add a true entry. On later binds the array decides, holding
        // what the success callback wrote.
        if (item.isFavorate()) { // 首次运行的时候判断
            mCheckStates.put(helper.getLayoutPosition(), true);
        }
        // Positions with no entry show as unchecked.
        checkBox.setChecked(mCheckStates.get(helper.getLayoutPosition(), false));
    }

}
