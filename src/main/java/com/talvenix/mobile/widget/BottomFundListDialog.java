/*
 * Shows a bottom-anchored dialog with a single-select list of BottomBean rows in a RecyclerView.
 * The selected row is tracked by mSelectItemIndex: each bind compares it against the row position,
 * and clicks or setPosition change it and then redraw the whole list. Row clicks are passed on to
 * an optional listener. Disabled rows get grey text; they act like enabled rows when isGcBuy is
 * set, and otherwise only show their invalid description in a toast. show() resizes the window to
 * the screen width, applies an optional height and pins it to the bottom with a slide animation.
 */
package com.talvenix.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.AdapterFactory;
import com.talvenix.mobile.adapter.RecyclerViewAdapter;
import com.talvenix.mobile.adapter.RecyclerViewHolder;
import com.talvenix.mobile.adapter.RecyclerViewOneTypeAdapterHelper;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  底部弹出支持单选的列表对话框
 */
public class BottomFundListDialog extends Dialog {
    private View lltitle;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private RecyclerViewAdapter<BottomBean> mAdapter;
    /**
     * Position of the row drawn as selected. Any row whose position differs from it is drawn
     * unselected on each bind.
     */
    private int mSelectItemIndex = 11;
    private boolean isAddNewCard;
    private RelativeLayout mAddBankView;
    /**
     * Window height in pixels applied by show(). A value of 0 leaves the window's current height
     * untouched.
     */
    private int height;
    /**
     * When true, disabled rows keep the selection and click behaviour of enabled rows; only their
     * text is greyed.
     */
    private boolean isGcBuy;

    public BottomFundListDialog(@NonNull Context context, boolean isGcBuy) {
        super(context, R.style.dialogStyle);
        setCanceledOnTouchOutside(true);
        this.isGcBuy = isGcBuy;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_bottom_list);
        Context context = getContext();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        mAddBankView = (RelativeLayout) findViewById(R.id.rty_add_bank);
        lltitle = findViewById(R.id.dialog_title);

        // The title bar starts hidden; setTitleVisible(true) shows it.
        lltitle.setVisibility(View.GONE);

        mAdapter = AdapterFactory.singleTon().createOneTypeRvAdapter(context, new RecyclerViewOneTypeAdapterHelper<BottomBean>(R.layout.item_fund_bottom) {
            @Override
            public void initViews(RecyclerViewHolder holder, final int pos, BottomBean bean) {
                // The holder is marked non-recyclable, so the pos captured by the click lambdas
                // below stays tied to this row's view.
                holder.setIsRecyclable(false);
                holder.getView(R.id.tv_bank_name, TextView.class).setText(bean.getName());
                //控制是否禁用
                if (bean.isEnable()) {
                    holder.getView(R.id.rly_bank_item, RelativeLayout.class).setSelected(mSelectItemIndex == pos);
                    holder.setOnItemClickListener(v -> {
                        // The last row is never stored as the selection but is still reported. For
                        // example, with 4 items a click on pos 3 keeps the old index and still
                        // calls onItemClick(3).
                        if (pos != mAdapter.getItemCount() - 1) {
                            mSelectItemIndex = pos;
                        }
                        // A full redraw is needed so the previously selected row also loses its
                        // selected state.
                        mAdapter.notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.onItemClick(pos);
                        }
                    });
                } else {
                    holder.getView(R.id.tv_bank_name, TextView.class).setTextColor(Color.parseColor("#9fa0a0"));
                    if (isGcBuy){
                        holder.getView(R.id.rly_bank_item, RelativeLayout.class).setSelected(mSelectItemIndex == pos);
                        holder.setOnItemClickListener(v -> {
                            if (pos != mAdapter.getItemCount() - 1) {
                                mSelectItemIndex = pos;
                            }
                            mAdapter.notifyDataSetChanged();
                            if (mListener != null) {
                                mListener.onItemClick(pos);
                            }
                        });
                    }else {
                        // The description is read once at bind time. If it is null or empty, a
                        // click on the row does nothing.
                        String invalidDesc = bean.getInvalidDesc();
                        holder.setOnItemClickListener(v -> {
                            if (!TextUtils.isEmpty(invalidDesc)) {
                                ToastUtil.showShort(invalidDesc);
                            }
                        });
                    }
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(mAdapter);
        setListener();
    }

    private void setListener() {
        mIvBack.setOnClickListener(view -> dismiss());
    }

    /**
     * This field uses BottomListDialog's listener type, so setOnItemClickListener accepts that
     * type rather than the interface nested here.
     */
    private BottomListDialog.OnItemClickListener mListener;

    @Override
    public void show() {
        // The layout params are changed after super.show(), so every call re-applies the width,
        // height, gravity and animation.
        super.show();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ZlApplication.getScreenWidth();
            if (height != 0) {
                lp.height = height;
            }
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.dialog_bottom_in_out;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * The new height only takes effect on the next show().
     */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setTitle(CharSequence title) {
        // This writes into the custom title view instead of the window title. The text is visible
        // only after setTitleVisible(true).
        mTvTitle.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        if (visible) {
            lltitle.setVisibility(View.VISIBLE);
        } else {
            lltitle.setVisibility(View.GONE);
        }
    }

    public void setList(List<BottomBean> list) {
        mAdapter.setList(list);
    }

    /*设置付款方式的银行列表*/
    public void setPayMethodList(List<BottomBean> list) {
        List<BottomBean> listtmp = new ArrayList<>();
        listtmp.clear();
        // The beans are modified in place. A displayed bean is enabled and its description
        // cleared; a hidden bean is disabled and keeps its own description as the toast text. A
        // null list throws during iteration.
        for (BottomBean mlist : list) {
            if (mlist.getIsDisplay()) {
                mlist.setEnable(true);
                mlist.setInvalidDesc("");
            } else {
                mlist.setEnable(false);
                mlist.setInvalidDesc(mlist.getInvalidDesc());
            }
            listtmp.add(mlist);
        }
        mAdapter.setList(listtmp);
    }

    /**
     * Takes an adapter position, stores it and redraws so the matching row shows as selected.
     */
    public void setPosition(int positon) {
        mSelectItemIndex = positon;
        mAdapter.notifyDataSetChanged();
    }
    public void setOnItemClickListener(BottomListDialog.OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
