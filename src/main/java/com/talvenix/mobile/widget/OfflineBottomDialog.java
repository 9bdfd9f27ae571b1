/*
 * Shows a bottom-anchored single-choice list that marks the selected row with an icon. The
 * constructor inflates the layout and builds a one-row-type adapter in init. setOfflineList fills
 * the adapter with two options read from string resources, and show pins the window to the bottom
 * at full screen width. Tapping a row moves the mark, redraws every row and passes the position to
 * the listener without dismissing; the back icon dismisses the dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.AdapterFactory;
import com.talvenix.mobile.adapter.RecyclerViewAdapter;
import com.talvenix.mobile.adapter.RecyclerViewHolder;
import com.talvenix.mobile.adapter.RecyclerViewOneTypeAdapterHelper;
import com.talvenix.mobile.bean.BottomBean;

import java.util.ArrayList;
import java.util.List;

public class OfflineBottomDialog extends Dialog {

    private TextView mTvTitle;
    private ImageView mIvBack;
    /**
     * Window height in pixels, read only in show; 0 keeps the layout's height.
     */
    private int height;
    private RecyclerViewAdapter<BottomBean> mAdapter;
    private OnItemClickListener mListener;
    private RelativeLayout mAddBankView;
    /**
     * -1 means no row has been selected yet.
     */
    private int mSelectItemIndex = -1;
    /**
     * Once true, no row is picked automatically any more, so a later -1 leaves nothing marked.
     */
    private boolean setSelectChecked = false;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OfflineBottomDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        // Stored before init runs; setOfflineList later uses it to read the option strings.
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        init();
    }

    private Context context;

    private void init() {
        setContentView(R.layout.dialog_bottom_list);
        Context context = getContext();
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        RecyclerView rv = findViewById(R.id.rv);
        mAddBankView = findViewById(R.id.rty_add_bank);
        mAddBankView.setVisibility(View.GONE);
        mAdapter = AdapterFactory.singleTon().createOneTypeRvAdapter(context, new RecyclerViewOneTypeAdapterHelper<BottomBean>(R.layout.item_offline_tips) {
            @Override
            public void initViews(RecyclerViewHolder holder, int position, BottomBean item) {
                holder.setIsRecyclable(false);
                holder.getView(R.id.tv_bank_name, TextView.class).setText(item.getName());
                // The first row bound while nothing is selected becomes the selection, and this
                // happens only once per dialog.
                if (mSelectItemIndex == -1 && !setSelectChecked) {
                    setSelectChecked = true;
                    mSelectItemIndex = position;
                }
                holder.getView(R.id.iv_select_icon, ImageView.class).setVisibility(mSelectItemIndex == position ? View.VISIBLE : View.GONE);
                // notifyDataSetChanged rebinds every row, so the icon is hidden on the old row and
                // shown on the tapped one. Example: tapping row 1 while row 0 is selected moves
                // the icon from row 0 to row 1.
                holder.setOnItemClickListener(view -> {
                    mSelectItemIndex = position;
                    mAdapter.notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                });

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
     * Must be called before show, since the value is only read there.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mTvTitle.setText(title);
    }

    /**
     * Overrides the selection and redraws. Calling it with a value other than -1 before the list
     * first binds prevents the automatic choice of the first bound row.
     */
    public void setPosition(int position) {
        this.mSelectItemIndex = position;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the adapter data with two entries, confirm then cancel, each with an empty second
     * value.
     */
    public void setOfflineList() {
        List<BottomBean> list = new ArrayList<>();
        list.clear();
        list.add(new BottomBean(context.getResources().getString(R.string.offline_confirm), ""));
        list.add(new BottomBean(context.getResources().getString(R.string.offline_cancel), ""));
        mAdapter.setList(list);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ZlApplication.getScreenWidth();
            // A zero height leaves lp.height untouched, so the layout's height applies.
            if (0 != height) {
                lp.height = height;
            }
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.dialog_bottom_in_out;
            window.setAttributes(lp);
        }
    }
}
