/*
 * Binds the rows of the transaction-history filter popup, where one custom-date row and plain
 * filter rows share one layout and each row hides the part it does not use. For the custom row,
 * the start and end fields open a date picker that writes the chosen date and its formatted string
 * into this adapter's fields. The confirm button checks those fields and copies the dates into the
 * static HistoryFragment.identifyStartTime/identifyEndTime, then passes the two strings to the
 * listener. The constructor reads the same statics back, so a confirmed range appears again the
 * next time the adapter is created.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.HistoryFilterBean;
import com.talvenix.mobile.enums.EnumHistoryOrderType;
import com.talvenix.mobile.ui.account.HistoryFragment;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.widget.HistoryPopupwindow;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 交易记录筛选项Popuview条目
 */
public class PopupWindowHistoryAdapter extends BaseQuickAdapter<HistoryFilterBean, BaseViewHolder> {

    private Context mContext;
    private HistoryPopupwindow mHistoryPopupwindow;
    /**
     * May be null; confirm checks it before calling, so the dates are still stored without a
     * listener.
     */
    private TimePickSelectListener mTimePickSelectListener;
    /**
     * Each date is assigned together with its formatted string below, in both the constructor and
     * the picker callback, so a non-blank string means its date is set.
     */
    private Date startDate, endDate;/*开始或结束时间(时间选择)*/
    private String startTime, endTime;/*开始或结束时间 (格式化)*/

    public PopupWindowHistoryAdapter(Context context, TimePickSelectListener timePickSelectListener) {
        super(R.layout.module_adapter_history_list);
        mContext = context;
        mTimePickSelectListener = timePickSelectListener;
        // Seeds the fields only when both statics are set; with one or neither set, both fields
        // start empty and the row shows placeholders.
        if(HistoryFragment.identifyStartTime != null && HistoryFragment.identifyEndTime != null){
            startDate = HistoryFragment.identifyStartTime;
            endDate = HistoryFragment.identifyEndTime;
            startTime = DateUtils.formatDate(startDate);
            endTime = DateUtils.formatDate(endDate);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryFilterBean item) {
        // A row takes the custom-date layout only if it is TIME_TYPE and its title equals the
        // custom_identify string; other TIME_TYPE rows render as plain filter rows.
        if(item.getFilterType() == EnumHistoryOrderType.TIME_TYPE && item.getTitle().equals(mContext.getString(R.string.custom_identify))){
            resetRightIcon(helper);//重置图标
            helper.setGone(R.id.identify_time_layout, true);
            helper.setGone(R.id.history_common_layout, false);
            // If either string is blank, both fields show their placeholders and the identify
            // label stays grey; the stored times are shown and the label turns orange only when
            // both are set.
            if(!StringUtils.isNotBlank(startTime) || !StringUtils.isNotBlank(endTime)) {
                helper.setText(R.id.tv_history_start_time, mContext.getString(R.string.start_time_title));
                helper.setText(R.id.tv_history_end_time, mContext.getString(R.string.end_time_title));
                helper.setTextColor(R.id.tv_history_identify, ContextCompat.getColor(mContext, R.color.color_text_788296));
            }else {
                helper.setText(R.id.tv_history_start_time, startTime);
                helper.setText(R.id.tv_history_end_time, endTime);
                helper.setTextColor(R.id.tv_history_identify, ContextCompat.getColor(mContext, R.color.text_orange));
            }
            // Listeners are set again on every bind because a reused holder may have come from a
            // different row.
            helper.setOnClickListener(R.id.tv_history_start_time, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   showTimePick(true, view);
                }
            });
            helper.setOnClickListener(R.id.tv_history_end_time, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   showTimePick(false,view);
                }
            });
            helper.setOnClickListener(R.id.confirm_button, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checking the strings first also keeps the dates non-null for the comparison
                    // below, since each pair is set together.
                    if (StringUtils.isBlank(startTime)) {
                        // 开始时间为空
                        ToastUtil.showShort(mContext.getString(R.string.select_start_time));
                        return;
                    } else if (StringUtils.isBlank(endTime)) {
                        // 结束时间为空
                        ToastUtil.showShort(mContext.getString(R.string.select_end_time));
                        return;
                    }
                    // 选择的时间不能大于3个月，或者结束时间小于开始时间
                    Date threeMonthDateAfter = DateUtils.isInternalMonthDate(startDate, 3);
                    // Rejects an end date later than the date returned for startDate plus 3, or
                    // earlier than startDate; an end equal to either bound passes, because
                    // after/before are strict.
                    if (endDate.after(threeMonthDateAfter) || endDate.before(startDate)) {
                        ToastUtil.showShort(mContext.getString(R.string.select_time_erro_tip));
                        return;
                    }
                    // 正确选择了时间
                    HistoryFragment.identifyStartTime = startDate;
                    HistoryFragment.identifyEndTime = endDate;
                    if(mTimePickSelectListener != null) {
                        mTimePickSelectListener.confirmTime(startTime, endTime);
                    }
                }
            });
        }else {
            // Plain rows hide the date section and show the title with its selection colour;
            // colours and visibility are set in both branches so a reused holder carries nothing
            // over.
            helper.setTextColor(R.id.tv_history_start_time, ContextCompat.getColor(mContext, R.color.color_text_788296));
            helper.setTextColor(R.id.tv_history_end_time, ContextCompat.getColor(mContext, R.color.color_text_788296));
            helper.setGone(R.id.identify_time_layout, false);
            helper.setGone(R.id.history_common_layout, true);
            helper.setText(R.id.tv_history_type, item.getTitle());
            if (item.isSelected()) {
                helper.setTextColor(R.id.tv_history_type, ContextCompat.getColor(mContext, R.color.text_orange));
            } else {
                helper.setTextColor(R.id.tv_history_type, ContextCompat.getColor(mContext, R.color.color_text_788296));
            }
            // Only card-type rows other than the "all" entry show an icon, taken from the item's
            // resource id as the background; every other row hides the image.
            if(item.getFilterType() == EnumHistoryOrderType.CARD_TYPE && !item.getTitle().equals(mContext.getString(R.string.all))){
                helper.setBackgroundRes(R.id.iv_history_type, item.getIconResId()); /*银行图标*/
                helper.setVisible(R.id.iv_history_type, true);
            }else{
                helper.setGone(R.id.iv_history_type, false);
            }
        }
    }

    /**
     * 底部时间选择器
     */
    private void showTimePick(final boolean isStartTime, final View showView){
        // This local shadows the endTime field, which is why the callback below reaches the field
        // through PopupWindowHistoryAdapter.this.
        final TextView endTime = (TextView) showView;
        // A new picker is built on every tap, so each one opens with its default selection rather
        // than the last chosen date.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The tapped field shows the formatMiddleDate form, while the field kept for
                // validation and confirmTime uses formatDate, so the two strings can differ in
                // format.
                endTime.setText(DateUtils.formatMiddleDate(date));
                if(isStartTime){
                    startDate = date;
                    startTime = DateUtils.formatDate(date);
                }else{
                    endDate = date;
                    PopupWindowHistoryAdapter.this.endTime = DateUtils.formatDate(date);
                }
            }
        })
                .isDialog(true)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setRangDate(DateUtils.getPassYearCalendar(new Date(), -3), DateUtils.getPassYearCalendar(new Date(), 0))//起始终止年月日设定
                .setCancelText(mContext.getString(R.string.cancel))
                .setSubmitText(mContext.getString(R.string.confirm))
                .isCenterLabel(false) //是否只显示中间的label, 默认显示三个label, 否则只显示最中间的label
                .build();
        pvTime.show();
    }

    /**
     * 重置图标
     * @param helper
     */
    private void resetRightIcon(BaseViewHolder helper){
        // setCompoundDrawables draws a drawable inside its own bounds, so the bounds must be set
        // first; 34x17 pixels are used here instead of the drawable's intrinsic size.
        Drawable noSelect = mContext.getResources().getDrawable(R.mipmap.icon_arrow_down_gray);
        noSelect.setBounds(0, 0, 34, 17);
        TextView textView1 = helper.getView(R.id.tv_history_start_time);
        TextView textView2 = helper.getView(R.id.tv_history_end_time);
        // The same Drawable instance is placed on both fields as the right-hand icon.
        textView1.setCompoundDrawables(null, null, noSelect, null);
        textView2.setCompoundDrawables(null, null, noSelect, null);
    }

    /**
     * 交易记录时间选框事件
     */

    public interface TimePickSelectListener{
        void dialogDismiss();
        /**
         * Receives the two formatDate strings only after both are present and the range has passed
         * the checks.
         */
        void confirmTime(String startTime, String endTime);
    }
}
