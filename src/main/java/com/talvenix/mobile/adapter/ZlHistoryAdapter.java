/*
 * Shows transaction history as one flat list in which section rows (sectionType 1) are headers
 * that the pinned-header base keeps stuck at the top, and other rows are transactions.
 * getItemViewType is the single classifier: isPinnedPosition, onCreateViewHolder and
 * onBindViewHolder all branch on its 1 or 0, so header rows get a TitleHolder and the casts in
 * binding hold. setNewData replaces the list and addData appends to it, each followed by a full
 * redraw. Taps on transaction rows go to the listener given at construction.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderAdapter;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.util.ArrayList;

public class ZlHistoryAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder>{

    private OnItemClickListener onItemClickListener;
    /**
     * Looks up a fund's name by id when a record carries no name.
     */
    private FundRepo fundRepo;
    private Context mContext;
    private ArrayList<FundInfo> mZlPayFundList;
    /**
     * Headers and transactions interleaved in display order; null if the constructor received
     * null, which getItemCount reports as zero rows.
     */
    private ArrayList<TransInfo> mTransInfoList;

    public ZlHistoryAdapter(Context context, ArrayList<TransInfo> transInfoList,
                            OnItemClickListener onItemClickListener) {
        mContext = context;
        mTransInfoList = transInfoList;
        this.onItemClickListener = onItemClickListener;
        if (fundRepo == null) fundRepo = new FundRepo(context);
    }

    public void setApkind(ArrayList<FundInfo> zlPayFundList) {
        mZlPayFundList = zlPayFundList;
    }


    public void setNewData(ArrayList<TransInfo> list) {
        // Null becomes an empty list so later addData calls have a list to append to.
        mTransInfoList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TransInfo> list) {
        if (list == null || list.size() == 0) return;
        // Appends to the current list object in place, so a list the caller passed in earlier
        // grows too. Null or empty input returns without a redraw.
        mTransInfoList.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public boolean isPinnedPosition(int position) {
        // Only header rows are pinned.
        return getItemViewType(position) == 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The size check avoids calling get on an empty list; otherwise position must be in range.
        // Example: a record with sectionType 1 yields 1, a header, and any other value yields 0.
        if (mTransInfoList != null && mTransInfoList.size() > 0
                && mTransInfoList.get(position).getSectionType() == 1) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 1) {
            viewHolder = new TitleHolder(LayoutInflater.from(mContext).
                    inflate(R.layout.module_adapter_section_history, parent, false));
        } else {
            viewHolder = new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.module_adapter_new_history, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TransInfo info = mTransInfoList.get(position);
        // Header rows show only the order time; no transaction fields are bound for them.
        if (getItemViewType(position) == 1) {
            ((TitleHolder) holder).mTextTitle.setText(info.getOrdertime());
        } else {
            final ContentHolder contentHolder = (ContentHolder) holder;
            // The listener receives the clicked view and the position captured at bind time.
            contentHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(v, position);
                    }
                }
            });
            // When the record has no name, the name comes from the fund repository. Any exception
            // on either path is logged, and the name view keeps its previous text.
            try {
                if (StringUtils.isNotBlank(info.getFundName())) {
                    contentHolder.tvFundName.setText(info.getFundName());
                } else {
                    FundInfo fundInfo = fundRepo.getFund(
                            info.getFundId());
                    contentHolder.tvFundName.setText(fundInfo.getFundName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            contentHolder.tvState.setText(info.getTransStatus());
            // The status colour comes from the apply status code, independently of the status
            // text.
            CommonHelper.setTextColor(contentHolder.tvState, info.getApplySt());
            contentHolder.tvType.setText(info.getApkinddisplay());
            // A missing status reads as empty (TransInfo). An unmatched status clears lblSubAmt.
            String tradebuystatus = info.getTradebuystatus();
            // Matching ignores case, so "redeem" matches REDEEM. BUY, SUB, ZYBSUB, MIP, QUICK and
            // RETURNMONEY show the subscribed amount with a 元 suffix; REDEEM, ZYBREDEEM, BONUS and
            // CONVERT show the share quantity with a 份 suffix.
            if (tradebuystatus.equalsIgnoreCase("BUY") || tradebuystatus.equalsIgnoreCase("SUB")
                    || tradebuystatus.equalsIgnoreCase("ZYBSUB") || tradebuystatus.equalsIgnoreCase("MIP")
                    || tradebuystatus.equalsIgnoreCase("QUICK") || tradebuystatus.equalsIgnoreCase("RETURNMONEY")) {
                contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubAmt()) + "元");
            } else if (tradebuystatus.equalsIgnoreCase("REDEEM") || tradebuystatus.equalsIgnoreCase("ZYBREDEEM") || tradebuystatus.equalsIgnoreCase("BONUS")) {
                contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubQty()) + "份");
            }else if(tradebuystatus.equalsIgnoreCase("CONVERT")){
                contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubQty()) + "份");
            }else if (tradebuystatus.equalsIgnoreCase("MODIFYMELONMD")) {
                contentHolder.lblSubAmt.setText("");
            } else {
                contentHolder.lblSubAmt.setText("");
            }

            String time;
            // Application time is preferred, and the acknowledgement date is used only when it is
            // null.
            if (info.getApDtTm() != null){
                time = DateUtils.formatLongDateTime2(info.getApDtTm());
            }else {
                time = DateUtils.formatLongDateTime2(info.getAckDt());
            }
           
            if(!TextUtils.isEmpty( info.getMctname())){
                // A non-empty merchant name is prefixed with eight spaces of separation; for
                // example, merchant M and time T show as M, eight spaces, then T.
                time = info.getMctname()+"        " + time;
            }
            contentHolder.tvTime.setText(time);
        }
    }


    @Override
    public int getItemCount() {
        return mTransInfoList == null ? 0 : mTransInfoList.size();
    }


    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    static class ContentHolder extends RecyclerView.ViewHolder {

        TextView tvFundName;//基金名称
        TextView lblSubAmt;//金额或份额
        TextView tvState;//交易状态
        TextView tvType;//业务类型
        TextView tvTime;//时间
        LinearLayout rootView;

        ContentHolder(View itemView) {
            super(itemView);
            tvFundName = itemView.findViewById(R.id.tv_fund_name);
            lblSubAmt = itemView.findViewById(R.id.tv_money);
            tvState = itemView.findViewById(R.id.tv_state);
            tvType = itemView.findViewById(R.id.tv_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            rootView = itemView.findViewById(R.id.root_history_item_layout);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {

        TextView mTextTitle;
        ConstraintLayout rootSectionView;

        TitleHolder(View itemView) {
            super(itemView);
            // Header text view, filled with the row's order time.
            mTextTitle = itemView.findViewById(R.id.time_title);
            rootSectionView = itemView.findViewById(R.id.root_history_section_layout);
        }
    }
}
