/*
 * Shows a risk-confirmation dialog listing thirteen checkable risk statements, with the string set
 * chosen by isGc, and keeps its confirm button disabled until adapter.checkAllBox() returns true.
 * The constructor fills riskDes before inflating the layout, because initView hands that list to
 * CheckRvAdapter. Item clicks and the header checkbox both go through resetOkBtn, which updates
 * the button and also writes the header state, so the two listeners feed each other. Callers use
 * Builder to attach an OnSubmitListener, which gets cancel=false from the confirm button and
 * cancel=true from the close icon, each followed by dismissal.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.CheckRvAdapter;
import com.talvenix.mobile.bean.CheckBoxBean;

import java.util.ArrayList;

/**
 * 高风险弹窗
 */
public class GcRemindDialog extends Dialog {
    //是否是高风险点击跳转的弹窗
    private boolean isGc;
    //风险描述
    private ArrayList<CheckBoxBean> riskDes;
    //是否选中全部
    private CheckBox checkAllCk;
    //展示风险
    private RecyclerView checkListRv;
    //确认按钮
    private Button okBtn;
    //适配器
    private CheckRvAdapter adapter;
    private Context mContext;

    /**
     * 监听事件
     */
    private OnSubmitListener mSubmitListener;

    /**
     * Public entry point; it always applies R.style.dialogStyle as the theme.
     */
    public GcRemindDialog(boolean isGc, Context mContext) {
        this(isGc, mContext, R.style.dialogStyle);
    }

    private GcRemindDialog(boolean isGc, Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.isGc = isGc;
        this.mContext = mContext;
        // Order matters: initData must build riskDes before init creates the adapter from it.
        initData();
        init();
    }

    public interface OnSubmitListener {
        /**
         * cancel is true only for the close icon and false for the confirm button.
         */
        void onSubmit(View view, boolean cancel);
    }

    public CheckRvAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void show() {
        super.show();
        try {
            // A non-Activity context makes this cast throw ClassCastException, which is swallowed,
            // so the owner activity stays unset and the resizing below still runs.
            Activity activity = (Activity) this.getContext();
            this.setOwnerActivity(activity);
        } catch (Exception e) {
        }
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Width is 85% of the screen width, truncated to int, so a 1080 px wide display gives 918
        // px; the height is left as it was.
        lp.width = (int) (d.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
    }

    private void initData() {
        riskDes = new ArrayList<>();
        // Both branches add thirteen unchecked entries, so the list size does not depend on isGc;
        // only the strings differ.
        if (isGc) {
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail1)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail2)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail3)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail4)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail5)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail6)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail7)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail8)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail9)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail10)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail11)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail12)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.gc_risk_ck_detail13)));

        } else {
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail1)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail2)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail3)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail4)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail5)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail6)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail7)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail8)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail9)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail10)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail11)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail12)));
            riskDes.add(new CheckBoxBean(false, mContext.getString(R.string.buy_risk_ck_detail13)));
        }
    }

    private void init() {
        setContentView(R.layout.dialog_gc_remind);
        initView();
    }

    private void initView() {
        checkAllCk = findViewById(R.id.check_all_ck);
        if (isGc) {
            checkAllCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Because resetOkBtn calls setChecked, unchecking one item re-enters this
                    // listener: the item click passes false, the header flips to false, this runs
                    // with b false, and since checkAllBox() is then false the guard leaves the
                    // other items checked.
                    resetOkBtn(b);
                    // Clearing the items only follows the header when every item is still checked.
                    if (b || adapter.checkAllBox()) adapter.refreshAllBox(b);
                }
            });
        }else {
            // In the purchase variant the box image is removed and the view disabled, so it serves
            // only as a text heading that setTitleTips can change.
            checkAllCk.setButtonDrawable(null);
            checkAllCk.setEnabled(false);
        }

        checkListRv = findViewById(R.id.check_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        checkListRv.setLayoutManager(layoutManager);
        adapter = new CheckRvAdapter(riskDes);
        // Each item click recomputes whether all boxes are checked and pushes that result into
        // both the button and the header.
        adapter.setItemClickListener(new CheckRvAdapter.ViewItemClickListener() {
            @Override
            public void clickViewItem(int position) {
                //点击每一个item重新调整ok的颜色
                resetOkBtn(adapter.checkAllBox());
            }
        });
        checkListRv.setAdapter(adapter);
        okBtn = findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, and the dialog is dismissed even when no
                // listener was set.
                if (mSubmitListener != null) mSubmitListener.onSubmit(view, false);
                dismiss();
            }
        });
        // Starts disabled; this must come after okBtn is looked up and adapter is created, since
        // resetOkBtn uses okBtn and the header listener it can fire uses adapter.
        resetOkBtn(false);
        findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubmitListener != null) mSubmitListener.onSubmit(v, true);
                dismiss();
            }
        });
    }

    /**
     * 单独设置提示文字
     */
    public void setTitleTips(String str) {
        if (checkAllCk != null) checkAllCk.setText(str);
    }

    private void resetOkBtn(boolean isCheck) {
        // true enables the button with the upload background, false disables it with the default
        // one; the header is set to match, which fires its listener in the high-risk variant
        // whenever its state changes.
        if (isCheck) {
            okBtn.setEnabled(true);
            okBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_commit_upload));
        } else {
            okBtn.setEnabled(false);
            okBtn.setBackground(mContext.getResources().getDrawable(R.drawable.bg_commit_default));
        }
        checkAllCk.setChecked(isCheck);
    }

    public static class Builder {

        /**
         * The dialog is created eagerly, so the setters write straight into it.
         */
        private GcRemindDialog dialog;

        /**
         * 告知对应dialog属于高风险或者是购买的弹窗
         */
        public Builder(boolean isGc, Context mContext) {
            dialog = new GcRemindDialog(isGc, mContext);
        }

        public GcRemindDialog show() {
            dialog.show();
            return dialog;
        }

        public Builder setOnSubmitListener(OnSubmitListener listener) {
            // The nested class writes the private field directly; setting it after show still
            // works because the click handlers read the field at click time.
            dialog.mSubmitListener = listener;
            return this;
        }
    }
}
