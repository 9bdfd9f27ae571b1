/*
 * Draws the timeline of a purchase's steps, one row per SuccessAdapterBean, with a description and
 * a date line. The trade result status and the history flag of one shared TransInfo decide the
 * icon, the reason text and the colors of every row. The row position against count decides which
 * row is checked and which divider segments show. The first row and the last row (position count -
 * 1) are treated specially, so count must equal the number of rows shown.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.SuccessAdapterBean;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BuySuccessTimeLineAdapter extends BaseQuickAdapter<SuccessAdapterBean, BaseViewHolder> {

    /**
     * This shared record is read for every row. Its result status, remark, time and history flag
     * style all rows alike.
     */
    private TransInfo transInfo;
    /**
     * This value is compared with the layout position to detect the last row.
     */
    private int count;

    private Context mContext;

    public BuySuccessTimeLineAdapter(Context context, TransInfo info, int layoutResId, int count) {
        super(layoutResId);
        this.mContext = context;
        this.count = count;
        this.transInfo = info;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuccessAdapterBean item) {
        TextView mTimeText = (TextView) helper.getView(R.id.tv_time);
        TextView mDescText = (TextView) helper.getView(R.id.tv_status);
        TextView mReasonText = (TextView) helper.getView(R.id.tv_reason);
        View mCheckDivHead = helper.getView(R.id.check_div_head);
        View mCheckDivFoot = helper.getView(R.id.check_div_foot);
        View mUnCheckDivHead = helper.getView(R.id.uncheck_div_head);
        View mUnCheckDivFoot = helper.getView(R.id.uncheck_div_foot);
        View mVerticalLine = helper.getView(R.id.vertical_line);

        ImageView mCheckView = (ImageView) helper.getView(R.id.iv_check_view);
        LinearLayout mCheckLayout = (LinearLayout) helper.getView(R.id.check_view);
        LinearLayout mUnCheckLayout = (LinearLayout) helper.getView(R.id.uncheck_view);


        mDescText.setText(item.getDesc());

        if (item.getDate() != null) {
            if (helper.getLayoutPosition() == 0) {
                // In the first row, the profit confirmation step shows only its date. Every other
                // first-row step gets the time from transInfo's apDtTm appended.
                if (item.getDesc().equalsIgnoreCase(mContext.getString(R.string.profit_dis_confirm))) {
                    mTimeText.setText(item.getDate());
                } else {
                    mTimeText.setText(item.getDate() + "   " + DateUtils.formatHMSDate(transInfo.getApDtTm()));
                }
            } else {
                // In later rows, the wait-for-fund-build step shows only its date. Other steps get
                // the weekday appended.
                if (item.getDesc().equalsIgnoreCase(mContext.getString(R.string.wait_fund_build))) {
                    mTimeText.setText(item.getDate());
                } else {
                    String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // If parsing fails, the calendar keeps the current time, so today's
                        // weekday is shown.
                        c.setTime(sdf.parse(item.getDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 indexes
                    // weekDays; for example, Wednesday is 4, giving index 3 and "星期三".
                    int w = c.get(Calendar.DAY_OF_WEEK) - 1;
                    if (w < 0) {
                        w = 0;
                    }
                    mTimeText.setText(item.getDate() + "   " + weekDays[w]);
                }
            }
        } else {
            mTimeText.setText("");
        }

        // A result status of "F" (compared ignoring case) uses the unselected icon, and a
        // non-blank remark is shown as the reason.
        if (transInfo.getTraderesultstatus().equalsIgnoreCase("F")) {
            mCheckView.setBackgroundResource(R.mipmap.icon_unselected);
            if (StringUtils.isNotBlank(transInfo.getTransRemark())) {
                mReasonText.setText(transInfo.getTransRemark());
                mReasonText.setVisibility(View.VISIBLE);
            }
        } else {
            mCheckView.setBackgroundResource(R.mipmap.icon_selected);
        }


        // For a history record, every row uses the checked layout, colored by the result.
        // Otherwise only the first row is checked, and later rows use the unchecked layout in the
        // _333333 color.
        if (transInfo.isHistory()) {
            mCheckLayout.setVisibility(View.VISIBLE);
            mUnCheckLayout.setVisibility(View.GONE);
            if (transInfo.getTraderesultstatus().equalsIgnoreCase("F")) {

                mDescText.setTextColor(mContext.getResources().getColor(R.color.increase_color));
            } else {
                mDescText.setTextColor(mContext.getResources().getColor(R.color.blue_dot));
            }
        } else {
            if (helper.getLayoutPosition() == 0) {
                mCheckLayout.setVisibility(View.VISIBLE);
                mUnCheckLayout.setVisibility(View.GONE);
                if (transInfo.getTraderesultstatus().equalsIgnoreCase("F")) {
                    mDescText.setTextColor(mContext.getResources().getColor(R.color.increase_color));
                } else {
                    mDescText.setTextColor(mContext.getResources().getColor(R.color.blue_dot));
                }
            } else {
                mCheckLayout.setVisibility(View.GONE);
                mUnCheckLayout.setVisibility(View.VISIBLE);
                mDescText.setTextColor(mContext.getResources().getColor(R.color._333333));
            }
        }

        // Head and foot dividers are hidden on the first and last rows and shown on all others.
        if (helper.getLayoutPosition() == 0) {
            mCheckDivHead.setVisibility(View.INVISIBLE);
            mUnCheckDivHead.setVisibility(View.INVISIBLE);
        } else {
            mCheckDivHead.setVisibility(View.VISIBLE);
            mUnCheckDivHead.setVisibility(View.VISIBLE);
        }

        // On the last row the vertical connecting line is hidden too. For example, with count 3
        // that is position 2.
        if (helper.getLayoutPosition() == count - 1) {
            mVerticalLine.setVisibility(View.GONE);
            mCheckDivFoot.setVisibility(View.GONE);
            mUnCheckDivFoot.setVisibility(View.GONE);
        } else {
            mVerticalLine.setVisibility(View.VISIBLE);
            mCheckDivFoot.setVisibility(View.VISIBLE);
            mUnCheckDivFoot.setVisibility(View.VISIBLE);
        }
    }
}
