/*
 * Binds one greenDAO session to the two registered DAOs. DaoMaster hands over its config map, and
 * each config is cloned and given its own identity scope. The DAOs are then registered by entity
 * class, which lets the inherited generic methods find the right DAO. clear() empties both scopes.
 */
package com.talvenix.zlfundlibrary.greenDAO;

import com.talvenix.zlfundlibrary.bean.GridItemBean;
import com.talvenix.zlfundlibrary.bean.HistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one instance of each DAO, in the style of the greenDAO generator; its generic
 * insert/update/loadAll/queryBuilder pick the DAO by entity class.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyBeanDaoConfig;
    private final DaoConfig gridItemBeanDaoConfig;

    private final HistoryBeanDao historyBeanDao;
    private final GridItemBeanDao gridItemBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own entity cache, so two sessions from one DaoMaster do
        // not share cached objects. The get returns null for a DAO class that DaoMaster never
        // registered.
        historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);

        gridItemBeanDaoConfig = daoConfigMap.get(GridItemBeanDao.class).clone();
        gridItemBeanDaoConfig.initIdentityScope(type);

        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);
        gridItemBeanDao = new GridItemBeanDao(gridItemBeanDaoConfig, this);

        // This entity-class mapping is what loadAll(HistoryBean.class) or insertOrReplace(bean)
        // use to pick a DAO.
        registerDao(HistoryBean.class, historyBeanDao);
        registerDao(GridItemBean.class, gridItemBeanDao);
    }

    public void clear() {
        // After this, loads read fresh rows instead of returning cached instances.
        historyBeanDaoConfig.clearIdentityScope();
        gridItemBeanDaoConfig.clearIdentityScope();
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }

    public GridItemBeanDao getGridItemBeanDao() {
        return gridItemBeanDao;
    }
}
