/*
 * Wraps one lazily opened greenDAO session over the "fund" database behind a process-wide
 * singleton. Every public method goes through getSession(), which opens the file and ensures both
 * tables on the first call. After that it reuses the same DaoSession, so entity caching follows
 * that session's identity scope. Reads and writes are picked by entity class through the session's
 * generic methods.
 */
package com.talvenix.zlfundlibrary.greenDAO;

import com.talvenix.zlfundlibrary.LibrarySetting;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * 本地greenDAO库（数据库"fund"）的单例入口，按实体类型读写；首次使用时才打开数据库，
 * 须在LibrarySetting.init之后调用。
 */
public class GreenDAOManager {

    private static final String DB_NAME = "fund";

    /**
     * Volatile so the double-checked locking in singleTon() never publishes a half-built instance
     * to another thread.
     */
    private static volatile GreenDAOManager sInstance;

    private DaoSession mDaoSession;

    private GreenDAOManager() {
    }

    public static GreenDAOManager singleTon() {
        if (sInstance == null) {
            synchronized (GreenDAOManager.class) {
                if (sInstance == null) {
                    sInstance = new GreenDAOManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized so two first callers on different threads cannot each open a helper and build
     * separate sessions.
     */
    private synchronized DaoSession getSession() {
        if (mDaoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(LibrarySetting.mContext, DB_NAME);
            Database db = helper.getWritableDb();
            // DbHelper may have created this file first, in which case onCreate never ran here.
            DaoMaster.createAllTables(db, true);
            mDaoSession = new DaoMaster(db).newSession();
        }
        return mDaoSession;
    }

    /**
     * 该实体的全部记录，无记录时为空列表
     */
    public <T> List<T> queryAll(Class<T> cls) {
        return getSession().loadAll(cls);
    }

    /**
     * 满足条件的第一条记录，没有时返回null
     */
    public <T> T queryBean(Class<T> cls, WhereCondition condition) {
        // limit(1) keeps the query to one row even when several match the condition.
        List<T> list = getSession().queryBuilder(cls).where(condition).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 全部记录，按property降序
     */
    public <T> List<T> queryAllOrderDesc(Class<T> cls, Property property) {
        return getSession().queryBuilder(cls).orderDesc(property).list();
    }

    /**
     * 插入；主键已存在时替换该行，返回行id
     */
    public long insert(Object entity) {
        return getSession().insertOrReplace(entity);
    }

    public void update(Object entity) {
        getSession().update(entity);
    }

    public <T> void deleteAll(Class<T> cls) {
        getSession().deleteAll(cls);
    }
}
