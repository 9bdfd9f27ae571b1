/*
 * Builds the redemption targets from the local fund repository alone, without a network call,
 * keeping only entries whose category is 1 and copying their code and name into FundInfo with fund
 * type 1.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.repo.FundRepo;

import java.util.ArrayList;

/**
 * 可以赎回至的基金：本地基金库中的现金宝类（类别 1）
 */
public class RedTargetQuery {

    public ArrayList<FundInfo> query() {
        ArrayList<FundInfo> list = new ArrayList<>();
        for (com.talvenix.zlfundlibrary.bean.FundInfo f : new FundRepo(ZlApplication.getInstance()).getFundList("")) {
            if (f.getFundCategory() == 1) {
                FundInfo info = new FundInfo();
                info.setFundCode(f.getFundId());
                info.setFundName(f.getFundName());
                info.setFundType(1);
                list.add(info);
            }
        }
        return list;
    }
}
