/*
 * Opens the local SQLite database named fund, creates a full-text fund search table and a message
 * table in it, and exposes their column names as constants for the code that queries them.
 * getInstance hands out one shared helper. The framework calls onCreate when the database file is
 * new and onUpgrade when DATABASE_VERSION is higher than the stored version. An upgrade discards
 * both tables, resets the ids stored through SpUtils and rebuilds the empty schema, so no rows
 * survive a version change.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvenix.zlfundlibrary.util.Logger;

/**
 * sqlite基金搜索数据库的创建和操作
 */
public class DbHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbHelper";

    private static final String DATABASE_NAME = "fund";

    public static final String LINE_SEPARATOR = "\n\r";
    /**
     * Escaped for use as a regular expression, for example with String.split, where it matches a
     * literal pipe; an unescaped pipe would be regex alternation that matches empty strings.
     */
    public static final String COLUMN_SEPARATOR = "\\|";

    public static final String FUNDS_VIRTUAL_TABLE = "funds";
    /**
     * An FTS3 virtual table stores every column as full-text indexed text with no declared types
     * or constraints; its first two column names match the SearchManager suggestion columns
     * suggest_text_2 and suggest_text_1.
     */
    private static final String FUNDS_TABLE_CREATE = "CREATE VIRTUAL TABLE " + FUNDS_VIRTUAL_TABLE + " USING fts3 (suggest_text_2, suggest_text_1, fundType, fundcategory, invstType, invstStyle, invstQual, estabDate, fundPinyin, riskLevel, minSubAmount, minBidAmount, minMipAmount, minRedQty, zlType, unknown1, unknown2, unknown3, unknown4, unknown5, unknown6, unknown7, unknown8);";


    /**
     * These constants must stay identical to the column names in FUNDS_TABLE_CREATE, because SQL
     * built from them is checked only when it runs.
     */
    public static final String COLUMN_FUND_ID = "suggest_text_2";//基金代码
    public static final String COLUMN_FUND_NAME = "suggest_text_1";//基金名称
    public static final String COLUMN_FUND_TYPE = "fundType";//基金类型
    public static final String COLUMN_FUND_CATEGORY = "fundcategory";
    public static final String COLUMN_INVST_TYPE = "invstType";
    public static final String COLUMN_INVST_STYLE = "invstStyle";//基金风格
    public static final String COLUMN_INVST_QUAL = "invstQual";
    public static final String COLUMN_ESTAB_DATE = "estabDate";
    public static final String COLUMN_FUND_PINYIN = "fundPinyin";
    public static final String COLUMN_RISK_LEVEL = "riskLevel";
    public static final String COLUMN_MIN_SUB_AMOUNT = "minSubAmount";//认购最小金额
    public static final String COLUMN_MIN_BID_AMOUNT = "minBidAmount";//追加最小金额
    public static final String COLUMN_MIN_MIP_AMOUNT = "minMipAmount";//首次定投最小金额
    public static final String COLUMN_MIN_RED_QTY = "minRedQty";//最小赎回份额
    public static final String COLUMN_IS_NEW_FUND = "isNewFund";//是否新发基金
    public static final String COLUMN_FUND_FAVORITED = "fundFavorited";
    public static final String COLUMN_FROM_FUND_ID = "fromFundId";
    public static final String COLUMN_FUND_UNKNOWN_1 = "unknown1";
    public static final String COLUMN_FUND_UNKNOWN_2 = "unknown2";
    public static final String COLUMN_FUND_UNKNOWN_3 = "unknown3";
    public static final String COLUMN_FUND_UNKNOWN_4 = "unknown4";
    public static final String COLUMN_FUND_UNKNOWN_5 = "unknown5";
    public static final String COLUMN_FUND_UNKNOWN_6 = "unknown6";
    public static final String COLUMN_FUND_UNKNOWN_7 = "unknown7";
    public static final String COLUMN_FUND_UNKNOWN_8 = "unknown8";
    public static final String COLUMN_MIP_FIRST_DATE = "mipFirstDate";
    public static final String COLUMN_FUND_ZL_TYPE = "zlType";
    /*定投周期*/
    public static final String COLUMN_MIP_CYCLE = "mipCycle";

    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes all stored funds
     * and messages.
     */
    private static final int DATABASE_VERSION = 3;

    private static DbHelper instance;
    private final Context mHelperContext;
    /**
     * Assigned only inside onCreate, to the database being created.
     */
    private SQLiteDatabase mDatabase;

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mHelperContext = context;
    }

    /**
     * Synchronized so that concurrent first calls create a single helper; the context from the
     * first call is the one kept, and the argument of later calls is ignored.
     */
    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    /**
     * 数据库级别可以启用自动增长
     */
    public static final String MESSAGES_TABLE = "messages";
    /**
     * VARCHAR(256) gets TEXT affinity, and SQLite does not enforce the length; LONG has no INT in
     * its name, so messageWhen gets NUMERIC affinity, which still stores whole numbers as
     * integers. AUTOINCREMENT keeps _id values from being reused after deletes.
     */
    private static final String MESSAGES_TABLE_CREATE =
            "CREATE TABLE " + MESSAGES_TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, messageTitle VARCHAR(256), messageContent TEXT, messageWhen LONG, messageType VARCHAR(50), bizType VARCHAR(50), messageUrl VARCHAR(256), newMessage INTEGER, mctCustNo VARCHAR(256), unknown1 VARCHAR(256), unknown2 VARCHAR(256), unknown3 VARCHAR(256), unknown4 VARCHAR(256), unknown5 VARCHAR(256));";
    /**
     * 消息本地数据的增长 !字段名小心与基本库重复
     */
    public static final String COLUMN_MESSAGE_ID = "_id";
    public static final String COLUMN_MESSAGE_TITLE = "messageTitle";
    public static final String COLUMN_MESSAGE_CONTENT = "messageContent";
    public static final String COLUMN_MESSAGE_WHEN = "messageWhen";
    public static final String COLUMN_MESSAGE_TYPE = "messageType";
    public static final String COLUMN_MESSAGE_BIZ_TYPE = "bizType";
    public static final String COLUMN_MESSAGE_URL = "messageUrl";
    public static final String COLUMN_MESSAGE_NEW = "newMessage";   //1新消息  0已读
    public static final String COLUMN_MESSAGE_MCT_CUST_NO = "mctCustNo";
    public static final String COLUMN_MESSAGE_ID_EX = "messageIdEx";
    public static final String COLUMN_MESSAGE_UNKNOWN_1 = "unknown1";
    public static final String COLUMN_MESSAGE_UNKNOWN_2 = "unknown2";
    public static final String COLUMN_MESSAGE_UNKNOWN_3 = "unknown3";
    public static final String COLUMN_MESSAGE_UNKNOWN_4 = "unknown4";
    public static final String COLUMN_MESSAGE_UNKNOWN_5 = "unknown5";


    /*交易接口*/
    /*交易账户*/
    public static final String COLUMN_TRADE_ACCO = "tradeacco";
    /*托管名*/
    public static final String COLUMN_PAY_NAME = "payname";
    /*首次赎回份额*/
    public static final String COLUMN_RED_QTY = "redqty";
    /*流水号*/
    public static final String COLUMN_SERIAL_NO = "serialno";
    /*首次认购金额*/
    public static final String COLUMN_SUB_AMOUNT = "subamt";
    /*托管状态*/
    public static final String COLUMN_PAY_ST = "payst";
    /*账户类型*/
    public static final String COLUMN_TRADE_APKIND = "apkind";

    @Override
    public void onCreate(SQLiteDatabase db) {
        mDatabase = db;
        Logger.w(FUNDS_TABLE_CREATE);
        // Both tables are created inside the transaction that SQLiteOpenHelper wraps around
        // onCreate, so a failure leaves neither table behind.
        mDatabase.execSQL(FUNDS_TABLE_CREATE);
        mDatabase.execSQL(MESSAGES_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.w("Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // IF EXISTS lets the drop succeed even when the old schema lacks the table.
        db.execSQL("DROP TABLE IF EXISTS " + FUNDS_VIRTUAL_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MESSAGES_TABLE);
        // The four stored max ids are set to zero so they match the tables, which are now empty.
        SpUtils.saveMaxIds(mHelperContext, 0L, 0L, 0L, 0L);
        // Reuses the creation path, so the upgraded schema is exactly the current CREATE
        // statements.
        onCreate(db);
    }
}
