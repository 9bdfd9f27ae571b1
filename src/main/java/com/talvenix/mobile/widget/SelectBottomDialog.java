/*
 * A bottom sheet that lists SelectBean entries in a RecyclerView and marks one selected row with
 * an icon. The adapter's bind callback shows the icon only where the row position equals
 * mSelectItemIndex. Tapping a row stores its position, rebinds all rows and reports the position
 * to the listener, but does not dismiss the dialog. setPosition preselects a row from outside.
 * show pins the window to the bottom at full screen width, using the setHeight value when it is
 * nonzero.
 */
package com.talvenix.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.AdapterFactory;
import com.talvenix.mobile.adapter.RecyclerViewAdapter;
import com.talvenix.mobile.adapter.RecyclerViewHolder;
import com.talvenix.mobile.adapter.RecyclerViewOneTypeAdapterHelper;
import com.talvenix.mobile.bean.SelectBean;

import java.util.List;

/**
 *
 * 底部弹出的选择Dialog
 */
public class SelectBottomDialog extends Dialog {
    private TextView mTvTitle;
    private TextView mTvCancel;
    private RecyclerView mRecyclerView;
    private RecyclerViewAdapter<SelectBean> mAdapter;
    private OnItemClickListener mListener;
    /**
     * -1 matches no position, so no icon shows until a tap or a setPosition call.
     */
    private int mSelectItemIndex = -1;
    /**
     * 0 leaves the window height unchanged in show().
     */
    private int height;

    public SelectBottomDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * themeResId is ignored; dialogStyle is always applied.
     */
    public SelectBottomDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.dialogStyle);
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_select);
        mTvTitle = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.rv);
        mTvCancel = findViewById(R.id.tv_cancel);
        initAdapter();
    }

    private void initAdapter() {
        Context context = getContext();
        mAdapter = AdapterFactory.singleTon().createOneTypeRvAdapter(context, new RecyclerViewOneTypeAdapterHelper<SelectBean>(R.layout.select_item) {
            @Override
            public void initViews(RecyclerViewHolder holder, int position, SelectBean selectBean) {
                // Holders are not recycled, so each row keeps the listener bound for its own
                // position.
                holder.setIsRecyclable(false);
                holder.getView(R.id.iv_select_icon, ImageView.class).setVisibility(mSelectItemIndex == position ? View.VISIBLE : View.GONE);
                // E.g. with row 0 selected, tapping row 2 sets the index to 2 and rebinds every
                // row: row 0 hides its icon and row 2 shows it. The caller must dismiss in
                // onItemClick if wanted.
                holder.setOnItemClickListener(v -> {
                    mSelectItemIndex = position;
                    mAdapter.notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                });
                holder.getView(R.id.tv_content, TextView.class).setText(selectBean.getSelectContent());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        setListener();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    private void setListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setSelectList(List<SelectBean> list) {
        // A null or empty list is ignored and the previous rows stay.
        if (list != null && list.size() > 0) {
            mAdapter.setList(list);
        }
    }

    /**
     * There is no bounds check; an out-of-range position simply shows no icon.
     */
    public void setPosition(int position) {
        this.mSelectItemIndex = position;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // The attributes are set after super.show and only when the window exists.
        super.show();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ZlApplication.getScreenWidth();
            if (height != 0)layoutParams.height = height;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = R.style.dialog_bottom_in_out;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Takes effect at the next show() call.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 点击事件监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
