/*
 * Shows a list of payment methods or funds in a dialog docked to the bottom of the screen, with a
 * title, a back icon and an optional add-new-card row. Each public set…List method turns one kind
 * of source bean list into BottomBean rows and hands them to a single RecyclerView adapter built
 * in init. The row binder reads each bean's display and enable flags to decide whether the check
 * icon shows and whether a tap selects the row or only shows toasts. mSelectItemIndex is shared by
 * the setters and the binder, and a tap on an enabled row updates it, redraws every row and
 * reports the position to the listener. Callers fill the list and set the height before show(),
 * which stretches the window to the screen width.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.talvenix.mobile.bean.NewPayNameListBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.GlideUtils;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends Dialog {

    private TextView mTvTitle;
    private ImageView mIvBack;
    private RecyclerViewAdapter<BottomBean> mAdapter;
    private int height;
    private OnItemClickListener mListener;
    private RelativeLayout mAddBankView;
    private TextView mTvAddNewCard;

    /**
     * Set by setAddNewCard or setGCAddNewCard and read back by isAddNewCard(). It mirrors whether
     * the add-card row is visible.
     */
    private boolean isAddNewCard ;
    /**
     * Set only by the two-argument constructor. When true, a tap on a disabled row adds one more
     * toast, and setZYBPayNameList also applies the display flag to non-card rows.
     */
    private boolean isZYB = false;
    //选中的item
    private int mSelectItemIndex = -1;
    /**
     * One-shot latch for the automatic default pick. Nothing shown clears it, so the automatic
     * pick happens at most once per dialog instance. Later selections come only from taps,
     * setSelectPosition, setPosition or setGcPayNameList.
     */
    private boolean setSelectChecked = false;
    /**
     * Holds the constructor argument and is used for strings and colours in setGCAddNewCard. init
     * uses getContext() instead.
     */
    private Context mContext;

    /**
     * Single-argument form: isZYB stays false.
     */
    public BottomListDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        this.setCanceledOnTouchOutside(true);
        mContext = context;
        init();
    }

    public BottomListDialog(@NonNull Context context,boolean bool) {
        super(context, R.style.dialogStyle);
        isZYB = bool ;
        mContext = context;
        this.setCanceledOnTouchOutside(true);
        init();
    }


    /**
     * Must run from a constructor because every setter and show() use the views and adapter
     * assigned here. It inflates the layout, looks up the views, builds the one adapter and binds
     * the back icon.
     */
    private void init() {
        setContentView(R.layout.dialog_bottom_list);
        final Context context = getContext();
        mTvTitle = (TextView) this.findViewById(R.id.tv_title);
        mIvBack = (ImageView) this.findViewById(R.id.iv_back);
        RecyclerView rv = findViewById(R.id.rv);
        mAddBankView = (RelativeLayout) findViewById(R.id.rty_add_bank);
        mTvAddNewCard = (TextView) findViewById(R.id.tv_add_new_card);
        mAdapter = AdapterFactory.singleTon()
                .createOneTypeRvAdapter(context, new RecyclerViewOneTypeAdapterHelper<BottomBean>(R.layout.item_bank_card) {
                    @Override
                    public void initViews(final RecyclerViewHolder holder, final int position, final BottomBean bean) {
                        // Turning off holder recycling keeps visibility changes made to one row's
                        // views, such as a hidden icon or description, from showing up on another
                        // row during scrolling. The cost is that rows are not reused.
                        holder.setIsRecyclable(false);
                        // A display value of 0 hides the check icon and also disables the bean
                        // itself. Because of that, the click code further down installs the
                        // toast-only handler for this row.
                        if (bean.getDisplay() == 0){
                            bean.setEnable(false);
                            holder.getView(R.id.iv_select_icon, ImageView.class).setVisibility(View.GONE);
                        } else {
                            // 未指定选中项时默认选中第一个可显示的项
                            if (mSelectItemIndex == -1 && !setSelectChecked) {
                                setSelectChecked = true;
                                mSelectItemIndex = position;
                            }
                            // Only the row whose position equals mSelectItemIndex shows the check
                            // icon. Redraws triggered by notifyDataSetChanged move it.
                            holder.getView(R.id.iv_select_icon, ImageView.class).setVisibility(mSelectItemIndex == position ? View.VISIBLE : View.GONE);
                        }
                        ImageView ivIcon = holder.getView(R.id.iv_bank_icon, ImageView.class);
                       // Icon source order: a non-zero resource id wins, then a non-empty URL, and
                       // otherwise the icon is hidden. Any exception from image loading is printed
                       // and the rest of the row still binds.
                       try{
                           if(bean.getResId() != 0){
                               GlideUtils.setBitmapFromResource(context, bean.getResId(), ivIcon);

                           }else if(!TextUtils.isEmpty(bean.getImgUrl())){
                               GlideUtils.setBitmapFromUrl(context, bean.getImgUrl(), ivIcon);
                           }else {
                               ivIcon.setVisibility(View.GONE);
                           }

                       }catch (Exception e){
                           e.printStackTrace();
                       }

                        holder.getView(R.id.tv_bank_name, TextView.class).setText(bean.getName());
                        if (TextUtils.isEmpty(bean.getSubName())) {
                            holder.getView(R.id.tv_bank_des, TextView.class).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_bank_des, TextView.class).setText(bean.getSubName());
                            holder.getView(R.id.tv_bank_des, TextView.class).setVisibility(View.VISIBLE);
                        }

                        if(TextUtils.isEmpty(bean.getCenterTitle())){
                            holder.getView(R.id.tv_center_name, TextView.class).setVisibility(View.GONE);
                        }else {
                            holder.getView(R.id.tv_center_name, TextView.class).setText(bean.getCenterTitle());
                            holder.getView(R.id.tv_center_name, TextView.class).setVisibility(View.VISIBLE);
                            // A centre title hides the check icon even on the selected row,
                            // overriding the choice made above.
                            holder.getView(R.id.iv_select_icon,ImageView.class).setVisibility(View.GONE);
                        }

                        // Disabled rows get grey text and a click handler that never changes the
                        // selection or calls the listener. Each failing check shows its own toast,
                        // so one tap can show several in a row.
                        if (!bean.isEnable()) {
                            holder.getView(R.id.tv_bank_name, TextView.class).setTextColor(Color.parseColor("#9fa0a0"));
                            holder.setOnItemClickListener(v -> {
                                if (!bean.isCanPayOffline()) {
                                    ToastUtil.showShort(R.string.not_allow_buy);
                                }
                                if(!bean.isEnoughAmount()){
                                    ToastUtil.showShort(R.string.xjb_not_enough);
                                }
                                String invalidDesc = bean.getInvalidDesc();
                                if(!TextUtils.isEmpty(invalidDesc)){
                                    ToastUtil.showShort(invalidDesc);
                                }
                                if(isZYB){
                                    ToastUtil.showShort(R.string.zyb_not_allow_buy);
                                }
                            });

                        } else {
                            // An enabled tap stores the adapter position and redraws all rows so
                            // the check icon moves. Only then is the listener, if one is set, told
                            // the same position.
                            holder.setOnItemClickListener(v -> {
                                mSelectItemIndex = position;
                                mAdapter.notifyDataSetChanged();
                                if (mListener != null) {
                                    mListener.onItemClick(position);
                                }
                            });
                        }

                    }
                }

                );

        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(mAdapter);

        setListener();
    }

    public boolean isAddNewCard() {
        return isAddNewCard;
    }

    /**
     * Shows or hides the add-card row, but installs the click handler either way. A tap records an
     * analytics event with fundId and starts AddBankCardActivity from the given activity. The
     * dialog is not dismissed here.
     */
    public void setAddNewCard(boolean addNewCard, final Activity activity, final String fundId) {
        isAddNewCard = addNewCard;
        mAddBankView.setVisibility( isAddNewCard? View.VISIBLE : View.GONE);
        mAddBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorAnalyticsManager.trackStartBindCard(activity, "添加新卡支付", fundId);
                activity.startActivity(new Intent(activity, AddBankCardActivity.class));
            }
        });
    }

    /**
     * Same as setAddNewCard, except for the row label. With is_use_gc false it shows a single
     * string. Otherwise two strings are joined through StringUtils.getSpannableString with the
     * colour resource passed in.
     */
    public void setGCAddNewCard(boolean addNewCard,boolean is_use_gc,final Activity activity,
                                final String fundId) {
        isAddNewCard = addNewCard;
        mAddBankView.setVisibility( isAddNewCard? View.VISIBLE : View.GONE);
        if(!is_use_gc){
            mTvAddNewCard.setText(mContext.getString(R.string.use_new_card_s));
        }else{
            String content = mContext.getResources().getString(R.string.use_new_card);
            String sec_content = mContext.getResources().getString(R.string.use_gs_card_tips);
            SpannableString spannableString = StringUtils.getSpannableString(content,sec_content,ContextCompat.getColor(mContext, R.color._999999));
            mTvAddNewCard.setText(spannableString);
        }
        mAddBankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorAnalyticsManager.trackStartBindCard(activity, "添加新卡支付", fundId);
                activity.startActivity(new Intent(activity, AddBankCardActivity.class));
            }
        });
    }

    /**
     * The back icon only dismisses the dialog. Touching outside also cancels it, as set in the
     * constructors.
     */
    private void setListener() {
        mIvBack.setOnClickListener(view -> dismiss());
    }


    /**
     * Window attributes are set after super.show(), on the window that is now showing. Width
     * becomes the screen width from ZlApplication. Height is overridden only when setHeight gave a
     * non-zero value; with 0 the layout's own height stays. The dialog is then docked at the
     * bottom with the slide animation style.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ZlApplication.getScreenWidth();
            if (height != 0) {
                params.height = height;
            }
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.dialog_bottom_in_out;
            window.setAttributes(params);
        }
    }

    /**
     * Read only by show(), so it must be called before show() to have any effect. The value goes
     * straight into WindowManager.LayoutParams.height, which is in pixels. Negative constants such
     * as MATCH_PARENT (-1) also pass the non-zero check and are applied.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces the Dialog title with text in the layout's own title view. LinkMovementMethod makes
     * clickable spans in the title respond to taps.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
        mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Maps each entry by payType: "1" becomes a name-only row, "10" a single-argument row, and
     * anything else a fund row built from a FundRepo lookup of its fund id. payType must be
     * non-null for equals to run. Only NumberFormatException is caught, and it drops just that
     * row. Any other exception leaves the adapter's old list in place because setList is never
     * reached.
     */
    public void setPayNameList(List<PayListNameBean.DatalistBean> list) {
        if (list != null && mAdapter != null) {
            List<BottomBean> listNew = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                PayListNameBean.DatalistBean bean = list.get(i);
                if (bean.getPayType().equals("1")) {
                    listNew.add(new BottomBean(bean.getPayName(), "", ""));
                } else if(bean.getPayType().equals("10")){
                    listNew.add(new BottomBean(bean.getPayName()));
                } else{
                    try {
                        String fundId = bean.getFundid();
                        FundInfo locFund = new FundRepo(getContext()).getFund(fundId);
                        // Example: a balance of "1234.5" is parsed, formatted by
                        // DoubleUtils.formatTotal and joined to the pay name with "|". A display
                        // value of "0" then makes the binder hide the check icon and disable the
                        // row.
                        listNew.add(new BottomBean("现金宝 - " + locFund.getFundName(), "可用余额 " + DoubleUtils.formatTotal(Double.parseDouble(bean.getBalance())) + "|" + bean.getPayName(),"",Integer.parseInt(bean.getDisplay())));

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            mAdapter.setList(listNew);


        }
    }

    /**
     * 购买逻辑中设置订单中使用的支付方式
     * @param PayWayFlag  为 1 时银行卡均展示为无限额
     * @param list 支付方式列表
     * @param minFundCirculation 现金宝可用余额低于此值时不可选
     */
    public void setGcPayNameList(int PayWayFlag,List<PayListNameBean.DatalistBean> list,double minFundCirculation,PayListNameBean.DatalistBean mPayInfo) {
        // Does nothing unless mPayInfo is non-null along with the list and the adapter.
        if (list != null && mAdapter != null && mPayInfo != null) {
            List<BottomBean> listNew = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PayListNameBean.DatalistBean bean = list.get(i);
                // Uses reference equality: the selection changes only when mPayInfo is the very
                // object held in the list. The stored value is that object's index in the source
                // list.
                if (bean ==  mPayInfo){
                    mSelectItemIndex = i;
                }
                if (bean.getPayType().equals("1")) {
                    BottomBean bottomBean;
                    String payName = bean.getPayName();
                    double daylimit = bean.getPerlimitamt();
                    double sumDayLimit = bean.getDaylimitamt();
                    boolean canPayOffline = bean.canPayOffline();
                    // With flag 1, every card row shows the unlimited text. A card that cannot pay
                    // offline is then disabled and marked as such, so a tap on it shows the
                    // not_allow_buy toast.
                    if(1 == PayWayFlag){
                        bottomBean = new BottomBean(payName,"单笔无限额,日累计无限额","");
                    }else{
                        // A limit of 0 is shown as unlimited. Example: a per-transaction limit of
                        // 5000 and a daily limit of 0 take the fourth branch, giving the formatted
                        // 5000 followed by the daily-unlimited text.
                        if(daylimit != 0 && sumDayLimit != 0 ){
                            bottomBean = new BottomBean(payName,"单笔限额"+ DoubleUtils.formateUnitAmount(daylimit)+ ",日累计限额"+DoubleUtils.formateUnitAmount(sumDayLimit),"");
                        }else if(daylimit == 0 && sumDayLimit == 0){
                            bottomBean = new BottomBean(payName,"单笔无限额,日累计无限额","");
                        }else if(daylimit == 0){
                            bottomBean = new BottomBean(payName,"单笔无限额,日累计限额"+ DoubleUtils.formateUnitAmount(sumDayLimit),"");
                        }else if(sumDayLimit == 0){
                            bottomBean = new BottomBean(payName,"单笔限额"+ DoubleUtils.formateUnitAmount(daylimit)+",日累计无限额","");
                        }else{
                            bottomBean = null;
                        }
                    }
                    if(bottomBean !=null){
                        if(!canPayOffline && 1 == PayWayFlag){
                            bottomBean.setEnable(false);
                            bottomBean.setCanPayOffline(false);
                        }
                        listNew.add(bottomBean);
                    }
                } else{
                    try {
                        String fundId = bean.getFundid();
                        FundInfo locFund = new FundRepo(getContext()).getFund(fundId);
                        BottomBean bottomBean = new BottomBean("现金宝 - " + locFund.getFundName(), "可用余额 " + DoubleUtils.formatTotal(Double.parseDouble(bean.getBalance())) + "元|" + bean.getPayName(),"",Integer.parseInt(bean.getDisplay()));
                        // The balance is parsed again and compared with minFundCirculation.
                        // Example: with a balance of 0.5 and a minimum of 1.0, the row is disabled
                        // and flagged as not enough, so a tap shows the xjb_not_enough toast.
                        double havBalance = Double.parseDouble(bean.getBalance());
                        if(havBalance < minFundCirculation){
                            bottomBean.setEnable(false);
                            bottomBean.setEnoughAmount(false);
                        }
                        listNew.add(bottomBean);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            mAdapter.setList(listNew);
        }
    }

    /**
     * 获取基金支付列表
     *
     * @param list
     */
    public void setFundPayNameList(int mPayMode,List<NewPayNameListBean.DatalistBean> list,double amount,String keyId) {
        if (list != null && mAdapter != null) {
            List<BottomBean> listNew = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                NewPayNameListBean.DatalistBean bean = list.get(i);
                if(mPayMode == 2 || mPayMode == 1){
                    String payName = bean.getPayName();
                    double daylimit = bean.getPerlimitamt();
                    double sumDayLimit = bean.getDaylimitamt();
                    BottomBean bottomBean = null;
                    if(daylimit != 0 && sumDayLimit != 0 ){
                        bottomBean = new BottomBean(payName,"单笔限额"+ DoubleUtils.formateUnitAmount(daylimit)+ ",日累计限额"+DoubleUtils.formateUnitAmount(sumDayLimit),"");
                    }else if(daylimit == 0 && sumDayLimit == 0){
                        bottomBean = new BottomBean(payName,"单笔无限额,日累计无限额","");
                    }else if(daylimit == 0){
                        bottomBean = new BottomBean(payName,"单笔无限额,日累计限额"+ DoubleUtils.formateUnitAmount(sumDayLimit),"");
                    }else if(sumDayLimit == 0){
                        bottomBean = new BottomBean(payName,"单笔限额"+ DoubleUtils.formateUnitAmount(daylimit)+",日累计无限额","");
                    }
                    if(bottomBean !=null){
                        // A valid row gets an empty description, so tapping it shows no
                        // description toast. An invalid row copies the server's text, which the
                        // binder shows as a toast on tap.
                        if(bean.isValidFlag()){
                            bottomBean.setEnable(true);
                            bottomBean.setInvalidDesc("");

                        }else{
                            bottomBean.setEnable(false);
                            bottomBean.setInvalidDesc(bean.getInvalidDesc());
                        }
                        listNew.add(bottomBean);
                    }
                } else {
                    try{
                        String fundId = bean.getFundid();
                        FundInfo locFund = new FundRepo(getContext()).getFund(fundId);
                        BottomBean bottomBean = new BottomBean("现金宝 - " + locFund.getFundName() + "("+locFund.getFundId()+")", "可用余额 "
                                + DoubleUtils.formatTotal(Double.parseDouble(bean.getBalance())) + "元|" + bean.getPayName(),"");
                        boolean validFlag = bean.isValidFlag();
                        if(validFlag){
                            bottomBean.setEnable(true);
                            bottomBean.setInvalidDesc("");

                        }else{
                            bottomBean.setEnable(false);
                            bottomBean.setInvalidDesc(bean.getInvalidDesc());
                        }
                        listNew.add(bottomBean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

            }
            mAdapter.setList(listNew);
        }
    }
    /**
     * Card rows always get the parsed display flag, while fund rows get it only when isZYB is set.
     * Nothing here is caught, so a parse failure on any entry aborts the call before setList and
     * the previous list stays.
     */
    public void setZYBPayNameList(List<PayListNameBean.DatalistBean> list) {
        if (list != null && mAdapter != null) {
            List<BottomBean> listNew = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                PayListNameBean.DatalistBean bean = list.get(i);
                if (list.get(i).getPayType().equals("1")) {
                    BottomBean bottomBean = new BottomBean(bean.getPayName(), "", "");

                    bottomBean.setDisplay(Integer.parseInt(bean.getDisplay()));
                    listNew.add(bottomBean);
                } else{
                    String fundId = bean.getFundid();
                    FundInfo locFund = new FundRepo(getContext()).getFund(fundId);
                    BottomBean bottomBean = new BottomBean("现金宝 - " + locFund.getFundName(), "可用余额 " + DoubleUtils.formatTotal(Double.parseDouble(bean.getBalance())) + "|" + bean.getPayName(),"");
                    if(isZYB){
                        bottomBean.setDisplay(Integer.parseInt(bean.getDisplay()));
                    }
                    listNew.add(bottomBean);
                }
            }
            mAdapter.setList(listNew);
        }
    }

    /**
     * Passes the rows through unchanged and leaves the selection index as it is.
     */
    public void setList(List<BottomBean> list) {
        if (list != null && mAdapter != null) {
            mAdapter.setList(list);
        }
    }

    /**
     * Changes only the index and does not call notifyDataSetChanged. The check icon moves the next
     * time rows are bound, so call it before filling the list, or use setPosition to redraw at
     * once.
     */
    public void setSelectPosition(int position){
        mSelectItemIndex = position;
    }


    /**
     * 设置支付方式 取现/充值
     */
    public void setPayWayList(ArrayList<MyFundInfo> fundLists, String type) {
        if (fundLists == null || mAdapter == null) {
            return;
        }

        List<BottomBean> beans = new ArrayList<>();
        for (int i = 0; i < fundLists.size(); i++) {
            MyFundInfo fund = fundLists.get(i);

            if (type.equals("取现")) {
                beans.add(new BottomBean(fund.getFundName(), "余额: " + DoubleUtils.formatTotal(fund.getAvailQty()) + "元 |  " + fund.getPayName(), ""));
            } else if (type.equals("充值")) {
                beans.add(new BottomBean(fund.getFundName(), "七日年化：" + String.format("%.4f", fund.getNetValueRate()) + "%", ""));

            }
        }

        mAdapter.setList(beans);
    }
    /**
     * 充值页面的支付方式 下拉项 《 现金宝列表 》
     */
    public void setRechargePayWayList(ArrayList<FundInfo> fundLists) {
        if (fundLists == null || mAdapter == null) {
            return;
        }

        List<BottomBean> beans = new ArrayList<>();
        for (int i = 0; i < fundLists.size(); i++) {
            FundInfo fund = fundLists.get(i);
            beans.add(new BottomBean(fund.getFundName() + "(" + fund.getFundId() + ")", "(" + "七日年化：" + DoubleUtils.formatTotal4Decimals(fund.getCumValue()) + "%" +")", ""));
        }
        mAdapter.setList(beans);

    }

    /**
     * Sets the selection and redraws immediately, unlike setSelectPosition. The listener is not
     * called.
     */
    public void setPosition(int position){
        if(mAdapter == null){
            return;
        }
        mSelectItemIndex = position;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * May be null, in which case taps still move the selection. The position passed is the adapter
     * position of an enabled row.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 转入现金设置 达到基金列表
     * @param fundList
     */
    public void setTransferCashList(List<FundInfo> fundList) {
        if (fundList == null || mAdapter == null) {
            return;
        }
        List<BottomBean> beans = new ArrayList<>();
        for (int i = 0; i < fundList.size(); i++) {
            FundInfo fundInfo = fundList.get(i);
            beans.add(new BottomBean(fundInfo.getFundName() + "(" + fundInfo.getFundId() + ")", "万份收益：" + String.format("%.4f", fundInfo.getNetValue()) + "  七日年化收益：" + DoubleUtils.formatTotal4Decimals(fundInfo.getCumValue()) + "%", ""));
        }
        mAdapter.setList(beans);
    }



    /**
     * 转出现金设置 达到基金列表
     * @param payNameList
     */
    public void setTransferOutCashList(ArrayList<NewPayNameListBean.DatalistBean> payNameList) {
        if (payNameList == null || mAdapter == null) {
            return;
        }

        List<BottomBean> beans = new ArrayList<>();
        for (NewPayNameListBean.DatalistBean bean : payNameList) {
            String fundId = bean.getFundid();
            FundInfo locFund = new FundRepo(getContext()).getFund(fundId);
            beans.add(new BottomBean("现金宝 - " + locFund.getFundName() + "(" + locFund.getFundId() + ")", "可用余额 " + DoubleUtils.formatTotal(Double.parseDouble(bean.getBalance())) + "元|" + bean.getPayName(),""));
        }
        mAdapter.setList(beans);
    }



    /**
     * Callback for taps on enabled rows only; disabled rows never reach it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
