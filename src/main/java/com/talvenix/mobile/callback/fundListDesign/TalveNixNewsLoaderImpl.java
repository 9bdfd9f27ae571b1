/*
 * Pages fund news through FundRankPresenter.queryFundNews, passing type, size and index as
 * strings. The index advances only after a non-null result. changeParamsAndLoad replaces the type
 * from params[1] and restarts at page 1. reload compares params[0] with the period, which is never
 * changed after construction.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;

import java.util.List;

public class TalveNixNewsLoaderImpl implements ILoader<FundNewsBean> {
    private int index;
    private int size;
    private String period;
    private String type;

    private FundRankPresenter mPresenter = new FundRankPresenter();

    public TalveNixNewsLoaderImpl(String period, String type, int size, int index){
        // No view callback is set; news is taken from queryFundNews's return value.
        mPresenter.setViewModel(null, new FundModel());
        this.period = period;
        this.type = type;
        this.size = size;
        this.index = index;
    }

    @Override
    public List<FundNewsBean> load() {

        // Size comes before index in this call's argument order.
        List<FundNewsBean> fundNewsBeans = mPresenter.queryFundNews(type,String.valueOf(size),String.valueOf(index));
        if (null != fundNewsBeans){
            // A null result leaves index as it was, so the next loadMore asks for the same page
            // again.
            index++;
        }
        return fundNewsBeans;
    }

    @Override
    public List<FundNewsBean> loadMore() {
        return load();
    }

    @Override
    public List<FundNewsBean> changeParamsAndLoad(Object... params) {
        type = (String) params[1];
        index = 1;
        return load();
    }

    @Override
    public boolean reload(Object... params) {
        String state = (String) params[0];
        boolean isTypeChange = !state.equals(this.period);
        // Example: period "m" with params[0] "m" and index 2 returns false, while params[0] "y"
        // returns true.
        return isTypeChange || index == 1;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
