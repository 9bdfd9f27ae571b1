package com.talvenix.zlfundlibrary.greenDAO;

import org.greenrobot.greendao.Property;

/**
 * Column properties of FundInfo for building fund search conditions. FundInfo has no key and no
 * greenDAO table of its own (funds are stored by the app's DbHelper), so this holds only the
 * Properties and is not registered in DaoMaster.
 */
public class FundInfoDao {

    public static final String TABLENAME = "FUND_INFO";

    /**
     * Properties of FundInfo; ordinals follow the persisted fields of FundInfo.
     */
    public static class Properties {
        public final static Property FundId = new Property(1, String.class, "fundId", false, "FUND_ID");
        public final static Property FundName = new Property(2, String.class, "fundName", false, "FUND_NAME");
        public final static Property FundPinyin = new Property(8, String.class, "fundPinyin", false, "FUND_PINYIN");
    }

    private FundInfoDao() {
    }
}
