/*
 * Wraps a single FundInfo that is given at construction and can be replaced through its setter.
 */
package com.talvenix.mobile.event;

import com.talvenix.zlfundlibrary.bean.FundInfo;

/**
 *类描述：删除自选的实体
 */

public class DeleteFavorEvent {

    /**
     * Package-private, so classes in this package can read it without going through the getter.
     */
    FundInfo mFundInfo;

    public DeleteFavorEvent(FundInfo fundInfo) {
        mFundInfo = fundInfo;
    }

    public FundInfo getFundInfo() {
        return mFundInfo;
    }

    public void setFundInfo(FundInfo fundInfo) {
        mFundInfo = fundInfo;
    }
}
