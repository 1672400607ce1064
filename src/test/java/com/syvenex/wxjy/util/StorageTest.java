package com.syvenex.wxjy.util;

import static org.junit.Assert.assertEquals;

import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;
import com.syvenex.wxjy.entity.MyOpenHelper;
import com.syvenex.wxjy.entity.NoticeEntity;
import com.syvenex.wxjy.greendao.gen.CourseCacheEntityDao;
import com.syvenex.wxjy.greendao.gen.DaoMaster;
import com.syvenex.wxjy.greendao.gen.DaoSession;
import com.syvenex.wxjy.greendao.gen.HomeSearchHistoryEntityDao;
import com.syvenex.wxjy.greendao.gen.NoticeEntityDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageTest {
    private DaoSession session;

    @Before
    public void openDatabase() {
        MyOpenHelper helper = new MyOpenHelper(RuntimeEnvironment.getApplication(), "kt_wxjy");
        session = new DaoMaster(helper.getWritableDatabase()).createDefaultSession();
    }

    @Test
    public void searchHistoryIsListedNewestFirst() {
        HomeSearchHistoryEntityDao dao = session.getHomeSearchHistoryEntityDao();
        dao.insert(history("old", 1000));
        dao.insert(history("new", 2000));
        List<HomeSearchHistoryEntity> list = dao.queryBuilder().orderDesc(HomeSearchHistoryEntityDao.Properties.Time).list();
        assertEquals("new", list.get(0).getKeyword());
        assertEquals("old", list.get(1).getKeyword());
        dao.deleteAll();
        assertEquals(0, dao.count());
    }

    @Test
    public void noticesAndCoursesAreKeptPerUser() {
        NoticeEntity notice = new NoticeEntity();
        notice.setNoticeId("n1");
        notice.setUserId("7");
        notice.setIs_read(2);
        session.getNoticeEntityDao().insert(notice);
        session.getNoticeEntityDao().detachAll();
        List<NoticeEntity> notices = session.getNoticeEntityDao().queryBuilder()
                .where(NoticeEntityDao.Properties.UserId.eq("7")).list();
        assertEquals("n1", notices.get(0).getNoticeId());
        assertEquals(2, notices.get(0).getIs_read());
        assertEquals(0, session.getNoticeEntityDao().queryBuilder().where(NoticeEntityDao.Properties.UserId.eq("8")).count());

        CourseCacheEntity course = new CourseCacheEntity();
        course.setCatalogId("c1");
        course.setVodId("v1");
        course.setUserId("7");
        course.setTeching_type(2);
        session.getCourseCacheEntityDao().insert(course);
        CourseCacheEntityDao dao = session.getCourseCacheEntityDao();
        assertEquals(1, dao.queryBuilder().where(CourseCacheEntityDao.Properties.CatalogId.eq("c1")).count());
        assertEquals(1, dao.queryBuilder().where(CourseCacheEntityDao.Properties.VodId.eq("v1")).count());
        dao.deleteByKey(course.getId());
        assertEquals(0, dao.count());
    }

    private static HomeSearchHistoryEntity history(String keyword, long time) {
        HomeSearchHistoryEntity entity = new HomeSearchHistoryEntity();
        entity.setKeyword(keyword);
        entity.setTime(time);
        return entity;
    }
}
