/*
 * Pages theme-circle funds through ThemeCircleListPresenter. Each request passes the
 * UrlUtils.getNewProductListUrl address, then index, size and period as strings. The index
 * advances only after a non-null result. changeParamsAndLoad stores params[1] as the type, which
 * is not part of the request, and restarts at page 1. reload compares params[0] with the period.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.bean.ThemeCircleFund;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvppresenter.ThemeCircleListPresenter;
import com.talvenix.mobile.util.UrlUtils;

import java.util.List;

public class ZLThemeCircleLoaderImpl implements ILoader<ThemeCircleFund> {

    private int index;
    private int size;
    private String period;
    private String type;

    private ThemeCircleListPresenter mPresenter = new ThemeCircleListPresenter();

    public ZLThemeCircleLoaderImpl(String period, String type, int size, int index){

        // No view callback; results are read from getThemeCircleList's return value.
        mPresenter.setViewModel(null, new HomeModel());

        this.period = period;
        this.type = type;
        this.size = size;
        this.index = index;
    }

    @Override
    public List<ThemeCircleFund> load() {
        // Index comes before size here, with the period last.
        List<ThemeCircleFund> themeCircleFunds = mPresenter.getThemeCircleList(UrlUtils.getNewProductListUrl(), String.valueOf(index), String.valueOf(size),period);
        if (null != themeCircleFunds){
            // Example: index 1 requests "1" and becomes 2 on success, so loadMore asks for "2".
            index++;
        }
        return themeCircleFunds;
    }

    @Override
    public List<ThemeCircleFund> loadMore() {
        return load();
    }

    @Override
    public List<ThemeCircleFund> changeParamsAndLoad(Object... params) {
        type = (String) params[1];
        index = 1;
        return load();
    }

    @Override
    public boolean reload(Object... params) {
        String state = (String) params[0];
        boolean isTypeChange = !state.equals(this.period);
        // Unchanged period with index past 1 gives false.
        return isTypeChange || index == 1;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
