/*
 * Maps HistoryBean to the HISTORY_BEAN table for greenDAO. There are four columns: an
 * auto-increment _id, CONTENT, a required integer TIME and FUND_ID. DaoMaster creates and drops
 * the table. bindValues writes a bean into a statement and the readEntity methods read it back.
 * After an insert, updateKeyAfterInsert copies SQLite's new rowid into the bean. The Property
 * ordinals, the CREATE column order, the 1-based bind indexes and the cursor offsets have to stay
 * aligned.
 */
package com.talvenix.zlfundlibrary.greenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvenix.zlfundlibrary.bean.HistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_BEAN" (HistoryBean), written in the style of the greenDAO generator.
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Properties of entity HistoryBean; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id is a boxed Long so that null can mean "not yet inserted", and the true flag makes
         * _id the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        /**
         * time is a primitive int, so its column is NOT NULL, it is always bound, and it is read
         * without a null check.
         */
        public final static Property Time = new Property(2, int.class, "time", false, "TIME");
        public final static Property FundId = new Property(3, String.class, "fundId", false, "FUND_ID");
    }

    public HistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and does not hand out an
        // earlier id again after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"FUND_ID\" TEXT);"); // 3: fundId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Clears the values left over from any earlier entity, so an unbound null field is stored
        // as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound so SQLite picks the next id. A set id is written, and
        // insertOrReplace then replaces the row that has that id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        // Always bound, since an int cannot be null.
        stmt.bindLong(3, entity.getTime());
        String fundId = entity.getFundId();
        if (fundId != null) {
            stmt.bindString(4, fundId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's part of the cursor, and NULL comes back as a
        // null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // The argument order follows the CREATE columns: id, content, time, fundId.
        return new HistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.getInt(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // fundId
        );
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getInt without isNull is enough because the TIME column is NOT NULL.
        entity.setTime(cursor.getInt(offset + 2));
        entity.setFundId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Writes the new rowid back into the bean, so a bean inserted first into an empty table
        // has id 1 afterwards and can then be updated by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        // False until an id has been set or given by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
