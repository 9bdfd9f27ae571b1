/*
 * Lays out one fund's transaction history as a flat list of TransInfo rows, where each row's
 * section type picks its view type. Type 1 is a fund header that PinnedHeaderAdapter pins, 2 is a
 * section title, 0 a transaction, 4 a no-more-records footer and 5 a divider; anything else
 * becomes a no-records placeholder. getItemViewType drives onCreateViewHolder, which inflates the
 * matching layout into a holder class. It also drives onBindViewHolder, which casts the holder
 * back by the same type. Rows are replaced with setNewData or appended with addData, and each is
 * followed by a full notifyDataSetChanged. Row taps and cancel-label taps go, with the row
 * position, to the two listener interfaces given to the constructor.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderAdapter;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.util.ArrayList;

/**
 * 基金历史交易分类
 */
public class ZlSingleFundHistoryAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Backing rows. The constructor keeps the caller's list reference, so addData appends into
     * that same list object.
     */
    private ArrayList<TransInfo> mTransInfoList;
    private ArrayList<FundInfo> mZlPayFundList;
    /**
     * Notified when the body of a transaction row is tapped.
     */
    private ZlSingleFundHistoryAdapter.OnItemClickListener onItemClickListener;
    /**
     * Notified when the cancel label of a non-history row is tapped.
     */
    private ZlSingleFundHistoryAdapter.OnChildItemClickListener onChildItemClickListener;

    public ZlSingleFundHistoryAdapter(Context context, ArrayList<TransInfo> list,ZlSingleFundHistoryAdapter.OnItemClickListener onItemClickListener, ZlSingleFundHistoryAdapter.OnChildItemClickListener onChildItemClickListener) {
        mContext = context;
        mTransInfoList = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildItemClickListener = onChildItemClickListener;
    }

    /**
     * Stores the list and rebinds every row through notifyDataSetChanged.
     */
    public void setApkind(ArrayList<FundInfo> payFundList) {
        mZlPayFundList = payFundList;
        notifyDataSetChanged();
    }


    public void setNewData(ArrayList<TransInfo> list){
        // A null argument becomes an empty list, so the type and bind methods never see a null
        // list after this call.
        mTransInfoList = list==null?new ArrayList<>():list;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<TransInfo> list) {
        // Null or empty input is ignored without a refresh. Otherwise the rows are appended and
        // the whole list is redrawn, not just the inserted range.
        if(list == null || list.size() == 0){
            return;
        }else{
            mTransInfoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isPinnedPosition(int position) {
        // Only fund header rows, section type 1, stay pinned while scrolling.
        return getItemViewType(position)==1;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields placeholder type 3. It is checked first so that the get(position)
        // calls below are not reached.
        if(mTransInfoList.size()==0 ){
            return 3;
        }
        if(mTransInfoList.get(position).getSectionType() == 1){
            return 1;
        }
        if(mTransInfoList.get(position).getSectionType()==2){
            return 2;
        }
        if(mTransInfoList.get(position).getSectionType()==0){
            return 0;
        }
        if(mTransInfoList.get(position).getSectionType()==4){
            return 4;
        }
        if(mTransInfoList.get(position).getSectionType()==5){
            return 5;
        }
        // Any other section type, for example 7, falls through to the no-records placeholder.
        return 3;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch mirrors a getItemViewType value. For example, section type 2 inflates
        // module_adapter_section_history_2 into a TitleHolder, and the final else covers type 3.
        if(viewType == 1){
            return new ZlSingleFundHistoryAdapter.TopHolder(LayoutInflater.from(mContext).inflate(R.layout.module_adapter_top_history, parent, false));
        }else if(viewType == 2){
            return new ZlSingleFundHistoryAdapter.TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.module_adapter_section_history_2, parent, false));
        }else if(viewType == 0){
            return new ZlSingleFundHistoryAdapter.ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.module_adapter_process, parent, false));
        }else if(viewType == 4){
            return new ZlSingleFundHistoryAdapter.NotMoreDataHolder(LayoutInflater.from(mContext).inflate(R.layout.common_foot_view, parent, false));
        }else if(viewType == 5){
            return new ZlSingleFundHistoryAdapter.DividerHolder(LayoutInflater.from(mContext).inflate(R.layout.include_dividing_line_h8dp, parent, false));
        }
         else {
            return new ZlSingleFundHistoryAdapter.NotDataHolder(LayoutInflater.from(mContext).inflate(R.layout.module_adapter_not_data_history, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row is read before the type is checked, so every view type, including the footer and
        // divider, needs a TransInfo at this position.
        final  TransInfo info = mTransInfoList.get(position);
        if(getItemViewType(position) == 1){
            ZlSingleFundHistoryAdapter.TopHolder topHolder = (ZlSingleFundHistoryAdapter.TopHolder) holder;
            // Header text joins name and id, so a fund named A with id 001 shows "A(001)".
            topHolder.mTextTitle.setText((info.getFundName()+"("+info.getFundId()+")"));
        }else if(getItemViewType(position) == 2){
            ZlSingleFundHistoryAdapter.TitleHolder titleHolder = (ZlSingleFundHistoryAdapter.TitleHolder) holder;
            titleHolder.mTextTitle.setText(info.getTransType());
        }else if(getItemViewType(position) == 3){
            // Placeholder and footer text is fixed and ignores the row's fields.
            ZlSingleFundHistoryAdapter.NotDataHolder notDataHolder = (ZlSingleFundHistoryAdapter.NotDataHolder) holder;
            notDataHolder.mTextTitle.setText("暂无交易记录");
        }else if(getItemViewType(position) == 4){
            ZlSingleFundHistoryAdapter.NotMoreDataHolder notMoreDataHolder = (ZlSingleFundHistoryAdapter.NotMoreDataHolder) holder;
            notMoreDataHolder.mTextTitle.setText("暂无更多交易记录");
        }else if(getItemViewType(position)==0){
            ZlSingleFundHistoryAdapter.ContentHolder contentHolder = (ZlSingleFundHistoryAdapter.ContentHolder) holder;
            // The click reports the position passed to this bind, not the holder's current adapter
            // position.
            contentHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(v, position);
                    }
                }
            });
            // INVISIBLE hides the fund name but keeps its space in the shared process layout; the
            // fund name is shown in the type 1 header instead.
            contentHolder.tvFundName.setVisibility(View.INVISIBLE);
            contentHolder.tvState.setText(info.getTransStatus());
            CommonHelper.setTextColor(contentHolder.tvState, info.getApplySt());
            contentHolder.tvType.setText(info.getApkinddisplay());

            // Only rows not marked as history get a cancel label. History rows hide it with GONE,
            // which also removes its space.
            if(!info.isHistory()) {
                contentHolder.tvCancelState.setText("撤单");
                // Like the row click, this reports the bind-time position, here to the child
                // listener. It is attached even when the label is later disabled.
                contentHolder.tvCancelState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildItemClickListener != null) {
                            onChildItemClickListener.onChildItemClickListener(v, position);
                        }
                    }
                });

                // Cancelable rows get an enabled label in _4664a0. Other rows keep a visible but
                // disabled label in _9fa0a0.
                if(info != null && info.isCancelable()) {
                            contentHolder.tvCancelState.setEnabled(true);
                            contentHolder.tvCancelState.setTextColor(mContext.getResources().getColor(R.color._4664a0));
                    } else {
                            contentHolder.tvCancelState.setEnabled(false);
                            contentHolder.tvCancelState.setTextColor(mContext.getResources().getColor(R.color._9fa0a0));
                    }


            // Visibility is set in both branches because a holder may be reused from a row of the
            // other kind.
            contentHolder.tvCancelState.setVisibility(View.VISIBLE);
            }else {
                contentHolder.tvCancelState.setVisibility(View.GONE);
            }
            // The merchant name shows only when it is non-blank; otherwise GONE removes its line.
            if(StringUtils.isNotBlank(info.getMctname())) {
                contentHolder.tvMctName.setVisibility(View.VISIBLE);
                contentHolder.tvMctName.setText(info.getMctname());
            }else {
                contentHolder.tvMctName.setVisibility(View.GONE);
            }

            // Unlike the pending list, CANCEL here shows the amount in yuan. BONUS depends on the
            // dividend type: reinvested dividends (红利再投资) show shares, otherwise cash in yuan. A
            // null dividend type would throw.
            contentHolder.lblSubAmt.setText("");
            // The amount was cleared just above, so a kind with no branch here shows nothing
            // instead of text left by a reused holder.
            String strStatus = info.getTradebuystatus();   //交易状态
            if (strStatus.equalsIgnoreCase("BUY") || strStatus.equalsIgnoreCase("SUB") || strStatus.equalsIgnoreCase("ZYBSUB") || strStatus.equalsIgnoreCase("MIP")
                    || strStatus.equalsIgnoreCase("QUICK") || strStatus.equalsIgnoreCase("RETURNMONEY") || strStatus.equalsIgnoreCase("CANCEL")) {
                contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubAmt()) + "元");
            } else if (strStatus.equalsIgnoreCase("REDEEM") || strStatus.equalsIgnoreCase("ZYBREDEEM")) {
                contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubQty()) + "份");
            } else if (strStatus.equalsIgnoreCase("CONVERT")) {
                contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubQty()) + "份");
            }
            else if (strStatus.equalsIgnoreCase("BONUS")){
                if (info.getDividendtype().equalsIgnoreCase("红利再投资")) {
                    contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubQty()) + "份");
                }
                else{
                    contentHolder.lblSubAmt.setText(DoubleUtils.formatTotal(info.getSubAmt()) + "元");
                }
            }
            else if (strStatus.equalsIgnoreCase("MODIFYMELONMD")){
                contentHolder.lblSubAmt.setText("");

            }

            String strDate;
            // Apply time is preferred; when it is null, the acknowledgement date is formatted
            // instead.
            if (info.getApDtTm() != null) {
                strDate = DateUtils.formatLongDateTime2(info.getApDtTm());
            } else {
                strDate = DateUtils.formatLongDateTime2(info.getAckDt());
            }
            contentHolder.tvTime.setText(strDate);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is created or bound until data arrives.
        return mTransInfoList == null ? 0 : mTransInfoList.size();

    }

    /**
     * Header holder for view type 1, bound with the fund name and id.
     */
    static class TopHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        LinearLayout rootSectionView;

        public TopHolder(@NonNull View view) {
            super(view);
            mTextTitle = view.findViewById(R.id.fund_name_title);
            rootSectionView = view.findViewById(R.id.root_history_top_layout);
        }
    }

    /**
     * Section title holder for type 2, showing the row's transaction type text.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        ConstraintLayout rootSectionView;

        public TitleHolder(@NonNull View view) {
            super(view);
            mTextTitle = view.findViewById(R.id.time_title);
            rootSectionView = view.findViewById(R.id.root_history_section_layout);
        }
    }

    /**
     * Holder for the type 3 no-records placeholder.
     */
    static class NotDataHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;
        LinearLayout rootSectionView;

        public NotDataHolder(@NonNull View view) {
            super(view);
            mTextTitle = view.findViewById(R.id.tv_no_data);
            rootSectionView = view.findViewById(R.id.root_history_not_data_layout);
        }
    }

    /**
     * Holder for the type 4 no-more-records footer.
     */
    static class NotMoreDataHolder extends RecyclerView.ViewHolder {
        TextView mTextTitle;

        public NotMoreDataHolder(@NonNull View view) {
            super(view);
            mTextTitle = view.findViewById(R.id.not_more_data);
        }
    }

    /**
     * Transaction holder for type 0. It is built on the same module_adapter_process layout that
     * ZlProcessAdapter binds, with its views looked up once per holder.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView tvFundName;
        TextView tvMctName;
        TextView tvCancelState;
        TextView lblSubAmt;
        TextView tvState;
        TextView tvType;
        TextView tvTime;
        View dvLine;
        LinearLayout rootView;

        public ContentHolder(View itemView) {
            super(itemView);
            tvFundName = itemView.findViewById(R.id.tv_fund_name);
            tvMctName = itemView.findViewById(R.id.tv_mct_name);
            tvCancelState = itemView.findViewById(R.id.tv_can_state);
            lblSubAmt = itemView.findViewById(R.id.tv_money_process);
            tvState = itemView.findViewById(R.id.tv_process_state);
            tvType = itemView.findViewById(R.id.tv_trade_type);
            tvTime = itemView.findViewById(R.id.tv_time);
            dvLine =  itemView.findViewById(R.id.view_line);
            rootView = itemView.findViewById(R.id.root_process_item_layout);
        }
    }

    /**
     * Type 5 divider; it has no fields and nothing is bound to it.
     */
    static class DividerHolder extends RecyclerView.ViewHolder {

        public DividerHolder(@NonNull View view) {
            super(view);
        }
    }


    /**
     * Receives the tapped view and the bind-time row position when a transaction row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View v, int position);
    }


    /**
     * Receives the cancel label view and the bind-time position when a pending row's cancel label
     * is tapped.
     */
    public interface OnChildItemClickListener {
        void onChildItemClickListener(View v, int position);
    }

}
