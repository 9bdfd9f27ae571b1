/*
 * Loads theme activities through ThemeActivePresenter from the address UrlUtils.getThemeActMoreUrl
 * returns. The call sends no index, size, period or type, so index only counts successful loads.
 * changeParamsAndLoad sets type from params[1] and index to 1, then loads. reload compares
 * params[0] with the period.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.bean.ThemeActive;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvppresenter.ThemeActivePresenter;
import com.talvenix.mobile.util.UrlUtils;

import java.util.List;

public class ZLThemeActiveLoaderImpl implements ILoader<ThemeActive> {

    private int index;
    private int size;
    private String period;
    private String type;

    private ThemeActivePresenter mPresenter = new ThemeActivePresenter();

    public ZLThemeActiveLoaderImpl(String period, String type, int size, int index){
        // No view callback; results come back as queryThemeActiveMore's return value.
        mPresenter.setViewModel(null, new HomeModel());
        this.period = period;
        this.type = type;
        this.size = size;
        this.index = index;
    }

    @Override
    public List<ThemeActive> load() {

        List<ThemeActive> fundNewsBeans = mPresenter.queryThemeActiveMore(UrlUtils.getThemeActMoreUrl());
        if (null != fundNewsBeans){
            // Only non-null results count, so index stays at its start value until a call
            // succeeds.
            index++;
        }
        return fundNewsBeans;
    }

    @Override
    public List<ThemeActive> loadMore() {
        return load();
    }

    @Override
    public List<ThemeActive> changeParamsAndLoad(Object... params) {
        type = (String) params[1];
        index = 1;
        return load();
    }

    @Override
    public boolean reload(Object... params) {
        String state = (String) params[0];
        boolean isTypeChange = !state.equals(this.period);
        // True when params[0] differs from the period, or while index is still 1.
        return isTypeChange || index == 1;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
