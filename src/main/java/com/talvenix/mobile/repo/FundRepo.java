package com.talvenix.mobile.repo;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;

import com.talvenix.mobile.FundApplication;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.NewBuyInfoActivity;
import com.talvenix.mobile.ui.fund.AipDetailActivity;
import com.talvenix.mobile.util.DbHelper;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.TypeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 基金信息存储库 */
public class FundRepo {

    public static FundRepo newInstance(Context context) {
        return new FundRepo(context);
    }

    private DbHelper mDbHelper;

    public FundRepo(Context context) {
        mDbHelper = DbHelper.getInstance(context);
    }

    /**
     * Builds an SQL string with the specified number of placeholder values,
     * e.g. "?,?,?" for three placeholders.
     */
    private String makePlaceholders(int len) {
        // Zero or a negative count throws, since "IN ()" would not be valid SQL.
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            // Capacity is exact: 3 placeholders give "?,?,?", 5 characters, 3 * 2 - 1.
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }

    /**
     * function:通过基金代码获取基金产品，如果数据库没有这个产品，
     * 就需要重新请求数据库，更新这个基金相关的所有信息
     */
    public FundInfo getFund(String ProductCode) {
        FundInfo fundInfo = this.doGetFund(ProductCode);
        if (fundInfo != null) {
            return fundInfo;
        } else {
            // 检测是否存在产品信息发生更新
            try {
                refreshFundRepo(ProductCode);
            } catch (Exception e) {
                Logger.e(e);
            }
            // 数据库中没有找到时，返回只含基金代码的占位对象
            fundInfo = new FundInfo();
            fundInfo.setFundId(ProductCode);
            fundInfo.setFundName("");
            fundInfo.setZlType("");
            return fundInfo;
        }
    }

    /**
     * function:通过基金代码从本地数据库获取基金产品
     */
    public FundInfo doGetFund(String ProductCode) {
        FundInfo fi = null;
        Cursor c = null;
        try {
            c = mDbHelper.getReadableDatabase().query(true, "funds", new String[]{"suggest_text_1",
                            "fundType", "invstQual", "invstStyle", "invstType",
                            "estabDate",
                            "zlType", "minSubAmount", "minBidAmount", "minMipAmount",
                            "riskLevel", "fundcategory", "minRedQty"}, "suggest_text_2=?", new
                            String[]{ProductCode},
                    null,
                    null, null, null);
            // Only the first matching row is used; later rows with the same code are ignored.
            if (c.moveToNext()) {
                fi = new FundInfo();
                fi.setFundId(ProductCode);
                fi.setFundName(c.getString(c.getColumnIndex("suggest_text_1")));
                fi.setFundType(c.getInt(c.getColumnIndex("fundType")));
                fi.setFundCategory(c.getInt(c.getColumnIndex("fundcategory")));
                fi.setInvstQual(c.getInt(c.getColumnIndex("invstQual")));
                fi.setInvstStyle(c.getInt(c.getColumnIndex("invstStyle")));
                fi.setInvstType(c.getInt(c.getColumnIndex("invstType")));
                fi.setEstabDate(c.getString(c.getColumnIndex("estabDate")));
                fi.setZlType(c.getString(c.getColumnIndex("zlType")));
                fi.setRiskLevel(c.getInt(c.getColumnIndex("riskLevel")));
                fi.setMinSubAmount(c.getDouble(c.getColumnIndex("minSubAmount")));
                fi.setMinBidAmount(c.getDouble(c.getColumnIndex("minBidAmount")));
                fi.setMinRedQty(c.getDouble(c.getColumnIndex("minRedQty")));
                fi.setMinMipAmount(c.getDouble(c.getColumnIndex("minMipAmount")));
            }
        } catch (Exception e) {
            Logger.e(e);
            // On any query or read error the method returns null, the same result as "not found".
            fi = null;
        } finally {
            if (c != null)
                c.close();
        }
        return fi;
    }

    private static volatile boolean isFundRepoRefreshing;

    private static synchronized void startFundRepoRefresh() {
        isFundRepoRefreshing = true;
    }

    private static synchronized void finishFundRepoRefresh() {
        isFundRepoRefreshing = false;
    }

    /**
     * Function: 强制更新DB缓存，保证获取的FundRepo中的基金产品是最新的。
     *
     * @param ProductCode 产品代码
     */
    private void refreshFundRepo(final String ProductCode) {
        // A refresh already running suppresses a second one; the flag is static, so it is shared
        // by every FundRepo instance.
        if (isFundRepoRefreshing) {
            return;
        }
        Activity activity = ActivitysManager.currentActivity();
        // When the front activity is not a BaseActivity, nothing is refreshed and the flag is
        // never set.
        if (activity instanceof BaseActivity) {
            startFundRepoRefresh();
            final BaseActivity baseActivity = (BaseActivity) activity;
            final boolean showDialog = TypeUtils.isInstanceof(activity, NewBuyInfoActivity.class, AipDetailActivity.class);
            if (showDialog) {
                ActivitysManager.currentActivity().runOnUiThread(baseActivity::showProgress);
            }
            FundApplication.getInstance().cacheFundDB(() -> {
                // The dialogs are shown only if the same activity is still in front when the cache
                // finishes; otherwise the flag is cleared here at once.
                if (showDialog && baseActivity == ActivitysManager.currentActivity()) {
                    ActivitysManager.currentActivity().runOnUiThread(() -> {
                        baseActivity.stopProgress();
                        // Reading the database again after the cache reload tells apart a code
                        // that is still unknown from one whose data has changed.
                        if (doGetFund(ProductCode) == null) {
                            DialogUtils.oneButtonDialogForce(ActivitysManager.currentActivity(), "数据异常", "基金[" + ProductCode + "]信息异常，请稍后重试或者联系我们 4000-000-000。", "确定", () -> {
                                // The refresh flag stays set until the user confirms the dialog,
                                // so no new refresh can start while it is open.
                                closeActivityWithRefreshFinish();
                            });
                        } else {
                            DialogUtils.oneButtonDialogForce(ActivitysManager.currentActivity(), "操作提示", "基金[" + ProductCode + "]信息已发生改变，请重试。", "确定", () -> {
                                closeActivityWithRefreshFinish();
                            });
                        }
                    });
                } else {
                    finishFundRepoRefresh();
                }
            });
        }
    }

    private void closeActivityWithRefreshFinish() {
        ActivitysManager.currentActivity().finish();
        finishFundRepoRefresh();
    }


    /**
     * function:输入关键字，在数据库中找到相关的基金产品信息
     *
     * @param Keywords 关键字，可以是基金名称，也可以是基金代码，拼音首字母
     */
    public List<FundInfo> getFundList(String Keywords) {
        List<FundInfo> productlist = new ArrayList<FundInfo>();
        FundInfo fi = null;
        Cursor c = null;
        try {
            // The keyword is wrapped in % on both sides, so it matches anywhere in the code, name
            // or pinyin; "%" or "_" typed by the user also act as wildcards.
            String pattern = "%" + Keywords + "%";
            c = mDbHelper.getReadableDatabase().rawQuery("select * from funds where suggest_text_2 like ?"
                            + " or suggest_text_1 like ?"
                            + " or fundPinyin like ?",
                    new String[]{pattern, pattern, pattern});
            Logger.i("columnCount=" + c.getCount());
            while (c.moveToNext()) {
                fi = new FundInfo();
                fi.setFundId(c.getString(c.getColumnIndex("suggest_text_2")));
                fi.setFundName(c.getString(c.getColumnIndex("suggest_text_1")));
                fi.setFundType(c.getInt(c.getColumnIndex("fundType")));
                fi.setFundCategory(c.getInt(c.getColumnIndex("fundcategory")));
                fi.setInvstQual(c.getInt(c.getColumnIndex("invstQual")));
                fi.setInvstStyle(c.getInt(c.getColumnIndex("invstStyle")));
                fi.setInvstType(c.getInt(c.getColumnIndex("invstType")));
                fi.setEstabDate(c.getString(c.getColumnIndex("estabDate")));
                fi.setZlType(c.getString(c.getColumnIndex("zlType")));
                fi.setRiskLevel(c.getInt(c.getColumnIndex("riskLevel")));
                fi.setMinSubAmount(c.getDouble(c.getColumnIndex("minSubAmount")));
                fi.setMinBidAmount(c.getDouble(c.getColumnIndex("minBidAmount")));
                fi.setMinRedQty(c.getDouble(c.getColumnIndex("minRedQty")));
                fi.setMinMipAmount(c.getDouble(c.getColumnIndex("minMipAmount")));
                productlist.add(fi);
            }
        } catch (Exception e) {
            // On error the rows read so far are still returned, so the list may be partial.
            Logger.e(e);
        } finally {
            if (c != null)
                c.close();
        }
        return productlist;
    }

    public Cursor getFund(String rowId, String[] columns) {
        return query("rowid = ?", new String[]{rowId}, columns);
    }

    public Cursor getFundMatches(String query, String[] columns) {
        // Full-text MATCH on the funds table with a prefix search on each of the three columns;
        // codes starting with ZYB are always left out of the suggestions.
        // ASCII signs and spaces would split the term or be read as MATCH operators, and FTS3
        // cannot limit a quoted phrase to a column, so they are dropped from the term.
        String term = query.replaceAll("[^\\p{Alnum}\\P{ASCII}]", "");
        return query("funds MATCH ? AND suggest_text_2 NOT LIKE 'ZYB%'", new
                        String[]{String.format("%s:%s* OR %s:%s* OR %s:%s*", "suggest_text_2", term,
                        "fundPinyin", term, "suggest_text_1", term)},
                columns);

    }

    /**
     * Only the columns in this map can be requested through query(); asking for any other column
     * name fails in SQLiteQueryBuilder.
     */
    private static final HashMap<String, String> mColumnMap = buildColumnMap();

    /**
     * Returns a Map from the requested column names to the columns actually selected;
     * the id columns are aliases of the rowid.
     */
    private static HashMap<String, String> buildColumnMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("suggest_text_2", "suggest_text_2");
        map.put("suggest_text_1", "suggest_text_1");
        map.put("fundType", "fundType");
        map.put("zlType", "zlType");
        // _ID and the two search suggestion ids all come from the rowid, so they carry the same
        // value.
        map.put(BaseColumns._ID, "rowid AS " + BaseColumns._ID);
        map.put(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, "rowid AS " + SearchManager
                .SUGGEST_COLUMN_INTENT_DATA_ID);
        map.put(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID, "rowid AS " + SearchManager
                .SUGGEST_COLUMN_SHORTCUT_ID);
        return map;
    }

    private Cursor query(String selection, String[] selectionArgs, String[] columns) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("funds");
        builder.setProjectionMap(mColumnMap);
        Cursor cursor = builder.query(mDbHelper.getReadableDatabase(), columns, selection, selectionArgs, null,
                null, null);
        // A cursor with no rows is closed and null is returned, so callers must check for null,
        // not for an empty cursor; a non-null cursor is already on its first row.
        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        return cursor;
    }
}
