/*
 * A bottom-anchored choice dialog with up to three rows, each with its own check image. The mode
 * given to the constructor (bank, tax, identity or reason) decides the title, the row labels and
 * the string sent back. The constructor inflates the layout and binds the views. The caller then
 * calls comeFrom(select) to fill the labels and pre-check a row, and setFinishLister to receive
 * the choice. A click on a row moves the check mark, passes that mode's string to the listener and
 * dismisses the dialog; the back icon only dismisses.
 */
package com.talvenix.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;

public class PeopleTypeDialog extends Dialog {

    /**
     * Callback that receives the localized label string of the row the user picked.
     */
    public interface selectLister {
        void selectItem(String people);
    }

    @BindView(R.id.tv_dialog_name)
    TextView mTvDialogName;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_click)
    ImageView mIvClick;
    @BindView(R.id.rl_china)
    RelativeLayout mRlChina;
    @BindView(R.id.iv_click2)
    ImageView mIvClick2;
    @BindView(R.id.rl_no_china)
    RelativeLayout mRlNoChina;
    @BindView(R.id.iv_click3)
    ImageView mIvClick3;
    @BindView(R.id.rl_china_and_other)
    RelativeLayout mRlChinaAndOther;
    private selectLister mSelectLister;

    /**
     * Must be called before any row can be clicked, since the do* methods call the listener
     * without a null check.
     */
    public void setFinishLister(selectLister lister) {
        mSelectLister = lister;
    }

    private Context mContext;

    //2是是否有纳税人识别号 3是 填写人身份 4是填写有无纳税义务原因
    public static final int COME_FROM_BANK = 1;
    /**
     * Mode values compared against mUMODE. Only bank mode leaves the third row's visibility as the
     * layout defines it; the other three modes hide it in comeFrom.
     */
    public static final int COME_FROM_TAX = 2;
    public static final int COME_FROM_IDENDITY = 3;
    public static final int COME_FROM_REASON = 4;
    @BindView(R.id.tv_other_country)
    TextView mTvOtherCountry;

    /**
     * Ids are routed here by the generated binding. Each row click reports first and then
     * dismisses, so the listener runs while the dialog is still showing.
     */
    @OnClick({R.id.iv_back, R.id.rl_china, R.id.rl_no_china, R.id.rl_china_and_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.rl_china_and_other:
                // The mode is passed but this row sends the same string in every mode. In practice
                // it is reachable only in bank mode, because the other modes hide it.
                doChinaAndOther(mUMODE);
                dismiss();
                break;
            case R.id.rl_no_china:
                doOtherCountry(mUMODE);
                dismiss();
                break;
            case R.id.rl_china:
                doChina(mUMODE);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void doChinaAndOther(int UMODE) {
        mIvClick.setVisibility(View.GONE);
        mIvClick2.setVisibility(View.GONE);
        mIvClick3.setVisibility(View.VISIBLE);
        mSelectLister.selectItem(mContext.getString(R.string.module_people_type_china_other_people));
    }

    /**
     * Checks the second row, then picks the string by mode; for example mode 2 sends
     * module_people_type_not. For a mode outside 1 to 4 the check mark still moves but the
     * listener is not called.
     */
    private void doOtherCountry(int UMODE) {
        mIvClick.setVisibility(View.GONE);
        mIvClick3.setVisibility(View.GONE);
        mIvClick2.setVisibility(View.VISIBLE);
        if (UMODE == COME_FROM_BANK) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_no_china_people));
        } else if (UMODE == COME_FROM_TAX) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_not));
        } else if (UMODE == COME_FROM_IDENDITY) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_other_people));

        } else if (UMODE == COME_FROM_REASON) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_people_tax_no_reason2));
        }
    }

    /**
     * Mirror of doOtherCountry for the first row; for example mode 3 sends
     * module_people_type_myself.
     */
    private void doChina(int UMODE) {
        mIvClick3.setVisibility(View.GONE);
        mIvClick2.setVisibility(View.GONE);
        mIvClick.setVisibility(View.VISIBLE);
        if (UMODE == COME_FROM_BANK) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_china_people));
        } else if (UMODE == COME_FROM_TAX) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_ok));
        } else if (UMODE == COME_FROM_IDENDITY) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_myself));
        } else if (UMODE == COME_FROM_REASON) {
            mSelectLister.selectItem(mContext.getString(R.string.module_people_type_people_tax_no_reason1));
        }
    }

    /**
     * select is a row index whose meaning depends on the mode (taxStyle inverts it). Views are
     * bound in the constructor, so this can be called any time after construction.
     */
    public void comeFrom(int select) {
        if (mUMODE == COME_FROM_BANK) {
            bankStyle(select);
        } else if (mUMODE == COME_FROM_TAX) {
            taxStyle(select);
        } else if (mUMODE == COME_FROM_IDENDITY) {
            idendity(select);
        } else if (mUMODE == COME_FROM_REASON) {
            reason(select);
        }
    }

    /**
     * Reuses the first two rows' text views for the two reason strings, which are the same strings
     * doChina and doOtherCountry send in this mode.
     */
    private void reason(int i) {
        isSelect(i);
        mTvDialogName.setText(mContext.getString(R.string.module_people_type_tax_provide));
        mRlChinaAndOther.setVisibility(View.GONE);
        mTvChina.setText(mContext.getString(R.string.module_people_type_people_tax_no_reason1));
        mTvOtherCountry.setText(mContext.getString(R.string.module_people_type_people_tax_no_reason2));
    }

    /**
     * 0 checks the first row and 1 the second; any other value clears both. The third check image
     * is never touched here.
     */
    private void isSelect(int i) {
        if (i == 0) {
            mIvClick2.setVisibility(View.GONE);
            mIvClick.setVisibility(View.VISIBLE);
        } else if (i == 1) {
            mIvClick.setVisibility(View.GONE);
            mIvClick2.setVisibility(View.VISIBLE);
        } else {
            mIvClick.setVisibility(View.GONE);
            mIvClick2.setVisibility(View.GONE);
        }
    }

    private void idendity(int i) {
        isSelect(i);
        mTvDialogName.setText("填写人身份");
        mRlChinaAndOther.setVisibility(View.GONE);
        mTvChina.setText(mContext.getString(R.string.module_people_type_myself));
        mTvOtherCountry.setText(mContext.getString(R.string.module_people_type_other_people));
    }

    /**
     * Inverts the index: select 1 gives temp 0, so the first ("ok") row is checked. Select 0, or
     * any other value, gives temp 1, so the second ("not") row is checked.
     */
    private void taxStyle(int i) {
        int temp = 0;
        if (i == 1) {
            temp = 0;
        } else {
            temp = 1;
        }
        isSelect(temp);
        mTvDialogName.setText("能否提供纳税人识别号");
        mRlChinaAndOther.setVisibility(View.GONE);
        mTvChina.setText(mContext.getString(R.string.module_people_type_ok));
        mTvOtherCountry.setText(mContext.getString(R.string.module_people_type_not));
    }

    /**
     * Handles three states, since bank mode keeps the third row. Every value other than 0 or 1
     * checks the third row.
     */
    private void bankStyle(int i) {
        if (i == 0) {
            mIvClick2.setVisibility(View.GONE);
            mIvClick.setVisibility(View.VISIBLE);
            mIvClick3.setVisibility(View.GONE);

        } else if (i == 1) {
            mIvClick.setVisibility(View.GONE);
            mIvClick2.setVisibility(View.VISIBLE);
            mIvClick3.setVisibility(View.GONE);

        } else {
            mIvClick.setVisibility(View.GONE);
            mIvClick2.setVisibility(View.GONE);
            mIvClick3.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.tv_china)
    TextView mTvChina;
    /**
     * Defaults to bank mode, but every constructor overwrites it.
     */
    private int mUMODE = 1;

    /**
     * setContentView must run before ButterKnife.bind, otherwise the bound ids cannot be found in
     * the window.
     */
    protected PeopleTypeDialog(Context context, @StyleRes int themeResId, int UMODE) {
        super(context, themeResId);
        mContext = context;
        mUMODE = UMODE;
        setContentView(R.layout.module_dialog_people_type);
        ButterKnife.bind(this);
    }

    public PeopleTypeDialog(Context context) {
        this(context, R.style.dialogStyle, COME_FROM_BANK);
    }

    public PeopleTypeDialog(Context context, int UMODE) {
        this(context, R.style.dialogStyle, UMODE);
    }

    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.windowAnimations = R.style.dialog_bottom_in_out;
        window.setAttributes(attributes);
    }
}
