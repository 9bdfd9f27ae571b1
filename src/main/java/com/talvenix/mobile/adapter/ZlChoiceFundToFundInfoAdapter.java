/*
 * Maps ZlChoiceFundBean records to FundInfo, copying code, description, one-year rate and name;
 * other FundInfo fields keep their defaults.
 */
package com.talvenix.mobile.adapter;

import com.talvenix.mobile.bean.ZlChoiceFundBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.ArrayList;
import java.util.List;

public class ZlChoiceFundToFundInfoAdapter implements IAdapter<ZlChoiceFundBean, FundInfo> {

    @Override
    public FundInfo translate(ZlChoiceFundBean zlChoiceFundBean) {
        FundInfo fundInfo = new FundInfo();
        fundInfo.setFundId(zlChoiceFundBean.getCode());
        fundInfo.setDesc(zlChoiceFundBean.getExtends_description());
        fundInfo.setYearRate(zlChoiceFundBean.getUnit_net_chng_pct_1_year());//近一年增长率
        fundInfo.setFundName(zlChoiceFundBean.getName());
        return fundInfo;
    }

    public List<FundInfo> translate(List<ZlChoiceFundBean> zlChoiceFundBeans) {
        // Expects a non-null list, since a null argument throws NullPointerException in the loop.
        // Output keeps input order.
        List<FundInfo> fundInfoList = new ArrayList<>();
        for (ZlChoiceFundBean zlChoiceFundBean : zlChoiceFundBeans) {
            FundInfo fundInfo = translate(zlChoiceFundBean);
            fundInfoList.add(fundInfo);
        }
        return fundInfoList;
    }
}
