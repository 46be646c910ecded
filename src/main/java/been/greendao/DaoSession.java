package been.greendao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the cache database: hands out the DAOs.
 */
public class DaoSession extends AbstractDaoSession {
    private final CacheDao cacheDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig cacheDaoConfig = daoConfigMap.get(CacheDao.class).clone();
        cacheDaoConfig.initIdentityScope(type);
        cacheDao = new CacheDao(cacheDaoConfig, this);
        registerDao(Cache.class, cacheDao);
    }

    public CacheDao getCacheDao() {
        return cacheDao;
    }
}
