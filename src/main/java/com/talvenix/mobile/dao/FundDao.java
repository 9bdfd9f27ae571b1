/*
 * Adapts FundRepo records to the older FundInfo model. findByCode copies selected fields from the
 * repository bean, and getFund and getFundName build on it. query turns a keyword search into a
 * cursor shaped like search-suggestion rows.
 */
package com.talvenix.mobile.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.repo.FundRepo;

/**
 * 旧版的本地基金库（当前的 FundRepo，funds 表）：按代码取旧版的 FundInfo；库中没有时为 null
 */
public class FundDao {

    private final FundRepo repo;

    public FundDao(Context context) {
        repo = new FundRepo(context);
    }

    public FundInfo findByCode(String code) {
        // A null code returns null without touching the repository.
        com.talvenix.zlfundlibrary.bean.FundInfo f = code == null ? null : repo.doGetFund(code);
        if (f == null) {
            return null;
        }
        FundInfo info = new FundInfo();
        info.setFundCode(code);
        info.setFundName(f.getFundName());
        // Field names differ between the two models: category becomes type, sub amount becomes
        // subscribe amount, bid amount becomes purchase amount, and zl type becomes product tags.
        info.setFundType(f.getFundCategory());
        info.setRiskLevel(f.getRiskLevel());
        info.setMinSubscribeAmount(f.getMinSubAmount());
        info.setMinPurchaseAmount(f.getMinBidAmount());
        info.setMinMipAmount(f.getMinMipAmount());
        info.setMinRedQty(f.getMinRedQty());
        info.setProductTags(f.getZlType());
        return info;
    }

    public FundInfo getFund(String code) {
        return findByCode(code);
    }

    /** 名称、代码或拼音中含 keyword 的基金（列 _id、suggest_text_1 名称、suggest_text_2 代码） */
    public Cursor query(String keyword) {
        // The suggest_text_1 and suggest_text_2 column names match SearchManager's suggestion
        // columns; the _id values count up from 0 within each cursor.
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "suggest_text_1", "suggest_text_2"});
        int id = 0;
        for (com.talvenix.zlfundlibrary.bean.FundInfo f : repo.getFundList(keyword)) {
            cursor.addRow(new Object[] {id++, f.getFundName(), f.getFundId()});
        }
        return cursor;
    }

    public String getFundName(String code) {
        FundInfo f = findByCode(code);
        // An unknown or null code gives an empty string.
        return f == null ? "" : f.getFundName();
    }
}
