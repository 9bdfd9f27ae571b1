/*
 * Maps GridItemBean to the two-column GRID_ITEM_BEAN table for greenDAO. DaoMaster calls
 * createTable and dropTable. bindValues writes an entity into an insert or update statement, and
 * the readEntity methods turn a cursor row back into a bean. The column order in the CREATE
 * statement, the Property ordinals, the 1-based bind indexes and the cursor offsets all have to
 * agree: iconName is first, label second.
 */
package com.talvenix.zlfundlibrary.greenDAO;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvenix.zlfundlibrary.bean.GridItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GRID_ITEM_BEAN" (GridItemBean), in the style of the greenDAO generator. The bean
 * has no id, so iconName, which also decides its equality, is the String primary key.
 */
public class GridItemBeanDao extends AbstractDao<GridItemBean, String> {

    public static final String TABLENAME = "GRID_ITEM_BEAN";

    /**
     * Properties of entity GridItemBean; can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks iconName as the primary key, so greenDAO uses ICON_NAME when it
         * loads, updates or deletes by key.
         */
        public final static Property IconName = new Property(0, String.class, "iconName", true, "ICON_NAME");
        public final static Property Label = new Property(1, String.class, "label", false, "LABEL");
    }

    public GridItemBeanDao(DaoConfig config) {
        super(config);
    }

    public GridItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because ICON_NAME is TEXT PRIMARY KEY NOT NULL, two beans with the same iconName share
        // one row; insertOrReplace then overwrites the stored label. A bean whose iconName is null
        // breaks the NOT NULL constraint and cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"GRID_ITEM_BEAN\" (" +
                "\"ICON_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: iconName
                "\"LABEL\" TEXT);"); // 1: label
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRID_ITEM_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GridItemBean entity) {
        // Statements can be reused from one entity to the next, so earlier values are cleared
        // first. A field that is null is then simply left unbound and stored as NULL.
        stmt.clearBindings();
        String iconName = entity.getIconName();
        if (iconName != null) {
            // Bind positions are 1-based, so iconName goes to index 1 and label to index 2,
            // matching the column order.
            stmt.bindString(1, iconName);
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(2, label);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GridItemBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the key is read at
        // offset+0 even when other columns come before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GridItemBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean from columns offset+0 and offset+1; a NULL column becomes a null
        // field.
        return new GridItemBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // iconName
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // label
        );
    }

    @Override
    public void readEntity(Cursor cursor, GridItemBean entity, int offset) {
        // This overload refills an existing bean in place instead of allocating a new one.
        entity.setIconName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabel(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(GridItemBean entity, long rowId) {
        // The key is the iconName string, not SQLite's rowid, so rowId is ignored and the entity's
        // own iconName is returned as its key.
        return entity.getIconName();
    }

    @Override
    public String getKey(GridItemBean entity) {
        return entity != null ? entity.getIconName() : null;
    }

    @Override
    public boolean hasKey(GridItemBean entity) {
        // False for a null iconName, which greenDAO reads as an entity that has no key.
        return entity.getIconName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
