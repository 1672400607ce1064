/*
 * Robolectric tests of HomeSearchModel's search history, of CacheDbHelper's notice, news and
 * course-cache rows, and of CacheManager's grouped string cache. Before each test, the Rx io and
 * main-thread schedulers are swapped for trampoline and the user id "7" is stored under the
 * SpUtils key "id". After each test, the schedulers are restored. Switching that id to "8"
 * mid-test shows that notices and course cache are kept apart per user.
 */
package com.syvenex.wxjy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnorex.android.httplibrary.bean.custom.NewsListBean;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;
import com.google.gson.Gson;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;
import com.syvenex.wxjy.model.home.HomeSearchModel;
import com.syvenex.wxjy.util.cache.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The app's database (through EApp's DaoSession) and its question cache. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void runIoWorkInline() {
        // Trampoline runs the work on the calling thread, so each TestObserver already holds its
        // value when insertHistory or loadHistory returns; otherwise values() could still be empty
        // when it is read.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // CacheDbHelper reads this id when it saves and lists notices and course cache, as the
        // switch to "8" further down shows.
        SpUtils.put("id", "7");
    }

    @After
    public void reset() throws Exception {
        // Restores the default schedulers so the inline handlers do not carry over into other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void searchHistoryIsListedNewestFirstAndCleared() throws Exception {
        HomeSearchModel model = new HomeSearchModel();
        // The empty keyword never shows up later, because the loaded history holds only math and
        // english.
        model.insertHistory("", new TestObserver<>());
        model.insertHistory("math", new TestObserver<>());
        Thread.sleep(5);
        TestObserver<Boolean> inserted = new TestObserver<>();
        model.insertHistory("english", inserted);
        inserted.assertValue(true);

        TestObserver<List<HomeSearchHistoryEntity>> history = new TestObserver<>();
        model.loadHistory(history);
        List<HomeSearchHistoryEntity> list = history.values().get(0);
        assertEquals(2, list.size());
        // english was inserted last, so it comes first in newest-first order.
        assertEquals("english", list.get(0).getKeyword());
        assertEquals("math", list.get(1).getKeyword());

        model.clearHistory(new TestObserver<>());
        TestObserver<List<HomeSearchHistoryEntity>> cleared = new TestObserver<>();
        model.loadHistory(cleared);
        assertTrue(cleared.values().get(0).isEmpty());
    }

    @Test
    public void noticesAreKeptPerUserAndNewsOnce() {
        Gson gson = new Gson();
        NoticeListBean notice = gson.fromJson("{\"id\":\"n1\",\"title\":\"t\",\"is_read\":2}", NoticeListBean.class);
        // Saving the same notice twice still leaves one row for user 7, and its notice id is the
        // JSON "id".
        CacheDbHelper.saveNotice(notice);
        CacheDbHelper.saveNotice(notice);
        assertEquals(1, CacheDbHelper.getNoticeList().size());
        assertEquals("n1", CacheDbHelper.getNoticeList().get(0).getNoticeId());

        // Under user 8, user 7's notice is hidden; saving the same notice again then adds one row
        // for user 8.
        SpUtils.put("id", "8");
        assertTrue(CacheDbHelper.getNoticeList().isEmpty());
        CacheDbHelper.saveNotice(notice);
        assertEquals(1, CacheDbHelper.getNoticeList().size());

        NewsListBean news = gson.fromJson("{\"id\":\"42\",\"title\":\"t\"}", NewsListBean.class);
        CacheDbHelper.saveNews(news);
        // The repeated save of news 42 leaves one row, which is counted straight from the
        // NewsEntyDao rather than through CacheDbHelper.
        CacheDbHelper.saveNews(news);
        assertTrue(CacheDbHelper.hasNews("42"));
        assertEquals(1, EApp.getInstance().getDaoSession().getNewsEntyDao().count());
    }

    @Test
    public void courseCacheIsFoundByCatalogAndSavedOncePerVod() {
        // Two saves by vod id and two saves by catalog give one row each, so the full list later
        // holds 2 rows.
        CacheDbHelper.saveCourseCacheByVodId(course("c1", "v1", "/f/v1.mp4"));
        CacheDbHelper.saveCourseCacheByVodId(course("c1", "v1", "/f/v1.mp4"));
        // c2 has no vod id, so course() gives it teching type 1, and it is saved by catalog.
        CacheDbHelper.saveCourseCacheByCatalog(course("c2", null, "http://live"));
        CacheDbHelper.saveCourseCacheByCatalog(course("c2", null, "http://live"));

        assertEquals(1, CacheDbHelper.getCourseCacheByCatalog("c1").size());
        assertEquals("v1", CacheDbHelper.getCourseCacheByCatalog("c1").get(0).getVodId());
        List<CourseCacheEntity> all = CacheDbHelper.getCourseCacheList();
        assertEquals(2, all.size());
        // c2 was saved last, and it comes first in the full list.
        assertEquals("c2", all.get(0).getCatalogId());

        // Deleting by c1's file path removes its only row, which empties the lookup for catalog
        // c1.
        CacheDbHelper.deleteCourseCacheByFilePath("/f/v1.mp4");
        assertTrue(CacheDbHelper.getCourseCacheByCatalog("c1").isEmpty());
        // c2 was never deleted, so the empty list under user 8 shows that the course cache is
        // scoped to the user id.
        SpUtils.put("id", "8");
        assertTrue(CacheDbHelper.getCourseCacheList().isEmpty());
    }

    @Test
    public void cacheGroupsKeepKeysApart() {
        CacheManager cache = CacheManager.getInstance();
        // The third argument names a group; the same key is looked up only within the group it was
        // saved in.
        cache.save("paper_id5", "[{\"a\":1}]", "question");
        cache.save("chapter_unit_id7", "[]", "question");
        cache.save("paper5", "{\"status\":1}", "answer");

        assertEquals("[{\"a\":1}]", cache.get("paper_id5", "question"));
        // paper_id5 was saved only under question, so asking the answer group gives null.
        assertNull(cache.getString("paper_id5", "answer"));
        // remove(key, group) drops a single entry, and paper_id5 in the same group survives, as
        // the later getString shows.
        cache.remove("chapter_unit_id7", "question");
        assertNull(cache.get("chapter_unit_id7", "question"));
        assertEquals("[{\"a\":1}]", cache.getString("paper_id5", "question"));

        // remove(group) clears a whole group, while paper5 in the answer group stays.
        cache.remove("question");
        assertNull(cache.get("paper_id5", "question"));
        assertEquals("{\"status\":1}", cache.getString("paper5", "answer"));
    }

    /**
     * Builds a course row whose teching type is 2 when a vod id is given and 1 when it is null,
     * matching the by-vod and by-catalog saves above.
     */
    private static CourseCacheEntity course(String catalogId, String vodId, String filePath) {
        CourseCacheEntity entity = new CourseCacheEntity();
        entity.setCatalogId(catalogId);
        entity.setVodId(vodId);
        entity.setFile_path(filePath);
        entity.setTeching_type(vodId != null ? 2 : 1);
        return entity;
    }
}
