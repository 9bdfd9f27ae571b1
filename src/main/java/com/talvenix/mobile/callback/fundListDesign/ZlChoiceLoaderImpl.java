/*
 * Loads the whole choice-fund list for fragmentType in one request, with no paging: loadMore
 * returns null, reload always returns false, and getIndex always returns 1. When the user has
 * local favourites, each fund's flag is set from them. changeParamsAndLoad replaces fragmentType
 * with params[0] and loads again.
 */
package com.talvenix.mobile.callback.fundListDesign;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.List;

public class ZlChoiceLoaderImpl implements ILoader<FundInfo> {

    /**
     * Set by the constructor's argument and replaced by changeParamsAndLoad.
     */
    public String fragmentType ;
    private String period;
    private String type;
    private FundRankPresenter mPresenter;


    public ZlChoiceLoaderImpl(String type) {
        this.fragmentType = type;
        mPresenter = new FundRankPresenter();

        // No view callback; the list is read from executeZlChoiceFund's return value.
        mPresenter.setViewModel(null, new FundModel());
    }


    @Override
    public List<FundInfo> load() {
        List<FundInfo> fundInfoss = mPresenter.executeZlChoiceFund(fragmentType);

        // Skipped when there are no favourites, leaving each flag as returned.
        if (UserManager.Favor.hasFavors()) {
            for (FundInfo fundInfo : fundInfoss) {
                fundInfo.setFavorited(UserManager.Favor.isFavored(fundInfo.getFundId()));
            }
        }

        return fundInfoss;
    }

    @Override
    public List<FundInfo> loadMore() {
        return null;
    }

    @Override
    public List<FundInfo> changeParamsAndLoad(Object... params) {
        fragmentType = (String) params[0];
        return load();
    }

    @Override
    public boolean reload(Object... params) {
        return false;
    }

    @Override
    public int getIndex() {
        return 1;
    }
}
