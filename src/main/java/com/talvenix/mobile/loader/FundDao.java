/*
 * Keeps older call names for FundRepo. The cursor methods forward to FundRepo's own queries, while
 * the FundInfo methods create a new dao.FundDao, and with it a new FundRepo, on every call.
 */
package com.talvenix.mobile.loader;

import android.content.Context;
import android.database.Cursor;

import com.talvenix.mobile.repo.FundRepo;

/**
 * 旧版的本地基金库查询，即当前的 FundRepo（funds 表）
 */
public class FundDao extends FundRepo {

    private final Context context;

    public FundDao(Context context) {
        super(context);
        this.context = context;
    }

    /** 按行号取一只基金（FundProvider 的 fund/#） */
    public Cursor queryByCode(String rowId, String[] columns) {
        // Despite the method's name, the first argument is a row id.
        return getFund(rowId, columns);
    }

    /** 按代码、拼音或名称前缀搜索 */
    public Cursor searchByName(String query, String[] columns) {
        return getFundMatches(query, columns);
    }

    /** 按代码取一只基金的信息 */
    public com.talvenix.mobile.model.FundInfo queryByCode(String code) {
        return new com.talvenix.mobile.dao.FundDao(context).findByCode(code);
    }

    public com.talvenix.mobile.model.FundInfo findByCode(String code) {
        // Same result as queryByCode(String).
        return queryByCode(code);
    }

    public String getFundName(String code) {
        return new com.talvenix.mobile.dao.FundDao(context).getFundName(code);
    }
}
