/*
 * Shows a checkable list of risk-assessment options from a caller-supplied list of CheckBoxBean,
 * and the beans' check flags are the state that binding reads. A tap on a row's layout flips its
 * box and records the result in both the bean and a position-keyed map. It then tells the optional
 * listener which position was tapped. refreshAllBox sets every option at once, and checkAllBox
 * reports whether all of them are checked.
 */
package com.talvenix.mobile.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.CheckBoxBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description ：风险评测Adapter
 */

public class CheckRvAdapter extends RecyclerView.Adapter<CheckRvAdapter.CheckHolder> {
    private ArrayList<CheckBoxBean> riskDes;

    /**
     * A checked position maps to true. A tap that unchecks a row removes its key, while
     * refreshAllBox(false) stores false for each position, so a missing key and false both mean
     * unchecked.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    private CheckRvAdapter.ViewItemClickListener clickListener;

    public void setItemClickListener(ViewItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CheckRvAdapter(ArrayList<CheckBoxBean> riskDes) {
        this.riskDes = riskDes;
    }

    /**
     * Rewrites every bean and every map entry to the same state, then redraws all rows. On an
     * empty list it only clears the map.
     */
    public void refreshAllBox(boolean isCheck) {
        map.clear();
        for (int i = 0; i < riskDes.size(); i++) {
            riskDes.get(i).setCheck(isCheck);
            map.put(i, isCheck);
        }
        notifyDataSetChanged();
    }

    @Override
    public CheckRvAdapter.CheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gc_check_item, parent, false);
        return new CheckRvAdapter.CheckHolder(v);
    }

    @Override
    public void onBindViewHolder(final CheckRvAdapter.CheckHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        final CheckBoxBean checkBoxBean = riskDes.get(position);
        holder.checkBox.setChecked(checkBoxBean.getCheck());
        holder.checkBox.setText(checkBoxBean.getContent());
        holder.checkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click lands on the surrounding layout, so the box is toggled here, and its
                // new state is then copied to the map and to the bean.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()) {
                    map.put(position, true);
                } else {
                    map.remove(position);
                }
                checkBoxBean.setCheck(holder.checkBox.isChecked());
                resetItemCheck(position, checkBoxBean);
                if (null != clickListener) {
                    clickListener.clickViewItem(position);
                }

            }
        });

    }

    /**
     * Stores the bean back at its index. The bean came from riskDes.get(position) at bind time.
     */
    private void resetItemCheck(int position, CheckBoxBean checkBoxBean) {
        riskDes.set(position, checkBoxBean);
    }

    @Override
    public int getItemCount() {
        return riskDes.size();
    }

    /**
     * Holds the check box and the clickable row layout, both found by id in the item view.
     */
    public static class CheckHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public View checkLayout;

        public CheckHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.risk_ck);
            checkLayout = itemView.findViewById(R.id.gc_check_layout);
        }
    }

    public interface ViewItemClickListener {
        void clickViewItem(int position);
    }

    /**
     * 判断是否全部勾选（列表为空时返回false）
     */
    public boolean checkAllBox() {
        boolean checkItem = false;
        // The first unchecked item returns false at once. For example, flags [true, true] return
        // true, while [true, false] returns false at the second item.
        for (CheckBoxBean checkBoxBean : riskDes) {
            if (checkBoxBean.getCheck()) {
                checkItem = true;
            } else {
                return false;
            }
        }
        return checkItem;
    }
}
