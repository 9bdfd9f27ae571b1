/*
 * Builds a dropdown filter list for history entries inside its own inner PopupWindow,
 * mPopupWindow, rather than showing the PopupWindow it extends. Callers need setList and
 * setPopupwindowLister first, then initDate to build the view and adapter, then showPopupwindow to
 * display it. Picking an item, or confirming a custom time range, goes through resetSelectData,
 * which closes the popup, reports the index and marks that single entry selected. The caller dims
 * the host Activity through setAlpha, and full opacity is restored whenever the popup is
 * dismissed.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.PopupWindowHistoryAdapter;
import com.talvenix.mobile.bean.HistoryFilterBean;
import com.talvenix.mobile.enums.EnumHistoryOrderType;

import java.util.ArrayList;

public class HistoryPopupwindow extends PopupWindow {

    private Context mContext;
    private  PopupWindow mPopupWindow;
    private PopupWindowHistoryAdapter popupWindowHistoryAdapter;
    private PopupwindowLister mPopupwindowLister;
    private ArrayList<HistoryFilterBean> mList;

    public void setPopupwindowLister(PopupwindowLister popupwindowLister) {
        mPopupwindowLister = popupwindowLister;
    }

    public HistoryPopupwindow(Context context) {
        this.mContext = context;
    }

    public void setList(ArrayList<HistoryFilterBean> list) {
        mList = list;
    }

    /**
     * The passed listener is wrapped: confirmTime forwards the range and then selects the last
     * entry as the custom time item, while dialogDismiss is forwarded from the popup's dismiss
     * listener, not from the adapter.
     */
    public void initDate(PopupWindowHistoryAdapter.TimePickSelectListener mTimePickSelectListener) {

        popupWindowHistoryAdapter = new PopupWindowHistoryAdapter(mContext, new PopupWindowHistoryAdapter.TimePickSelectListener() {
            @Override
            public void confirmTime(String startTime, String endTime) {
                // Reselection happens only when an outer listener exists; with three entries the
                // custom index is 3 - 1 = 2.
                if (mTimePickSelectListener != null) {
                    mTimePickSelectListener.confirmTime(startTime, endTime);
                    //用户选择时间后，设置选择为确定为自定义投资时间
                    resetSelectData(mList.size()-1);
                }
            }

            @Override
            public void dialogDismiss() {

            }
        });
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.module_history_type_list, null);
        RecyclerView rvFromIndexList = contentView.findViewById(R.id.rv_list);
        rvFromIndexList.setLayoutManager(new LinearLayoutManager(mContext));
        rvFromIndexList.setAdapter(popupWindowHistoryAdapter);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.module_hot_list_item_bg_normal));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes any dimming set via setAlpha, whatever caused the dismissal, including
                // resetSelectData.
                backgroundAlpha(1f);
                if (mTimePickSelectListener != null) mTimePickSelectListener.dialogDismiss();
            }
        });
        // mList must already be set by setList; a null list throws here.
        for (HistoryFilterBean bean : mList){
            popupWindowHistoryAdapter.addData(bean);
        }
        popupWindowHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            HistoryFilterBean historyFilterBean = mList.get(position);
            // Taps on the custom time item leave the selection unchanged; it becomes selected only
            // through confirmTime above.
            if (historyFilterBean.getFilterType() == EnumHistoryOrderType.TIME_TYPE &&
                    historyFilterBean.getTitle().equals(mContext.getString(R.string.custom_identify))) {
            } else {
                resetSelectData(position);
            }
        });
    }

    private void resetSelectData(int position){
        // Dismissing runs onDismiss, restoring alpha and calling dialogDismiss; mPopupwindowLister
        // has no null check, so it must be set before any selection.
        mPopupWindow.dismiss();
        mPopupwindowLister.popupwindowPosition(position);
        // Exactly one entry ends selected: choosing 2 in a four-item list leaves the flags false,
        // false, true, false.
        for (int i = 0; i < mList.size(); i++) {
            if (i == position) {
                mList.get(i).setSelected(true);
            } else {
                mList.get(i).setSelected(false);
            }
        }
        popupWindowHistoryAdapter.setNewData(mList);
    }
    @Override
    public void showAsDropDown(View anchor) {
        // This shows the outer PopupWindow, not mPopupWindow; showPopupwindow is the path that
        // displays the built list.
        super.showAsDropDown(anchor);
    }

    public interface PopupwindowLister {
        void popupwindowPosition(int position);
    }

    public void setAlpha(float alpha) {
        backgroundAlpha(alpha);
    }

    public void showPopupwindow(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    private void backgroundAlpha(float alpha) {
        // mContext must be an Activity; alpha 1f is fully opaque and smaller values dim the whole
        // window.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
