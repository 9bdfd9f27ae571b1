/*
 * Pages new-product funds through NewProductListPresenter, passing period, type, page index and
 * page size as strings. The index advances only after a non-null result, so a failed call is
 * retried with the same page on the next load. changeParamsAndLoad takes a new type from params[1]
 * and restarts at page 1. reload compares params[0] with the period.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.bean.FundNewProduct;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvppresenter.NewProductListPresenter;

import java.util.List;

public class TalveNixNewProductLoaderImpl implements ILoader<FundNewProduct> {

    private int index;
    private int size;
    private String period;
    private String type;

    private NewProductListPresenter mPresenter = new NewProductListPresenter();

    public TalveNixNewProductLoaderImpl(String period, String type, int size, int index){

        // No view callback is given; results are read from getNewProductList's return value.
        mPresenter.setViewModel(null, new HomeModel());

        this.period = period;
        this.type = type;
        this.size = size;
        this.index = index;
    }

    @Override
    public List<FundNewProduct> load() {

        List<FundNewProduct> fundNewProductsList = mPresenter.getNewProductList(period, type, String.valueOf(index), String.valueOf(size));
        if (null != fundNewProductsList){
            // Example: starting at 1, a successful load requests page "1" and leaves index at 2
            // for loadMore.
            index++;
        }
        return fundNewProductsList;
    }

    @Override
    public List<FundNewProduct> loadMore() {
        return load();
    }

    @Override
    public List<FundNewProduct> changeParamsAndLoad(Object... params) {
        // params[0] is not read, so the period set in the constructor never changes.
        type = (String) params[1];
        index = 1;
        return load();
    }

    @Override
    public boolean reload(Object... params) {
        String state = (String) params[0];
        boolean isTypeChange = !state.equals(this.period);
        // True if params[0] differs from the period, or while index is still 1; the same period
        // with index 3 gives false.
        return isTypeChange || index == 1;
    }

    @Override
    public int getIndex() {
        return index;
    }
}
