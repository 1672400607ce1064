/*
 * Creates one instance of each DAO for a session, each from its own copy of the config DaoMaster
 * registered and with an identity scope of the requested type. It also registers each DAO under
 * its entity class so the base session's generic methods can route an entity to its DAO. The
 * getters return these same instances for the life of the session.
 */
package com.syvenex.wxjy.greendao.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;
import com.syvenex.wxjy.entity.NewsEnty;
import com.syvenex.wxjy.entity.NoticeEntity;

import java.util.Map;

/**
 * Holds the DAOs of one session (in the form greenDAO generates).
 */
public class DaoSession extends AbstractDaoSession {

    private final CourseCacheEntityDao courseCacheEntityDao;
    private final HomeSearchHistoryEntityDao homeSearchHistoryEntityDao;
    private final NewsEntyDao newsEntyDao;
    private final NoticeEntityDao noticeEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Passing this gives each DAO a link back to the session that owns it.
        courseCacheEntityDao = new CourseCacheEntityDao(config(daoConfigMap, CourseCacheEntityDao.class, type), this);
        homeSearchHistoryEntityDao = new HomeSearchHistoryEntityDao(config(daoConfigMap, HomeSearchHistoryEntityDao.class, type), this);
        newsEntyDao = new NewsEntyDao(config(daoConfigMap, NewsEntyDao.class, type), this);
        noticeEntityDao = new NoticeEntityDao(config(daoConfigMap, NoticeEntityDao.class, type), this);

        // Only entity classes registered here can go through the session's generic methods.
        registerDao(CourseCacheEntity.class, courseCacheEntityDao);
        registerDao(HomeSearchHistoryEntity.class, homeSearchHistoryEntityDao);
        registerDao(NewsEnty.class, newsEntyDao);
        registerDao(NoticeEntity.class, noticeEntityDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning gives each session its own identity scope instead of sharing one cache. For a
        // DAO class that DaoMaster never registered, get returns null and clone then throws
        // NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public CourseCacheEntityDao getCourseCacheEntityDao() {
        return courseCacheEntityDao;
    }

    public HomeSearchHistoryEntityDao getHomeSearchHistoryEntityDao() {
        return homeSearchHistoryEntityDao;
    }

    public NewsEntyDao getNewsEntyDao() {
        return newsEntyDao;
    }

    public NoticeEntityDao getNoticeEntityDao() {
        return noticeEntityDao;
    }
}
