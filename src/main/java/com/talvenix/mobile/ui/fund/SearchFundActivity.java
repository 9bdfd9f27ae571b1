/*
 * Runs a fund search screen. Typed text is matched against locally stored funds, and the results
 * replace a hot-fund list. Tapping a result saves the query as search history. setListener creates
 * both adapters and wires up input, clicks, clearing and history deletion. initData then attaches
 * the adapters, loads history chips from the greenDAO store and fetches the hot funds in two
 * network steps. The text watcher, the network callbacks and the click handlers all share
 * mFundInfoList and fundInfos, so every handler re-checks bounds: either list may have been
 * replaced, or still be null, when a tap arrives.
 */
package com.talvenix.mobile.ui.fund;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FundSearchListAdapter;
import com.talvenix.mobile.adapter.HotSearchFundListAdapter;
import com.talvenix.mobile.bean.HotSearchBean;
import com.talvenix.mobile.bean.SearchHotFundDetailBean;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.MyFavorPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.SearchUtil;
import com.talvenix.mobile.viewcallback.MyFavorViewCallBack;
import com.talvenix.mobile.widget.AutoNewLineLayout;
import com.talvenix.zlfundlibrary.LibrarySetting;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.HistoryBean;
import com.talvenix.zlfundlibrary.greenDAO.DaoMaster;
import com.talvenix.zlfundlibrary.greenDAO.FundInfoDao;
import com.talvenix.zlfundlibrary.greenDAO.GreenDAOManager;
import com.talvenix.zlfundlibrary.greenDAO.HistoryBeanDao;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.json.JSONArray;
import org.json.JSONException;

public class SearchFundActivity extends BaseActivity {
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_no_search_data)
    TextView mNoSearchData;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_history_search)
    TextView mTvHistorySearch;
    @BindView(R.id.rv_history_search)
    RecyclerView mRvHotSearch;
    @BindView(R.id.tv_hot_search)
    TextView mTvHotSearch;
    @BindView(R.id.hot_search_container)
    AutoNewLineLayout mHotSearchContainer;
    @BindView(R.id.new_hot_search_container)
    AutoNewLineLayout mNewHotSearchContainer;
    @BindView(R.id.rv_list)
    RecyclerView mRvSearchFundList;
    private FundSearchListAdapter mSearchAdapter;  //搜索列表适配器
    private HotSearchFundListAdapter mHotAdapter;  //热门搜索列表
    /**
     * mFundInfoList holds the latest local search result and fundInfos the hot funds built in
     * getDetailData; both stay null until their first load finishes.
     */
    private List<FundInfo> mFundInfoList, fundInfos;
    @BindView(R.id.ll_history_content)
    RelativeLayout mLlHistoryContent;
    @BindView(R.id.iv_trash)
    ImageView mIvTrash;
    /**
     * Set in initData; the result-click, trash and history code all use it, so they rely on
     * initData having run.
     */
    private GreenDAOManager mGreenDAOManager;
    /**
     * Last hot-search response; only the content of its first item is read.
     */
    private HotSearchBean mHotSearchBean;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_search_fund);
    }

    @Override
    public CharSequence getPageTitle() {
        return "搜索";
    }

    /**
     * Both adapters are created here, so this must run before initData attaches them to the
     * RecyclerViews.
     */
    @Override
    protected void setListener() {
        mSearchAdapter = new FundSearchListAdapter(this);
        mHotAdapter = new HotSearchFundListAdapter(this);

        //编辑框事件
        mEtSearch.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入为空时，隐藏搜索结果、清除按钮和无数据提示，显示热门基金
                if (s.length() == 0) {
                    mRvSearchFundList.setVisibility(View.GONE);
                    // Falling back to fundInfos restores the hot list that a non-empty result
                    // cleared; it may still be null if the hot request has not returned.
                    mHotAdapter.setNewData(fundInfos);
                    mIvClear.setVisibility(View.GONE);
                    mNoSearchData.setVisibility(View.GONE);
                } else {
                    //输入时，显示清除按钮
                    mIvClear.setVisibility(View.VISIBLE);
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(LibrarySetting.mContext, "fund");
                    // The lookup runs inside SearchUtil.search and hands its result back through
                    // runOnUiThread, since views may only be changed on the UI thread.
                    SearchUtil.search(() -> {
                        //最终搜索内容
                        String _finalKey = s.toString().toUpperCase();
                        String _primaryKey = "%" + _finalKey + "%";
                        Property _property;
                        if (CommonHelper.match("[A-Z]+", _finalKey)) {
                            _property = FundInfoDao.Properties.FundPinyin;
                        } else if (CommonHelper.match("[A-Z0-9\\-]+", _finalKey)) {
                            _property = FundInfoDao.Properties.FundId;
                        } else {
                            _property = FundInfoDao.Properties.FundName;
                        }
                        FundRepo fundRepo = new FundRepo(SearchFundActivity.this);
                        // The full key goes to FundRepo; each returned fund then takes its
                        // favourite flag from UserManager so the rows show the current state.
                        List<FundInfo> _resultList = fundRepo.getFundList(_finalKey);
                        for (FundInfo fundInfo : _resultList) {
                            fundInfo.setFavorited(UserManager.Favor.isFavored(fundInfo.getFundId()));
                        }
                        runOnUiThread(() -> {
                            //防止在返回结果之前已经清空了输入框中的字符
                            if (mEtSearch.getText().length() == 0) return;
                            mFundInfoList = _resultList;
                            if (mFundInfoList != null) {
                                mSearchAdapter.setNewData(mFundInfoList);
                                // With results the hot list is emptied; with zero results the hot
                                // funds are shown beneath the no-data hint instead.
                                mHotAdapter.setNewData(mFundInfoList.size() == 0 ? fundInfos : new ArrayList<>());
                                if (mRvSearchFundList.getVisibility() == View.GONE)
                                    mRvSearchFundList.setVisibility(View.VISIBLE);
                                //有结果时隐藏无数据提示，否则显示
                                if (mFundInfoList.size() > 0) {
                                    mNoSearchData.setVisibility(View.GONE);
                                } else {
                                    mNoSearchData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mHotAdapter.setNewData(fundInfos);
                                mNoSearchData.setVisibility(View.VISIBLE);
                            }
                        });
                    });
                }
            }
        });

        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A newer search may have replaced mFundInfoList since this row was drawn, so the
            // position is re-checked before indexing.
            if (mFundInfoList == null || mActivity == null || mEtSearch == null || position >= mFundInfoList.size())
                return;
            String s = mEtSearch.getText().toString();
            // History is keyed by the exact query text, not the fund: the first tap on a result
            // for "abc" inserts a row with Time 1 and that fund's id; a later tap for "abc" on any
            // fund raises Time to 2 and keeps the stored id.
            HistoryBean historyBean = mGreenDAOManager.queryBean(HistoryBean.class, HistoryBeanDao.Properties.Content.eq(s));
            //存入历史搜索
            if (historyBean == null) {
                mGreenDAOManager.insert(new HistoryBean(null, s, 1, mFundInfoList.get(position).getFundId()));
            } else {
                historyBean.setTime(historyBean.getTime() + 1);
                mGreenDAOManager.update(historyBean);
            }
            startActivity(FundDetailWebActivity.newIntent(mActivity, mFundInfoList.get(position)));

            // Rebuilds the chips so the new or recounted entry is there when the user comes back.
            initAutoNewLineView();
        });

        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // fundInfos is null until getDetailData finishes; it is indexed directly because the
            // hot adapter is filled from this same list.
            if (fundInfos == null || mActivity == null || position >= fundInfos.size()) return;
            FundInfo fundInfo = fundInfos.get(position);
            startActivity(FundDetailWebActivity.newIntent(mActivity, fundInfo));
        });

        // Cancel closes the screen; clearing the text alone is left to the clear icon.
        mTvCancel.setOnClickListener(v -> {
            mEtSearch.clearFocus();
            finish();
        });

        mIvTrash.setOnClickListener(view -> {
            DialogUtils.normalDialog(SearchFundActivity.this, "",
                    "确定删除所有记录", "确认", "取消", true,
                    new DialogUtils.ButtonLister() {
                        @Override
                        public void submit() {
                            // Deletes every stored HistoryBean, then empties and hides the history
                            // block by hand, reaching the same state initAutoNewLineView would.
                            mGreenDAOManager.deleteAll(HistoryBean.class);
                            mHotSearchContainer.removeAllViews();
                            mLlHistoryContent.setVisibility(View.GONE);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
        });

        // Setting empty text fires the watcher's empty branch, which restores the hot list and
        // hides this icon.
        mIvClear.setOnClickListener(view -> mEtSearch.setText(""));
    }


    /**
     * Requests the user's favourite list through MyFavorPresenter with a fresh
     * MyFavorViewCallBack, so the result reaches UserManager-side state rather than this screen's
     * views.
     */
    private void initFavorate() {
        MyFavorPresenter myFavorPresenter = new MyFavorPresenter();
        myFavorPresenter.setViewModel(new MyFavorViewCallBack(), new AccountModel());
        myFavorPresenter.getMyFavoriteList();
    }

    @Override
    protected void initData() {
        mRvSearchFundList.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvSearchFundList.setAdapter(mSearchAdapter);

        mRvHotSearch.setAdapter(mHotAdapter);
        mRvHotSearch.setLayoutManager(new LinearLayoutManager(mActivity));

        // The DAO manager must be set before initAutoNewLineView, which queries it.
        mGreenDAOManager = GreenDAOManager.singleTon();
        initAutoNewLineView();

        initHotSearchFund();

    }

    /**
     * First step of the hot list: the first response item holds a JSON array of fund codes, which
     * are joined and passed to getDetailData.
     */
    private void initHotSearchFund() {
        new AccountModel().searchHotFund(new CommonParserCallback<HotSearchBean>() {
            @Override
            public void onResponse(HotSearchBean result) {
                mHotSearchBean = result;
                if (mHotSearchBean != null && !mHotSearchBean.getItems().isEmpty()) {
                    try {
                        StringBuilder fundCodes = new StringBuilder();
                        String stockCodeStr = mHotSearchBean.getItems().get(0).getContent();
                        JSONArray jsonArray = new JSONArray(stockCodeStr);
                        if (jsonArray.length() == 0) return;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each code is wrapped in quotes and followed by a comma; afterwards
                            // the last comma is cut and the quotes stripped, so codes 001 and 002
                            // become "001,002".
                            fundCodes.append("'" + jsonArray.get(i) + "'");
                            fundCodes.append(",");
                        }
                        String fundCodesStr = fundCodes.substring(0, fundCodes.length() - 1);
                        fundCodesStr = fundCodesStr.replace("'", "");
                        getDetailData(fundCodesStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Only this first request reports failures to the user; the second request's
                // onError does nothing.
                ToastUtil.showShort(e.getMessage());
                Logger.e(e);
            }
        });
    }

    /**
     * Second step: fetches one-year income for the joined codes and rebuilds fundInfos from the
     * answer.
     */
    private void getDetailData(String fundCodesStr) {
        new AccountModel().searchHotFundDetail(new CommonParserCallback<SearchHotFundDetailBean>() {

            @Override
            public void onResponse(SearchHotFundDetailBean searchHotFundDetailBean) {
                if (searchHotFundDetailBean == null) {
                    mHotAdapter.setNewData(null);
                    return;
                }
                List<SearchHotFundDetailBean.ResultBean> result = searchHotFundDetailBean.getResult();
                fundInfos = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    SearchHotFundDetailBean.ResultBean resultBean = result.get(i);
                    // Each code is resolved against the local fund store, and codes with no local
                    // record are dropped, so the hot list can be shorter than the response.
                    FundInfo fundInfo = new FundRepo(SearchFundActivity.this).getFund(resultBean.getCode());
                    if (fundInfo != null) {
                        fundInfo.setYearRate(resultBean.getOneyear_income());
                        // The response code overrides the stored id, and the favourite flag is
                        // refreshed as in the search path.
                        fundInfo.setFundId(resultBean.getCode());
                        fundInfo.setFavorited(UserManager.Favor.isFavored(resultBean.getCode()));
                        fundInfos.add(fundInfo);
                    }
                }
                mHotAdapter.setNewData(fundInfos);
                mHotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {

            }
        }, fundCodesStr);
    }

    /**
     * Rebuilds the history chips from the store, ordered by Time descending. Because each chip is
     * added at index 0, that order is reversed: counts 5, 3, 1 display as 1, 3, 5, with the most
     * used last. With no entries the whole history block is hidden.
     */
    private void initAutoNewLineView() {
        List<HistoryBean> historyBeen = mGreenDAOManager.queryAllOrderDesc(HistoryBean.class, HistoryBeanDao.Properties.Time);
        mHotSearchContainer.removeAllViews();
        for (HistoryBean historyBean : historyBeen) {
            mHotSearchContainer.addView(createTv(historyBean), 0);
        }
        if (historyBeen.size() <= 0) {
            mLlHistoryContent.setVisibility(View.GONE);
        } else {
            mLlHistoryContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one history chip; tapping it puts its text back in the search box, which fires the
     * watcher and reruns the search.
     */
    private TextView createTv(final HistoryBean historyBean) {
        TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.module_layout_history_search_tv, mHotSearchContainer, false);
        tv.setText(historyBean.content);
        tv.setOnClickListener(view -> mEtSearch.setText(historyBean.getContent()));
        return tv;
    }

    /**
     * Favourites are loaded only for a logged-in user whose favourite set is not yet initialised,
     * so the isFavored flags used by both lists reflect the account.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManager.isLogin() && UserManager.Favor.hasNotInitFavor()) {
            initFavorate();
        }
        //注册输入框自动埋点
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEtSearch);
    }

}
