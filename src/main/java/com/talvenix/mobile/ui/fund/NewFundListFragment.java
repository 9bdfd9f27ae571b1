/*
 * Shows a paged fund ranking list. The user picks a sort column and direction from a horizontally
 * scrolling title row, a bottom radio bar and a bottom dialog of longer periods. onCreate reads
 * the arguments written by newInstance, and initViews builds the dialog, the title row and the
 * listeners. Every selection path ends in sendRequest, which resets or advances the page index and
 * calls RequestData. Responses fill mResult, and initRightData binds it to one of two adapters
 * chosen by whether rankType is "fundRank". The shared fields selctedTitlePositon and isUp travel
 * with each request as the sort column and direction, and EventBus events registered in
 * onCreateView refresh favourites or reload the list.
 */
package com.talvenix.mobile.ui.fund;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.MyLeftAdapter;
import com.talvenix.mobile.adapter.MyRightFundAdapter;
import com.talvenix.mobile.adapter.RightMipFundAdapter;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.event.FavorChangeEvent;
import com.talvenix.mobile.event.RefreshEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.DensityUtils;
import com.talvenix.mobile.widget.AutoListView;
import com.talvenix.mobile.widget.BottomFundListDialog;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.CHScrollView;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基金列表
 */
@SuppressLint("ValidFragment")
public class NewFundListFragment extends BaseFragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String FUND_TYPE = "fundtype";
    private static final String FUND_TYPE_CODE = "fundtypeCode";
    private static final String RANK_TYPE = "rankType";
    private static final String IS_SELECTED = "isSelected";
    /**
     * Filter category passed to trackFundFilter by the radio button and dialog handlers; title
     * clicks pass the title text instead.
     */
    private static final String timeType="时间";
    private String fundType;
    private String fundtype;
    private String fundtypeCode;
    /**
     * Only one of the two adapters is ever created, because initRightData picks it by rankType.
     */
    private MyRightFundAdapter mMyRightAdapter;
    private RightMipFundAdapter mRightMipFundAdapter;
    private List<String> leftlList;
    private MyLeftAdapter mAdapter;
    /**
     * Sort direction sent with each request; false goes with the down_sort icon. Every radio
     * listener resets it to false, and clicking the title that is already selected toggles it.
     */
    private boolean isUp = false;
    private int selcted;
    /**
     * Child index in mLlScrollTitle of the selected title, sent as a string as the sort column.
     * The radio buttons set 1 to 4, and dialog item n sets n + 5.
     */
    private int selctedTitlePositon = 0;
    /**
     * Entries for the More dialog; in both branches the last entry only dismisses the dialog.
     */
    private List<BottomBean> arrylist;
    private BottomFundListDialog moreListDialog;
    private List<BestFundBean.ResultBean> models;
    @BindView(R.id.right_container_listview)
    AutoListView mRightContainerListview;
    @BindView(R.id.title_horsv)
    CHScrollView mTitleHorsv;
    @BindView(R.id.ll_scroll_title)
    LinearLayout mLlScrollTitle;
    @BindView(R.id.ll_bottom_radiobutton)
    LinearLayout mLlBottomRadiobutton;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.radioGroup_day)
    RadioButton mRadioGroupDay;
    @BindView(R.id.radioGroup_week)
    RadioButton mRadioGroupWeek;
    @BindView(R.id.radioGroup_month)
    RadioButton mRadioGroupMonth;
    @BindView(R.id.radioGroup_season)
    RadioButton mRadioGroupSeason;
    @BindView(R.id.radioGroup_more)
    RadioButton mRadioGroupMore;
    @BindView(R.id.radioGroupID)
    RadioGroup mRadioGroupID;
    @BindView(R.id.tv_fund_tab_left)
    TextView mTvFundTabLeft;

    /**
     * Maps each title text to its child index in mLlScrollTitle. initHorotalScrollView fills it,
     * and title clicks and the initial posted scroll read it.
     */
    private Map TitleTabMap;
    private String rankType;
    /**
     * 1-based page number. sendRequest sets it to 1 on refresh and adds one on load more, and a
     * failed load more steps it back.
     */
    private int index = 1;
    private int pagesize = 10;
    private boolean isSelected;
    private String TabType;
    /**
     * Rows currently shown. Refresh responses clear it, load responses append to it, and list
     * clicks index into it with a one-row header offset.
     */
    private List<BestFundBean.ResultBean> mResult=new ArrayList<>();

    /**
     * Puts all four values into the arguments Bundle. onCreate reads them from getArguments(), so
     * instances must be built through this method.
     */
    public static NewFundListFragment newInstance(String type,String typeCode,String rankType,boolean isSelected) {
        Bundle bundle = new Bundle();
        bundle.putString(FUND_TYPE, type);
        bundle.putString(FUND_TYPE_CODE, typeCode);
        bundle.putString(RANK_TYPE, rankType);
        bundle.putBoolean(IS_SELECTED,isSelected);
        NewFundListFragment fragment = new NewFundListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_new_fund_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Both type fields receive the same argument string.
        fundType = fundtype = arguments.getString(FUND_TYPE);
        fundtypeCode = arguments.getString(FUND_TYPE_CODE);
        rankType = arguments.getString(RANK_TYPE);
        isSelected = arguments.getBoolean(IS_SELECTED);
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews(View view) {
        Log.i("TEST","=====1");
        // Must exist before initHorotalScrollView fills it and before the posted scroll below
        // reads it.
        TitleTabMap = new HashMap();

        // Adds the title row to the helper's static list; onDestroyView removes it again.
        CHScrollView.CHScrollViewHelper.mHScrollViews.add(mTitleHorsv);
        CHScrollView.CHScrollViewHelper.setmAutoListView(mRightContainerListview);
        // The dialog has to exist before initBottomDialog gives it entries and before
        // initListener's More handler can show it.
        moreListDialog = new BottomFundListDialog(getContext(),false);
        initBottomDialog();
        leftlList = new ArrayList<>();
        models = new ArrayList<>();

        //判断并记录当前所选的tab页 名
        if (rankType.equals("fundRank")) {
            // Example: fundRank with code MON starts on title 1, fundRank with any other code
            // starts on title 3, and every other rankType starts on title 1.
            if (fundtypeCode.equals("MON")) {
                selctedTitlePositon = 1;
            } else {
                selctedTitlePositon = 3;
            }
        } else {
            selctedTitlePositon = 1;
        }
        Log.i("TEST","=====2");
        // The first request is sent before the title row is built, because it needs only
        // selctedTitlePositon and the arguments.
        sendRequest(true);
        Log.i("TEST","=====3");
        initHorotalScrollView();
        Log.i("TEST","=====4");
        // The listeners are installed before the month button is checked below. That check
        // therefore runs the month listener: it scrolls to 200dp, selects title 3, resets More and
        // sends another page-1 request.
        initListener();
        if (selctedTitlePositon == 3) {
            mRadioGroupMonth.setChecked(true);//默认选中 ‘近一月’这一按钮
        } else {
            // Scrolls by 100dp converted to pixels and forces title 1 as the selection.
            RestOtherTypeFirstTitle(DensityUtils.dp2px(getContext(), 100));
        }
        Log.i("TEST","=====5");
        Logger.i("selctedTitlePositon=" + selctedTitlePositon);
        // Marks the selected title's icon as descending.
        if (mLlScrollTitle != null) {
            ImageView iv_sort= (ImageView) mLlScrollTitle.getChildAt(selctedTitlePositon).findViewById(R.id.iv_sort);
            if (iv_sort != null) {
            iv_sort.setImageResource(R.mipmap.down_sort);
        }
        }

        CHScrollView.CHScrollViewHelper.mTouchView = mTitleHorsv;
        mTitleHorsv.post(new Runnable() {//布局完成后滚动到选中的标题
            @Override
            public void run() {
                if (mLlScrollTitle != null) {
                    TextView tv_item_fund = (TextView) mLlScrollTitle.getChildAt(selctedTitlePositon).findViewById(R.id.tv_item_fund);
                    if (tv_item_fund != null) {
                        // Offset is (index - 1) * 100dp. For title 3 the text maps to 3 in
                        // TitleTabMap, giving 200dp, the same offset the month listener uses.
                        mTitleHorsv.smoothScrollTo(DensityUtils.dp2px(getContext(), ((int) TitleTabMap.get(tv_item_fund.getText()) - 1) * 100), 0);
                    }
                }
            }
        });
        Log.i("TEST","=====6");
    }

    /**
     * Used at setup when the start title is not 3: it scrolls to the given pixel offset, selects
     * title 1, highlights it and restores the More button.
     */
    private void RestOtherTypeFirstTitle(int dp) {
        mTitleHorsv.smoothScrollTo(dp, 0);
        selctedTitlePositon = 1;
        selctedTab();
        resetMoreButton();
    }

    /**
     * Clears every title through ResetTitleStatus, then gives the title at selctedTitlePositon the
     * down_sort icon and the orange selected colour.
     */
    public void selctedTab() {
        ResetTitleStatus();
        if (mLlScrollTitle != null) {
            ImageView iv_sort = (ImageView) mLlScrollTitle.getChildAt(selctedTitlePositon).findViewById(R.id.iv_sort);
            if (iv_sort != null) {
                iv_sort.setImageResource(R.mipmap.down_sort);
            }
            TextView tv_item_fund = (TextView) mLlScrollTitle.getChildAt(selctedTitlePositon).findViewById(R.id.tv_item_fund);
            if (tv_item_fund != null) {
                settleSelectedColor(tv_item_fund);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBottomDialog() {
        // Each branch adds eight entries. The item handler maps entries 0 to 6 to title children 5
        // to 11, and the eighth only dismisses the dialog.
        arrylist = new ArrayList<>();
        // For MON the four radio buttons get day-count labels, and the dialog gets its own list of
        // periods.
        if (fundtypeCode.equals("MON")) {
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_week), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_month), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_quarter), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_half_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.now_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.create_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.cancel), "", ""));
            mRadioGroupDay.setText(getActivity().getString(R.string.seven_days));
            mRadioGroupWeek.setText(getActivity().getString(R.string.fourteen_days));
            mRadioGroupMonth.setText(getActivity().getString(R.string.twenty_eight_days));
            mRadioGroupSeason.setText(getActivity().getString(R.string.thirty_five_days));
        } else {
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_half_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.now_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_two_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_three_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.recent_five_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.create_year), "", ""));
            arrylist.add(new BottomBean(getActivity().getString(R.string.cancel), "", ""));
            mRadioGroupDay.setText(getActivity().getString(R.string.day));
            mRadioGroupWeek.setText(getActivity().getString(R.string.week));
            mRadioGroupMore.setText(getActivity().getString(R.string.month));
            mRadioGroupSeason.setText(getActivity().getString(R.string.season));
        }

        moreListDialog.setList(arrylist);
        moreListDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(int position) {
                // A position outside the list, or the last index, skips the update and only
                // dismisses the dialog.
                if(position<arrylist.size()){
                    if(position!=arrylist.size()-1){
                        ResetTitleStatus();
                        mRadioGroupMore.setChecked(true);
                        mRadioGroupMore.setText(arrylist.get(position).getName());
                        CHScrollView.CHScrollViewHelper.mTouchView = mTitleHorsv;
                        //为了居中现实，当选中‘更多’时，把已选中的Tab标题文字往中间移动
                        mTitleHorsv.smoothScrollTo(DensityUtils.dp2px(getContext(), (position+4) * 100), 0);

                        // Records the chosen item and moves the selection to title child position
                        // + 5; isUp keeps its current value. Example: item 0 selects title 5 and
                        // scrolls to (0 + 4) * 100 = 400dp, which matches the (title - 1) * 100
                        // rule the radio buttons use.
                        moreListDialog.setPosition(position);
                        selctedTitlePositon = position + 5;

                        // Without the title row the handler returns here, so tracking, the request
                        // and the dismiss at the end do not run.
                        if (mLlScrollTitle == null) return;
                        ImageView iv_sort = (ImageView) mLlScrollTitle.getChildAt(selctedTitlePositon).findViewById(R.id.iv_sort);
                        if (iv_sort != null) {
                            iv_sort.setImageResource(R.mipmap.down_sort);
                        }
                        TextView tv_item_fund = (TextView) mLlScrollTitle.getChildAt(selctedTitlePositon).findViewById(R.id.tv_item_fund);
                        if (tv_item_fund != null) {
                            settleSelectedColor(tv_item_fund);
                        }
                        // Tracked with the new label of the More button, which is the chosen
                        // period's name.
                        SensorAnalyticsManager.trackFundFilter(getActivity(), fundType, timeType, mRadioGroupMore.getText().toString());
                        sendRequest(true);
                    }
                }
                moreListDialog.dismiss();
            }
        });
    }


    /**
     * 初始化
     */
    private void initListener() {
        /**
         * '天'
         */
        mRadioGroupDay.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only the transition to checked acts. The button being unchecked fires this listener
            // with false, and nothing happens.
            if (b) {
                CHScrollView.CHScrollViewHelper.mTouchView = mTitleHorsv;
                // dp2px of 0 is 0, so the title row scrolls back to its start.
                mTitleHorsv.smoothScrollTo(DensityUtils.dp2px(getContext(), 0), 0);

                selctedTitlePositon = 1;
                selctedTab();
                resetMoreButton();
                // A newly picked period always starts in descending order.
                isUp = false;
                SensorAnalyticsManager.trackFundFilter(getActivity(), fundType, timeType, mRadioGroupDay.getText().toString());
                sendRequest(true);
            }
        });

        /**
         * '周'
         */
        mRadioGroupWeek.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                CHScrollView.CHScrollViewHelper.mTouchView = mTitleHorsv;
                // Week selects title 2, one 100dp step from the start.
                mTitleHorsv.smoothScrollTo(DensityUtils.dp2px(getContext(), 100), 0);

                selctedTitlePositon = 2;
                selctedTab();
                resetMoreButton();
                isUp = false;
                SensorAnalyticsManager.trackFundFilter(getActivity(), fundType, timeType, mRadioGroupWeek.getText().toString());
                sendRequest(true);
            }
        });

        /**
         * '月'
         */
        mRadioGroupMonth.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                CHScrollView.CHScrollViewHelper.mTouchView = mTitleHorsv;
                // Month selects title 3, two 100dp steps from the start.
                mTitleHorsv.smoothScrollTo(DensityUtils.dp2px(getContext(), 200), 0);

                selctedTitlePositon = 3;
                selctedTab();
                resetMoreButton();
                isUp = false;
                SensorAnalyticsManager.trackFundFilter(getActivity(), fundType, timeType, mRadioGroupMonth.getText().toString());
                sendRequest(true);
            }
        });

        /**
         * '季'
         */
        mRadioGroupSeason.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                CHScrollView.CHScrollViewHelper.mTouchView = mTitleHorsv;
                // Season selects title 4, three 100dp steps from the start.
                mTitleHorsv.smoothScrollTo(DensityUtils.dp2px(getContext(), 300), 0);

                selctedTitlePositon = 4;
                selctedTab();
                resetMoreButton();
                isUp = false;
                SensorAnalyticsManager.trackFundFilter(getActivity(), fundType, timeType, mRadioGroupSeason.getText().toString());
                sendRequest(true);
            }
        });

        /**
         * '更多'，点击时弹出选择对话框
         */
        mRadioGroupMore.setOnTouchListener((v,event) -> {
            // Returning true consumes every touch, so touching the button never checks it. It
            // becomes checked only from the dialog handler or a title click.
            moreListDialog.show();
            return true;
        });

        mRightContainerListview.setOnLoadListener(this);//加载更多
        mRightContainerListview.setOnRefreshListener(this);//下拉刷新
        mRightContainerListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 第 0 项是列表头部
                if(i > 0 && i <= mResult.size()){
                    // Example: row 1 opens mResult[0]. Row 0 and rows past the end of mResult are
                    // ignored.
                    BestFundBean.ResultBean resultBean = mResult.get(i-1);
                    getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), resultBean.getCode(), resultBean.getName_abbr()));
                }
            }
        });

    }

    private void resetMoreButton() {
        // Runs whenever a radio period is picked; it puts the dialog position back to 11 and puts
        // the default label back on the More button.
        moreListDialog.setPosition(11);
        mRadioGroupMore.setText("更多");
    }

    private void initHorotalScrollView() {
        // The left block takes half the screen width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZlApplication.getScreenWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT);
        mLlLeft.setLayoutParams(params);//更改左侧切换单元的尺寸
        String[] title;

        // The title set follows the same rankType and fundtypeCode test as the starting selection.
        // For ranks other than fundRank the radio bar is hidden, and only title clicks change the
        // sort.
        if (rankType.equals("fundRank")) {
            if (fundtypeCode.equals("MON")) {
                title = getResources().getStringArray(R.array.fund_mon_title_tab);
            } else {
                title = getResources().getStringArray(R.array.fund_new_title_tab);
            }
        } else {
            mRadioGroupID.setVisibility(View.GONE);
            title = getResources().getStringArray(R.array.fund_mip_title_tab);
        }

        // Each title becomes one inflated child whose index equals i. TitleTabMap,
        // selctedTitlePositon and getChildAt therefore all use the same numbering.
        for (int i = 0; i < title.length; i++) {
            View view = View.inflate(getContext(), R.layout.textview, null);
            TextView tv_item_fund = (TextView) view.findViewById(R.id.tv_item_fund);
            TitleTabMap.put(title[i], i);//用来存放Tab文字与序号的对应值
            tv_item_fund.setText(title[i]);
            // The last title gets no sort icon and no click listener, so clicking it never selects
            // it.
            if (i == title.length - 1) {
                view.findViewById(R.id.iv_sort).setVisibility(View.GONE);
            } else {
                final int finalI = i;
                final String[] finalTitle = title;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResetTitleStatus();
                        ImageView iv_sort = (ImageView) v.findViewById(R.id.iv_sort);
                        TextView tv_item_fund = (TextView) v.findViewById(R.id.tv_item_fund);
                        settleSelectedColor(tv_item_fund);
                        // This colour is set after settleSelectedColor, so a clicked title ends up
                        // red rather than orange.
                        tv_item_fund.setTextColor(getResources().getColor(R.color.text_red));
                        // The check runs before selctedTitlePositon is overwritten, which is how a
                        // repeat click is detected. Example: with title 3 selected, clicking title
                        // 3 flips isUp to true and shows up_sort; clicking another title keeps the
                        // current isUp.
                        if ((int) TitleTabMap.get((tv_item_fund.getText())) == selctedTitlePositon) {//判断是否重复点击同一个  TextView  用来变更排序
                            isUp = !isUp;
                        }
                        SensorAnalyticsManager.trackFundFilter(getActivity(), fundType, tv_item_fund.getText(), isUp ? "升序" : "降序");

                        // The request starts after selctedTitlePositon is updated, so the new
                        // tab is sent.
                        selctedTitlePositon = (int) TitleTabMap.get((tv_item_fund.getText()));//用来判断  当前选中的是哪个TextView
                        sendRequest(true);
                        if (isUp) {
                            iv_sort.setImageResource(R.mipmap.up_sort);
                        } else {
                            iv_sort.setImageResource(R.mipmap.down_sort);
                        }
                        // For fundRank the radio bar is synced to the clicked title. If check()
                        // changes which button is checked, that button's listener also runs, which
                        // sets isUp back to false and sends another request.
                        if (rankType.equals("fundRank")) {
                            if (finalI > 4) {//点击更多
                                mRadioGroupID.check(R.id.radioGroup_more);
                                mRadioGroupMore.setText(finalTitle[finalI]);
                                // Reverses the dialog's position + 5 mapping; for example, title 7
                                // selects dialog item 2.
                                moreListDialog.setPosition(selctedTitlePositon - 5);
                            } else {//点击天、周、月、季中的一个
                                switch (finalI) {
                                    case 1:
                                        mRadioGroupID.check(R.id.radioGroup_day);
                                        break;
                                    case 2:
                                        mRadioGroupID.check(R.id.radioGroup_week);
                                        break;
                                    case 3:
                                        mRadioGroupID.check(R.id.radioGroup_month);
                                        break;
                                    case 4:
                                        mRadioGroupID.check(R.id.radioGroup_season);
                                        break;
                                    // Title 0 falls through to here and clears every radio button.
                                    default:
                                        mRadioGroupID.clearCheck();
                                        break;
                                }
                            }
                        }
                    }
                });
            }
            mLlScrollTitle.addView(view);
        }
    }


    /**
     * Sets every title to no_sort and the unselected date colour; callers then mark the chosen
     * title.
     */
    private void ResetTitleStatus() {
        for (int i = 0; i < mLlScrollTitle.getChildCount(); i++) {
            ImageView iv_sort = (ImageView) mLlScrollTitle.getChildAt(i).findViewById(R.id.iv_sort);
            iv_sort.setImageResource(R.mipmap.no_sort);
            TextView tv_item_fund = (TextView) mLlScrollTitle.getChildAt(i).findViewById(R.id.tv_item_fund);
            tv_item_fund.setTextColor(getResources().getColor(R.color.color_item_fund_rank_date));
        }
    }

    /**
     * 加载右侧基金列表数据
     *
     * @param refresh 0 为刷新，其他为加载更多
     */
    private void RequestData(int refresh) {
        // Page number and page size are sent as strings. The arguments after the callback carry
        // the sort column, fund type code, direction, rank type and the isSelected flag.
        new FundModel().queryEnqueueBestFund(String.valueOf(index), String.valueOf(pagesize),new CommonParserCallback<BestFundBean>() {
            @Override
            public void onResponse(BestFundBean response) {
                // A refresh response replaces the rows, and a load response appends to them.
                if (refresh == 0) {
                    mResult.clear();
                   if(mRightContainerListview!=null)mRightContainerListview.onRefreshComplete();
                }else{
                    if(mRightContainerListview!=null)mRightContainerListview.onLoadComplete();
                }
                if(response!=null){
                    // Each row's favourite flag comes from UserManager before the rows are shown.
                    for(BestFundBean.ResultBean resultBean:response.getResult()){
                        resultBean.setFavorited(UserManager.Favor.isFavored(resultBean.getCode()));
                    }
                    if(response != null&&response.getPage_size()>0){
                        mResult.addAll(response.getResult());
                    }
                }
                // Every view update checks the list field, so when it is null the response only
                // changes mResult.
                if(mRightContainerListview!=null)initRightData();
                // On page 1 the list scrolls to position 1, the first row under the header, and
                // the refresh ends with a message.
                if (index == 1&&mRightContainerListview!=null) {
                    mRightContainerListview.smoothScrollToPosition(1);
                    mRightContainerListview.onRefreshComplete("刷新完成");
                }
            }

            @Override
            public void onError(Exception e) {
                if (refresh == 0) {
                    if(mRightContainerListview!=null)mRightContainerListview.onRefreshComplete();
                } else {
                    if(mRightContainerListview!=null)mRightContainerListview.onLoadComplete();
                    // A failed load more steps index back so the next onLoad asks for the same
                    // page. Example: page 2 fails, index drops to 1, and the next load requests
                    // page 2 again. A failed refresh leaves index at 1.
                    if (index > 1) index--;
                }
                ToastUtil.showShort(e.getMessage());
                Logger.e(e);
            }
        }, "" + selctedTitlePositon,fundtypeCode,isUp,rankType,isSelected);

    }

    /**
     * Favourites changed elsewhere. Only the adapter matching rankType refreshes its marks, and no
     * request is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//被关注的基金列表数据变化
    public void getEvent(FavorChangeEvent event) {
        if(rankType.equals("fundRank")){
            if(mMyRightAdapter!=null){
                mMyRightAdapter.refreshFavor();
            }
        }else{
            if(mRightMipFundAdapter!=null){
                mRightMipFundAdapter.refreshFavor();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//可购买设置变化 刷新列表
    public void getEvent(RefreshEvent event) {
        // Stores the new isSelected value, redraws both adapters, then reloads from page 1 with
        // that value.
        isSelected=event.isCanbuy;
        if(mRightMipFundAdapter!=null){
            mRightMipFundAdapter.notifyDataSetChanged();
        }
        if(mMyRightAdapter!=null){
            mMyRightAdapter.notifyDataSetChanged();
        }
        sendRequest(true);
    }

    /**
     * The adapter is created on the first response. Later responses keep it and call initCheck and
     * notifyDataSetChanged instead. For ranks other than fundRank, the bottom radio bar is hidden
     * on every call.
     */
    private void initRightData() {
        if(rankType.equals("fundRank")){
            if(mMyRightAdapter==null){
                mMyRightAdapter = new MyRightFundAdapter(getActivity(), mResult, fundtypeCode,mTitleHorsv,mRightContainerListview);
                mRightContainerListview.setAdapter(mMyRightAdapter);
            }else{
                mMyRightAdapter.initCheck();
                mMyRightAdapter.notifyDataSetChanged();
            }
        }else{
            if(mLlBottomRadiobutton!=null){
                mLlBottomRadiobutton.setVisibility(View.GONE);
            }
            if(mRightMipFundAdapter==null){
                mRightMipFundAdapter = new RightMipFundAdapter(getActivity(), mResult, mTitleHorsv, mRightContainerListview);
                mRightContainerListview.setAdapter(mRightMipFundAdapter);
            }else{
                mRightMipFundAdapter.initCheck();
                mRightMipFundAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscriber methods receive
        // events only between these two calls.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Takes this title row back out of the helper's static list added to in initViews.
        CHScrollView.CHScrollViewHelper.mHScrollViews.remove(mTitleHorsv);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void settleSelectedColor(TextView settleSelected) {
        if (settleSelected != null) {
            settleSelected.setTextColor(getResources().getColor(R.color.text_orange));
        }
    }

    /**
     * Every reload goes through here. true returns to page 1 and replaces the rows, false advances
     * one page and appends. Example: after two loads index is 3, and a refresh sets it back to 1.
     */
    private void sendRequest(boolean isRef) {
        if (isRef) {
            index = 1;
            RequestData(0);
        } else {
            index++;
            RequestData(1);
        }
    }
    // 刷新
    public void onRefresh() {
        // Pull-to-refresh keeps the current sort column and direction and reloads page 1.
        sendRequest(true);
    }

    // 加载更多
    public void onLoad() {
        // Loading more keeps the current sort, and the next page is requested with that order.
        sendRequest(false);
    }
}
