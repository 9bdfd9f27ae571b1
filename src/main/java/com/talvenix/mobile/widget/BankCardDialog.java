/*
 * Bottom-anchored dialog that lists payment entries in a RecyclerView and marks the selected row
 * with an icon. The constructor inflates the layout, binds the views and installs a single-type
 * adapter. httpGetBankListInfo then requests entries, choosing the endpoint by the type string, so
 * setType and setServiceId must be called before it. setPayMode points the adapter at either the
 * online or the offline list, and getSelectCardInfo reads the current index from the list that
 * matches the pay mode. show sizes the list to at most five rows.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.AdapterFactory;
import com.talvenix.mobile.adapter.RecyclerViewAdapter;
import com.talvenix.mobile.adapter.RecyclerViewHolder;
import com.talvenix.mobile.adapter.RecyclerViewOneTypeAdapterHelper;
import com.talvenix.mobile.api.BuyModelAPI;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.util.DensityUtils;
import com.talvenix.mobile.util.ZlCommonUtils;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行账户
 */
public class BankCardDialog extends Dialog {

    /**
     * Online entries. Only the MIP response fills this list, and the adapter shows it whenever the
     * pay mode is not offline.
     */
    private List<PayListNameBean.DatalistBean> mList = new ArrayList<>();

    /**
     * Values compared against mPayMode. Since 0 is also the int default, a new dialog starts in
     * online mode.
     */
    private static final int PAY_ONLINE = 0;
    private static final int PAY_OFFLINE = 1;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_placeholder)
    TextView mTvPlaceholder;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.rv)
    RecyclerView mRv;


    /**
     * Height set on the list in show: the number of visible rows times 60dp.
     */
    private int mDefaultHeight;

    public static final String COMMONTYPE_BUY="0";
    public static final String COMMONTYPE_MIP="1";

    private int mTopHeight;
    private RecyclerViewAdapter<PayListNameBean.DatalistBean> mAdapter;

    private Context mContext;

    /**
     * 列表的点击事件
     */
    private OnClickFinishListener mListener;
    private String bankCardinfo;
    public static final int UIMODEL_BANK_CARD_LIST = 2;
    /**
     * Holds the constructor's payMode argument. Online rows show the selection icon only when this
     * equals UIMODEL_BIND_BANK_CARD_LIST (1).
     */
    private int mUIMode = UIMODEL_BIND_BANK_CARD_LIST;
    private static final int UIMODEL_BIND_BANK_CARD_LIST = 1;
    @BindView(R.id.rty_add_bank)
    RelativeLayout mRtyAddBank;

    //添加了标识类型：定投或者申购 0是申购1是定投
    private String mType;
    /**
     * 0:线上支付
     * 1：线下支付
     */
    private int mPayMode;
    /**
     * Stays null until getUserPayWay runs, so calling setPayMode(PAY_OFFLINE) before then hands
     * the adapter a null list.
     */
    private List<PayListNameBean.DatalistBean> mOfflineList;
    /**
     * Nothing in this class writes these indexes, so both stay at 0 and the first row counts as
     * selected.
     */
    private int mCurOnlineSelectIndex;
    private int mCurOfflineSelectIndex;
    private OnCardLoadFinishListener mLoadListener;
    private String mServiceid;

    public BankCardDialog(@NonNull Context context) {
        // The one-argument form uses UI mode 1, so the online selection icon can appear.
        this(context, R.style.dialogStyle, UIMODEL_BIND_BANK_CARD_LIST);
    }

    public BankCardDialog(@NonNull Context context, int payMode) {
        this(context, R.style.dialogStyle, payMode);
    }

    public BankCardDialog(@NonNull Context context, @StyleRes int themeResId, int payMode) {
        super(context, themeResId);
        // The payMode argument is stored as the UI mode here, not as mPayMode.
        mUIMode = payMode;
        mContext = context;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_choose_bank_card);
        // Binding has to follow setContentView so that the bound ids exist in the window, and mRv
        // is used right after it.
        ButterKnife.bind(this);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewOneTypeAdapterHelper<PayListNameBean.DatalistBean> adapterHelper = createAdapterHelper();
        mAdapter = AdapterFactory.singleTon().createOneTypeRvAdapter(mContext, adapterHelper);
        mRv.setAdapter(mAdapter);
    }

    public void hidePlaceHolder() {
        mTvPlaceholder.setVisibility(View.GONE);
    }

    public void showPlaceHolder() {
        mTvPlaceholder.setVisibility(View.VISIBLE);
    }


    /**
     * 创建银行卡列表适配器帮助类。
     *
     * @return 银行卡列表适配器帮助类。
     */
    private RecyclerViewOneTypeAdapterHelper<PayListNameBean.DatalistBean> createAdapterHelper() {
        return new RecyclerViewOneTypeAdapterHelper<PayListNameBean.DatalistBean>(R.layout.item_bank_card) {

            @Override
            public void initViews(RecyclerViewHolder holder, int position, PayListNameBean.DatalistBean data) {
                ImageView ivBankIcon = holder.getView(R.id.iv_bank_icon, ImageView.class);
                TextView bankName = holder.getView(R.id.tv_bank_name, TextView.class);
                ImageView ivArrow = holder.getView(R.id.iv_select_icon, ImageView.class);
                //该判断用来实现选中与否的图标
                boolean isShow = mPayMode == PAY_OFFLINE && position == mCurOfflineSelectIndex
                        || mPayMode == PAY_ONLINE && position == mCurOnlineSelectIndex
                            && mUIMode == UIMODEL_BIND_BANK_CARD_LIST;
                ivArrow.setVisibility(isShow ? View.VISIBLE : View.GONE);
                // The label comes from the entry of whatever list the adapter holds.
                bankName.setText(ZlCommonUtils.getPayNameLabel(mContext, data));
                // The bank icon is hidden for every row, so only the label and the selection icon
                // are visible.
                ivBankIcon.setVisibility(View.GONE);
            }
        };
    }
    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * 支付模式：0：在线支付  1；线下支付
     */
    public void setPayMode(int payMode) {
        mPayMode = payMode;
        // Only PAY_OFFLINE selects the offline list. Any other value, unknown ones included,
        // selects the online list.
        if (mPayMode == PAY_OFFLINE) {
            mAdapter.setList(mOfflineList);
        } else {
            mAdapter.setList(mList);
        }
    }

    /**
     * Returns null when the list for the current pay mode is null or empty. Otherwise it returns
     * the entry at that mode's selected index, which is 0 here.
     */
    public PayListNameBean.DatalistBean getSelectCardInfo() {
        PayListNameBean.DatalistBean datalistBean = null;
        if (mPayMode == PAY_OFFLINE) {
            //线下支付
            if (mOfflineList != null && !mOfflineList.isEmpty()) {
                datalistBean = mOfflineList.get(mCurOfflineSelectIndex);
            }
        } else {
            if (mList != null && !mList.isEmpty()) {
                datalistBean = mList.get(mCurOnlineSelectIndex);
            }
        }
        return datalistBean;
    }

    /**
     * 请求银行单信息
     */
    public void httpGetBankListInfo() {
        getUserPayWay();
    }

    /**
     * 设置银行列表
     */
    public void setList(List<PayListNameBean.DatalistBean> list) {
        mAdapter.setList(list);
    }

    /**
     * 设置servericeid 用来查看列表
     */
    public void setServiceId(String servericeId) {
        this.mServiceid = servericeId;
    }

    /**
     * 通过传入的类型
     * 判断是调用 申购的用户支付列表 还是 定投的支付列表
     */
    private void getUserPayWay() {
        // Created lazily so that both response handlers can clear it.
        if (mOfflineList == null) {
            mOfflineList = new ArrayList<>();
        }
        // equals is called on the stored type, so setType must have been given a non-null value
        // first. A type other than "0" or "1" sends no request at all.
        if (getType().equals(COMMONTYPE_MIP)) {
            BuyModelAPI.getUserPayWay(mServiceid,UserManager.getMctCustNo(),
                    new CommonBodyParserCallBack<PayListNameBean>() {

                        @Override
                        public void onError(Exception e) {
                            // Failures on this path go to the load listener. An unsuccessful
                            // response passes a null exception.
                            if (mLoadListener != null) {
                                mLoadListener.loadError(e);
                            }
                        }

                        @Override
                        public void onResponse(PayListNameBean bean) {
                            // Both lists are cleared only on a successful response.
                            if (isSuccessful()) {
                                // The offline list is emptied as well, so after this response only
                                // online entries remain. The adapter is then pointed at the online
                                // list and refreshed, even when the dialog is in offline mode.
                                mList.clear();
                                mOfflineList.clear();
                                List<PayListNameBean.DatalistBean> datalist = bean.getDatalist();
                                mList.addAll(datalist);
                                mAdapter.setList(mList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                onError(null);
                            }
                        }
                    });
        }else if(getType().equals(COMMONTYPE_BUY)){
            // The purchase path fills neither list and reports its result through mListener
            // instead.
            BuyModelAPI.getNewUserPayWay(mServiceid, UserManager.getMctCustNo(), new CommonBodyParserCallBack<PayListNameBean>() {
                @Override
                public void onError(Exception e) {
                    if (mListener != null) {
                        mListener.onError(e == null ? null : e.getMessage());
                    }
                }

                @Override
                public void onResponse(PayListNameBean payListNameBean) {
                    // This runs before the success check, so the offline list ends up empty
                    // whether or not the call succeeded.
                    mOfflineList.clear();
                    if (isSuccessful()) {
                        List<PayListNameBean.DatalistBean> list = payListNameBean.getDatalist();
                        // Nothing is reported when the listener has been removed or when the list
                        // is null or empty.
                        if (mListener != null && list != null && !list.isEmpty()) {
                            // Only the first entry is passed on.
                            mListener.onResponse(list.get(0));
                        }
                    }else{
                        // Routes to the onError above, which hands mListener the exception's
                        // message, or null.
                        onError(getFundException());
                    }
                }
            });
        }
    }

    /**
     * 移除点击事件的接口
     */
    public void removeClickListener() {
        mListener = null;
    }

    @Override
    public void show() {
        super.show();
        try {
            // The context is cast to Activity to record the owner. A non-Activity context makes
            // the cast fail, the exception is ignored, and sizing still goes ahead.
            setOwnerActivity((Activity) getContext());
        } catch (Exception e) {
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int i = ZlApplication.getScreenWidth();
            params.width = i;
            int size = mAdapter.getItemCount();
            // Rows are capped at 5. For example, 3 entries give 3 × 60dp, 8 entries give 5 × 60dp,
            // and 0 entries give a zero-height list. The count is read only here, so data that
            // arrives after show does not resize the list.
            int showChildCount = size < 5 ? size : 5;
            ViewGroup.LayoutParams layoutParams = mRv.getLayoutParams();
            mDefaultHeight = (layoutParams.height = showChildCount * (DensityUtils.dp2px(getContext(), 60)));
            mRv.setLayoutParams(layoutParams);
            // The attributes take effect only once they are set back on the window, which happens
            // after super.show().
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.dialog_bottom_in_out;
            window.setAttributes(params);
        }
    }

    public void setOnClickFinishListener(OnClickFinishListener listener) {
        mListener = listener;
    }

    public void setOnCardLoadFinishListener(OnCardLoadFinishListener loadFinishListener) {
        mLoadListener = loadFinishListener;
    }

    /**
     * onClickItem is not called inside this class. onResponse and onError carry the purchase-path
     * result.
     */
    public interface OnClickFinishListener {

        void onClickItem(PayListNameBean.DatalistBean data);

        
        void onResponse(PayListNameBean.DatalistBean response);

        void onError(String message);
    }

    /**
     * Used for errors on the MIP path. response is not invoked inside this class.
     */
    public interface OnCardLoadFinishListener {
        void response(List<BankCard> response);

        void loadError(Exception e);
    }
}
