/*
 * Pages best-fund results through FundRankPresenter.queryBestFund, sending fixed first and last
 * arguments "2" and "1" around period, type, size and index. On each non-null page, the period is
 * written onto every item as its type. If the user has any local favourites, each item's favourite
 * flag is also set from them. changeParamsAndLoad takes a new period from params[0] and restarts
 * at page 1.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;

import java.util.List;

public class ZLBestfundLoaderImpl implements ILoader<BestFundBean.ResultBean> {

    private int index;
    private int size;
    private String period;
    private String type;

    private FundRankPresenter mPresenter;

    public ZLBestfundLoaderImpl(String period, String type, int size, int index) {
        this.period = period;
        this.type = type;
        this.size = size;
        this.index = index;
        mPresenter = new FundRankPresenter();
        mPresenter.setViewModel(null, new FundModel());
    }

    @Override
    public List<BestFundBean.ResultBean> load() {

        List<BestFundBean.ResultBean> bestFundBeen = mPresenter.queryBestFund("2", period, type, String.valueOf(size), String.valueOf(index), "1");
        // The page counter moves only on success, so a null result keeps the same page for the
        // next call.
        if (null != bestFundBeen) {
            index++;
            // Each item records the period it was loaded for.
            for (int i=0;i<bestFundBeen.size();i++){
                bestFundBeen.get(i).setType(period);
            }

            // With no local favourites this loop is skipped and the flags stay as parsed.
            if (UserManager.Favor.hasFavors()) {
                for (BestFundBean.ResultBean bestFundBean : bestFundBeen) {

                    bestFundBean.setFavorited(UserManager.Favor.isFavored(bestFundBean.getCode()));

                }
            }
            return bestFundBeen;
        }
        return null;
    }

    @Override
    public List<BestFundBean.ResultBean> loadMore() {
        return load();
    }

    @Override
    public List<BestFundBean.ResultBean> changeParamsAndLoad(Object... params) {
        // After this, reload with the same value returns true only while index is 1.
        period = (String) params[0];
        index = 1;
        return load();
    }

    @Override
    public boolean reload(Object... params) {
        String type = (String) params[0];
        boolean isTypeChange = !type.equals(this.period);
        // Example: period "1y" with params[0] "3m" returns true; "1y" at index 4 returns false.
        return isTypeChange || index == 1;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
