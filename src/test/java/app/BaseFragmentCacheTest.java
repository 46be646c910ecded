package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.wx.jzt.MainActivity;
import com.wx.jzt.Net;
import com.wx.jzt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import been.greendao.Cache;
import been.greendao.CacheDao;

/** BaseFragment's offline cache: a tab shows its stored reply first (offline too), then the fresh one, which is stored. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentCacheTest {
    private static final String URL = "http://api.example/data-api/rest/v1/platform/indexStatistics";

    @Test
    public void homeShowsTheStoredCountsFirstThenTheFreshOnes() {
        Net.backend();
        CacheDao dao = App.getInstance().getDaoSession().getCacheDao();
        dao.insert(new Cache(null, "GET", URL, null, "{\"countP2p\":99,\"countBank\":9,\"countProduct\":9}", "HomeFragment", 1));
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
            Net.until(() -> false, 500);
            assertEquals("理财平台\n99家", ((TextView) offline.findViewById(R.id.btn_p2p)).getText().toString());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Net.until(() -> "理财平台\n15家".equals(((TextView) online.findViewById(R.id.btn_p2p)).getText().toString()), 5000));
        Cache stored = dao.queryBuilder().where(CacheDao.Properties.Url.eq(URL), CacheDao.Properties.Holder.eq("HomeFragment")).build().unique();
        assertTrue(stored.getJson().contains("\"countP2p\":15"));
        assertEquals(2, stored.getVersion());
    }
}
