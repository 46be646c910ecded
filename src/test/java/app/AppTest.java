package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import been.greendao.Cache;
import been.greendao.CacheDao;

/** The application starts (Umeng, greenDAO, X5) with its cache database open. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void applicationStartsWithItsCacheDatabase() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        CacheDao dao = App.getInstance().getDaoSession().getCacheDao();
        dao.insert(new Cache(null, "GET", "http://api.example/x", null, "{\"a\":1}", "HomeFragment", 1));
        Cache stored = dao.queryBuilder().where(CacheDao.Properties.Url.eq("http://api.example/x"),
                CacheDao.Properties.Holder.eq("HomeFragment")).build().unique();
        assertEquals("{\"a\":1}", stored.getJson());
    }
}
