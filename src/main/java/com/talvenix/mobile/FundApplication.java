/*
 * Keeps a lazily created single instance that refreshes a local SQLite fund table from the server
 * and drives the in-app upgrade prompt. cacheFundDB starts a background thread that reads the last
 * stored max product ids from preferences, sends them with the fund request, splits the returned
 * text into lines and pipe-separated columns, and then, under a lock on FundInfo.class, deletes
 * the matching rows and reinserts them in one transaction. While lines are parsed, the four max-id
 * fields are raised. They are written back to preferences with the init flag before an
 * initDataBaseEvent is posted. checkVersionUpgrade fetches version info after a delay and compares
 * its version code with the installed one. It then shows a dialog whose confirm button checks
 * storage permission before handing the download to one shared UpdateAppTool.
 */
package com.talvenix.mobile;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.VersionInfo;
import com.talvenix.mobile.event.initDataBaseEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.mobile.util.AndPermisionUtils;
import com.talvenix.mobile.util.DbHelper;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.IntUtils;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UpdateAppTool;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class FundApplication {
    /**
     * String.split takes a regex, so the pipe is escaped; a bare "|" would match the empty string
     * and split between every character.
     */
    private static final String COLUMN_SEPARATOR = "\\|";
    /**
     * Also used as a split regex, it matches a newline immediately followed by a carriage return
     * in that order; a lone "\n" or a "\r\n" pair does not split a line.
     */
    private static final String LINE_SEPARATOR = "\n\r";
    public static final String EXTRA_KEY_BROAD_UPDATE_FUND = "updatefund";
    public static final String EXTRA_KEY_URL = "url";
    private static FundApplication mInstance;
    private Context mContext;
    /**
     * 获取栈顶部的activity
     */
    private Activity mTopActivity;

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Creates the instance on first call and, if no context has been set, fills it from
     * ZlApplication, so later getString and database calls have a context even when setContext was
     * never called.
     */
    public static FundApplication getInstance() {
        if (mInstance == null) {
            mInstance = new FundApplication();
        }
        if (mInstance.mContext == null) {
            mInstance.setContext(ZlApplication.getInstance().getApplicationContext());
        }
        return mInstance;
    }

    public Activity getTopActivity() {
        return mTopActivity;
    }

    /**
     * Holds a strong reference until replaced; doCheckVersion passes whatever is stored here,
     * possibly null, to doUpgrade as the dialog's activity.
     */
    public void setTopActivity(Activity topActivity) {
        mTopActivity = topActivity;
    }

    /**
     * Same refresh with no completion callback.
     */
    public void cacheFundDB() {
        cacheFundDB(null);
    }

    /**
     * Returns at once and runs the work on a new thread, where exceptions from starting the
     * request are logged. finishCallback runs on request error, or after parseToDB returns
     * normally, which includes the case of no valid line and the case of a logged transaction
     * failure. It does not run for a blank or unsuccessful response, or when parsing throws.
     */
    public void cacheFundDB(final Runnable finishCallback) {
        Thread dbThread = new Thread(() -> {
            try {
                initAllFundDataBase(finishCallback);
            } catch (Exception e) {
                Logger.e(e);
            }
        });
        dbThread.start();
    }

    /**
     * Set by each initAllFundDataBase call and read later by parseToDB on another thread; if
     * opening fails, the previous value, possibly null, stays.
     */
    private SQLiteDatabase mDatabase = null;

    /**
     * Per-category highest product ids: loaded from preferences at the start of each refresh, sent
     * with the request, raised by buildFundInfo, and saved back only after the transaction has
     * been marked successful.
     */
    long maxFundId;
    long maxCfpId;
    long maxZlPdtId;
    long maxZxgsId;

    private void initAllFundDataBase(final Runnable finishCallback) {
        try {
            // getReadableDatabase normally returns a writable database when it can, which
            // parseToDB needs for its delete and inserts.
            mDatabase = DbHelper.getInstance(mContext).getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloading from preferences discards any in-memory raise left by an earlier refresh whose
        // write did not get that far.
        maxFundId = SpUtils.getMaxFundId(ZlApplication.getInstance());
        maxCfpId = SpUtils.getMaxCfpId(ZlApplication.getInstance());
        maxZlPdtId = SpUtils.getMaxZlPdtId(ZlApplication.getInstance());
        maxZxgsId = SpUtils.getMaxZxgsId(ZlApplication.getInstance());
        Logger.w("maxFundId:" + maxFundId + ",maxCfpId:" + maxCfpId + ",maxZlPdtId:" + maxZlPdtId + ",maxZxgsId:" + maxZxgsId);
        new AccountModel().initDataBase(maxFundId + "", maxCfpId + "", maxZlPdtId + "", maxZxgsId + "", new AbstractBodyJsonParserCallback<String>() {

            @Override
            public String parseBodyJson(@NonNull JSONObject jsonObject, Type type) throws IOException {
                String datalist = "";
                try {
                    // optString yields an empty string when datalist is absent, which onResponse
                    // treats as nothing to write.
                    datalist = jsonObject.optString("datalist");
                } catch (Exception e) {
                    datalist = (String) throwParseException(e);
                }
                return datalist;
            }

            @Override
            public void onResponse(final String allData) {
                if (StringUtils.isNotBlank(allData) && isSuccessful()) {
                    // Limit -1 keeps trailing empty strings, so a body ending in the separator
                    // yields a final empty line, which buildFundInfo rejects for having one column
                    // instead of 25.
                    String[] fundArray = allData.split(LINE_SEPARATOR, -1);
                    //解析数据，更新到数据库中
                    new Thread(() -> {
                        // Locking FundInfo.class keeps two overlapping refreshes from running
                        // parseToDB and updating the max-id fields at the same time.
                        synchronized (FundInfo.class) {
                            try {
                                long startTime = System.currentTimeMillis();
                                parseToDB(fundArray);
                                Logger.w("parseToDB finish -- elapsed time:" + (System.currentTimeMillis() - startTime));
                                if (finishCallback != null) {
                                    finishCallback.run();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }

            @Override
            public void onError(Exception e) {
                if (finishCallback != null) {
                    // 如果失败，仍回调
                    finishCallback.run();
                }
                Logger.e(e);
            }
        });
    }

    /**
     * Lines are parsed first, and the database is touched only if at least one line is valid. The
     * delete and all inserts share one transaction, so an exception in either leaves the table as
     * it was.
     */
    private void parseToDB(@NonNull String[] fundArray) {
        if (fundArray == null || fundArray.length == 0) {
            return;
        }

        long startTime = System.currentTimeMillis();

        // Collects each valid id as a quoted SQL literal plus a comma; ids 000001 and 110022 give
        // '000001','110022', for the IN list in batchRemoveFunds.
        StringBuilder distinctFundIds = new StringBuilder();
        List<FundInfo> fundList = new LinkedList<>();
        for (String fundDataLine : fundArray) {
            FundInfo fundInfo = buildFundInfo(fundDataLine);
            if (fundInfo != null) {
                fundList.add(fundInfo);

                distinctFundIds.append(DatabaseUtils.sqlEscapeString(fundInfo.getFundId()));
                distinctFundIds.append(",");
            }
        }
        Logger.w(distinctFundIds.toString());
        Logger.w("parseToDB -- ALL buildFundInfo elapsed time:" + (System.currentTimeMillis() - startTime));

        if (fundList.size() == 0) {
            //没有最新的基金数据
            Logger.w("parseToDB -- No new fund to update!");
            return;
        }

        Logger.w("parseToDB -- Will update fund in repo:" + fundList.size());

        try {
            mDatabase.beginTransaction();

            startTime = System.currentTimeMillis();
            batchRemoveFunds(mDatabase, distinctFundIds.toString());
            Logger.w("parseToDB -- delete elapsed time:" + (System.currentTimeMillis() - startTime));

            startTime = System.currentTimeMillis();
            batchUpdate(mDatabase, fundList);
            Logger.w("parseToDB -- add all elapsed time:" + (System.currentTimeMillis() - startTime));

            startTime = System.currentTimeMillis();
            // Marks the work for commit; endTransaction in finally performs the commit, or rolls
            // back if an exception skipped this line.
            mDatabase.setTransactionSuccessful();
            Logger.w("parseToDB -- commit elapsed time:" + (System.currentTimeMillis() - startTime));

            // These preference writes and the event happen inside the try, before endTransaction
            // in finally commits.
            SpUtils.saveDbInited(mContext, true);
            SpUtils.saveMaxIds(mContext, maxFundId, maxCfpId, maxZlPdtId, maxZxgsId);

            //通知中心刷新界面失效
            EventBus.getDefault().post(new initDataBaseEvent());

        } catch (Exception e) {
            Logger.e(e);
        } finally {
            // inTransaction guards endTransaction so it is not called when beginTransaction itself
            // threw.
            if (mDatabase != null && mDatabase.inTransaction()) {
                mDatabase.endTransaction();
            }
        }
    }

    /**
     * Returns null for lines with fewer than 25 columns. Columns 3, 12, 14 to 16 and 19 to 24 are
     * not read; column 25 is an optional fund type and column 26 an optional product id.
     */
    private FundInfo buildFundInfo(String fundDataLine) {

        String[] data = fundDataLine.split(COLUMN_SEPARATOR, -1);
        if (data.length < 25) {
            Logger.w("data invalid: length=" + data.length + " dataLine=" + fundDataLine);
            return null;
        }

        FundInfo fundInfo = new FundInfo();

        fundInfo.setFundId(data[0]);
        fundInfo.setFundName(data[1]);
        fundInfo.setFundCategory(IntUtils.parseInt(data[2]));
        fundInfo.setInvstType(IntUtils.parseInt(data[4]));
        fundInfo.setInvstStyle(IntUtils.parseInt(data[5]));
        fundInfo.setInvstQual(IntUtils.parseInt(data[6]));
        fundInfo.setEstabDate(data[7]);
        fundInfo.setFundPinyin(data[8]);
        fundInfo.setZlType(data[9]);
        fundInfo.setRiskLevel(IntUtils.parseInt(data[10]));
        fundInfo.setMinSubAmount(DoubleUtils.parseDouble(data[11]));
        fundInfo.setMinBidAmount(DoubleUtils.parseDouble(data[13]));
        fundInfo.setMinRedQty(DoubleUtils.parseDouble(data[17]));
        fundInfo.setMinMipAmount(DoubleUtils.parseDouble(data[18]));
        if(data.length > 25)
            fundInfo.setFundType(IntUtils.parseInt(data[25]));
        long transferPdtId= 0L;
        // Going through BigDecimal lets " 8812.9 " parse after trimming and truncate to 8812. A
        // non-numeric value throws NumberFormatException, which escapes parseToDB and ends the run
        // before any database write.
        if(data.length > 26 && StringUtils.isNotBlank(data[26]))
            transferPdtId = new BigDecimal(data[26].trim()).longValue();
        // Categories 1 and 2 share maxFundId, while 3, 4 and 5 each have their own field, and any
        // other category changes none. Example: category 3 with id 8812 and maxCfpId 8800 sets
        // maxCfpId to 8812, while a missing id stays 0 and raises nothing.
        if(fundInfo.getFundCategory() == 2 || fundInfo.getFundCategory() == 1){
            if(transferPdtId > maxFundId){
                maxFundId = transferPdtId;
            }
        }else if(fundInfo.getFundCategory() == 3){
            if(transferPdtId > maxCfpId){
                maxCfpId = transferPdtId;
            }
        }else if(fundInfo.getFundCategory() == 4){
            if(transferPdtId > maxZlPdtId){
                maxZlPdtId = transferPdtId;
            }
        }else if(fundInfo.getFundCategory() == 5){
            if(transferPdtId > maxZxgsId){
                maxZxgsId = transferPdtId;
            }
        }
        return fundInfo;
    }


    /**
     * ids is the quoted, comma-joined list from parseToDB; suggest_text_2 is the column
     * batchUpdate fills with the fund id, and an empty table skips the delete.
     */
    private void batchRemoveFunds(SQLiteDatabase db, String ids) {
        long count = DatabaseUtils.queryNumEntries(db, "funds");

        if (count > 0) {
            // The trailing comma is cut off first: '000001','110022', becomes delete from funds
            // where suggest_text_2 in ('000001','110022').
            String sql = String.format("delete from %s where %s in (%s)", "funds", "suggest_text_2", ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids);
            db.execSQL(sql);
        } else {
            Logger.w("funds has not init,do not delete.");
        }
    }

    /**
     * Builds INSERT INTO funds (...) VALUES (?, ...) once and executes it per fund; the bind array
     * must follow the columns order exactly, so a new column means editing both together. Being a
     * plain insert, it depends on batchRemoveFunds having removed existing rows for these ids.
     */
    private void batchUpdate(SQLiteDatabase db, List<FundInfo> fundList) {

        String[] columns = {
                "suggest_text_2",
                "suggest_text_1",
                "fundType",
                "invstType",
                "invstStyle",
                "invstQual",
                "estabDate",
                "fundPinyin",
                "zlType",
                "riskLevel",
                "minSubAmount",
                "minBidAmount",
                "minRedQty",
                "minMipAmount",
                "fundcategory"
        };

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("INSERT INTO " + "funds");
        StringBuilder columnBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();
        columnBuilder.append(" (");
        valueBuilder.append(" (");
        // A separator goes before every entry except the first, giving one placeholder per column,
        // 15 in all.
        for (int i = 0; i < columns.length; i++) {
            if (i != 0) {
                columnBuilder.append(", ");
                valueBuilder.append(", ");
            }
            columnBuilder.append(columns[i]);
            valueBuilder.append("?");
        }
        columnBuilder.append(") ");
        valueBuilder.append(") ");
        sqlBuilder.append(columnBuilder.toString());
        sqlBuilder.append(" VALUES ");
        sqlBuilder.append(valueBuilder.toString());

        String sql = sqlBuilder.toString();
        Logger.i(sql);

        for (FundInfo fundInfo : fundList) {
            db.execSQL(sql, new Object[]{
                    fundInfo.getFundId(),
                    fundInfo.getFundName(),
                    fundInfo.getFundType(),
                    fundInfo.getInvstType(),
                    fundInfo.getInvstStyle(),
                    fundInfo.getInvstQual(),
                    fundInfo.getEstabDate(),
                    fundInfo.getFundPinyin(),
                    fundInfo.getZlType(),
                    fundInfo.getRiskLevel(),
                    fundInfo.getMinSubAmount(),
                    fundInfo.getMinBidAmount(),
                    fundInfo.getMinRedQty(),
                    fundInfo.getMinMipAmount(),
                    fundInfo.getFundCategory()
            });
        }
    }

    /**
     * Same SQL as batchUpdate, compiled once into an SQLiteStatement. Bind indexes are 1-based and
     * follow the columns order, and clearBindings resets them before the next row. bindString
     * throws IllegalArgumentException on null, so the string getters must return non-null here.
     */
    private void batchUpdate2(SQLiteDatabase db, List<FundInfo> fundList) {

        String[] columns = {
                "suggest_text_2",
                "suggest_text_1",
                "fundType",
                "invstType",
                "invstStyle",
                "invstQual",
                "estabDate",
                "fundPinyin",
                "zlType",
                "riskLevel",
                "minSubAmount",
                "minBidAmount",
                "minRedQty",
                "minMipAmount",
                "fundcategory"
        };

        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("INSERT INTO " + "funds");
        StringBuilder columnBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();
        columnBuilder.append(" (");
        valueBuilder.append(" (");
        for (int i = 0; i < columns.length; i++) {
            if (i != 0) {
                columnBuilder.append(", ");
                valueBuilder.append(", ");
            }
            columnBuilder.append(columns[i]);
            valueBuilder.append("?");
        }
        columnBuilder.append(") ");
        valueBuilder.append(") ");
        sqlBuilder.append(columnBuilder.toString());
        sqlBuilder.append(" VALUES ");
        sqlBuilder.append(valueBuilder.toString());

        String sql = sqlBuilder.toString();

        SQLiteStatement sqLiteStatement = db.compileStatement(sql);

        for (FundInfo fundInfo : fundList) {
            sqLiteStatement.bindString(1, fundInfo.getFundId());
            sqLiteStatement.bindString(2, fundInfo.getFundName());
            sqLiteStatement.bindLong(3, fundInfo.getFundType());
            sqLiteStatement.bindLong(4, fundInfo.getInvstType());
            sqLiteStatement.bindLong(5, fundInfo.getInvstStyle());
            sqLiteStatement.bindLong(6, fundInfo.getInvstQual());
            sqLiteStatement.bindString(7, fundInfo.getEstabDate());
            sqLiteStatement.bindString(8, fundInfo.getFundPinyin());
            sqLiteStatement.bindString(9, fundInfo.getZlType());
            sqLiteStatement.bindLong(10, fundInfo.getRiskLevel());
            sqLiteStatement.bindDouble(11, fundInfo.getMinSubAmount());
            sqLiteStatement.bindDouble(12, fundInfo.getMinBidAmount());
            sqLiteStatement.bindDouble(13, fundInfo.getMinRedQty());
            sqLiteStatement.bindDouble(14, fundInfo.getMinMipAmount());
            sqLiteStatement.bindLong(15, fundInfo.getFundCategory());

            sqLiteStatement.executeInsert();
            sqLiteStatement.clearBindings();
        }
    }

    /**
     * Writes each fund separately through addOrReplaceFund, with no transaction of its own.
     */
    @Deprecated
    private void updateFunds(SQLiteDatabase db, List<FundInfo> fundList) {
        for (FundInfo fundInfo : fundList) {
            addOrReplaceFund(db, fundInfo);
        }
    }

    /**
     * With CONFLICT_REPLACE, a row that violates a uniqueness constraint is deleted and the new
     * one inserted; the return is the new row id, or -1 on failure.
     */
    @Deprecated
    public long addOrReplaceFund(SQLiteDatabase db, FundInfo fundInfo) {
        ContentValues values = new ContentValues();
        values.put("suggest_text_2", fundInfo.getFundId());
        values.put("suggest_text_1", fundInfo.getFundName());
        values.put("fundType", fundInfo.getFundType());
        values.put("invstType", fundInfo.getInvstType());
        values.put("invstStyle", fundInfo.getInvstStyle());
        values.put("invstQual", fundInfo.getInvstQual());
        values.put("estabDate", fundInfo.getEstabDate());
        values.put("fundPinyin", fundInfo.getFundPinyin());
        values.put("zlType", fundInfo.getZlType());
        values.put("riskLevel", fundInfo.getRiskLevel());
        values.put("minSubAmount", fundInfo.getMinSubAmount());
        values.put("minBidAmount", fundInfo.getMinBidAmount());
        values.put("minRedQty", fundInfo.getMinRedQty());
        values.put("minMipAmount", fundInfo.getMinMipAmount());
        values.put("fundcategory", fundInfo.getFundCategory());

        return db.insertWithOnConflict("funds", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the main thread; the request starts 3000 ms later.
     */
    public void checkVersionUpgrade() {
        //查询更新信息
        new Handler().postDelayed(() -> {
            try {
                new PublicInfoModel().getVersionInfo(new CommonParserCallback<VersionInfo>() {

                    @Override
                    public void onResponse(VersionInfo versionInfo) {
                        doCheckVersion(versionInfo);
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.e(e);
                    }
                });
            } catch (Exception e) {
                Logger.e(e);
            }
        }, 3000);
    }

    /**
     * Only a strictly higher server code triggers the prompt: with an installed code of 4027,
     * "4028" calls doUpgrade while "4027" does nothing. A non-numeric code throws
     * NumberFormatException, which is caught and logged here.
     */
    final void doCheckVersion(VersionInfo versionInfo) {
        try {
            if (versionInfo == null || versionInfo.isInvalid()) {
                Logger.w("VersionInfo is invalid");
                return;
            }

            if (StringUtils.isNotBlank(versionInfo.getVersionCode())) {
                int versionNew = Integer.parseInt(versionInfo.getVersionCode());
                PackageInfo packInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                int versionCode = packInfo.versionCode;
                if (versionNew > versionCode) {
                    doUpgrade(getTopActivity(), versionInfo);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }


    public void doUpgrade(final Activity activity, final VersionInfo bean) {
        try {
            final DialogUtils.ButtonLister buttonListener = new DialogUtils.ButtonLister() {
                @Override
                public void cancel() {
                }

                @Override
                public void submit() {
                    // When permission is missing, the request shows the two rationale strings and
                    // starts the download only from its granted callback.
                    if (AndPermisionUtils.hasPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        beginDownloadFile(activity, bean);
                    } else {
                        AndPermisionUtils.applyPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                                mContext.getString(R.string.update_write_auth),
                                mContext.getString(R.string.update_remind_next),
                                () -> beginDownloadFile(activity, bean), false);
                    }
                }
            };

            String title = mContext.getString(R.string.find_new_version);
            String okText = mContext.getString(R.string.update_now);
            String cancelText = mContext.getString(R.string.next_query);

            if (bean.isChekVersionType()) {//强制更新只弹框提示
                DialogUtils.normalDotDialog(activity, title, bean.getContent(), okText, "",
                        buttonListener);
            } else {
                DialogUtils.normalDotDialog(activity, title, bean.getContent(), okText, cancelText,
                        buttonListener);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    UpdateAppTool mUpdateAppTool;

    /**
     * start upgrade.
     */
    private void beginDownloadFile(Activity activity, VersionInfo versionInfo) {
        // The tool is created once, so its activity and forced-update flag come from the first
        // call, and later calls reuse it.
        if (mUpdateAppTool == null) {
            mUpdateAppTool = new UpdateAppTool(activity, true, versionInfo.isChekVersionType());
        }
        // Confirming again while a download runs only shows a toast instead of starting a second
        // download.
        if (!mUpdateAppTool.isDownloading()) {
            mUpdateAppTool.upgradeApp(versionInfo.getUrl(), "");
        } else {
            ToastUtil.showShort(mContext.getString(R.string.updating));
        }
    }


}
