/*
 * Reads and writes the local greenDAO cache tables for downloaded courses, news and notices
 * through the app's shared DaoSession. Course and notice rows are tagged with the current
 * UserSession user id when written and filtered by it when read. News rows carry no user id and
 * are matched on news id alone. Each save method first looks for an existing row and inserts only
 * when none is found, so saving the same item again adds nothing.
 */
package com.syvenex.wxjy.util;

import android.util.Log;

import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.entity.NewsEnty;
import com.syvenex.wxjy.entity.NoticeEntity;
import com.syvenex.wxjy.greendao.gen.CourseCacheEntityDao;
import com.syvenex.wxjy.greendao.gen.DaoSession;
import com.syvenex.wxjy.greendao.gen.NewsEntyDao;
import com.syvenex.wxjy.greendao.gen.NoticeEntityDao;
import com.alnorex.android.httplibrary.bean.custom.NewsListBean;
import com.alnorex.android.httplibrary.bean.custom.NoticeListBean;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class CacheDbHelper
{

	/**
	 * 获取缓存课程列表
	 */
	public static List<CourseCacheEntity> getCourseCacheList(){
		DaoSession daoSession = EApp.getInstance().getDaoSession();
		CourseCacheEntityDao courseCacheEntityDao = daoSession.getCourseCacheEntityDao();
		// Returns only the current user's rows, with the highest Id first.
		Query<CourseCacheEntity> query = courseCacheEntityDao.queryBuilder()
				.where(CourseCacheEntityDao.Properties.UserId.eq(UserSession.getUserId())).orderDesc(CourseCacheEntityDao.Properties.Id)
				.build();
		return query.list();
	}

	/**
	 * 根据素材id存本地缓存
	 */
	public static void saveCourseCacheByVodId(CourseCacheEntity courseCacheEntity){
		courseCacheEntity.setUserId(UserSession.getUserId());//缓存数据加入用户标识
		DaoSession daoSession = EApp.getInstance().getDaoSession();
		CourseCacheEntityDao courseCacheEntityDao = daoSession.getCourseCacheEntityDao();
		// The duplicate check keys on vodId plus the current user id. If a row matches, the insert
		// is skipped even when other fields differ.
		if (courseCacheEntityDao.queryBuilder().where(CourseCacheEntityDao.Properties.VodId.eq(courseCacheEntity.getVodId()),CourseCacheEntityDao.Properties.UserId.eq(UserSession.getUserId())).count() == 0){
			// insert returns the new row id, which is logged at error level.
			long i = courseCacheEntityDao.insert(courseCacheEntity);
			Log.e("DB","本地缓存点播"+i);
		}
	}

	/**
	 * 根据课节id存本地缓存
	 */
	public static void saveCourseCacheByCatalog(CourseCacheEntity courseCacheEntity){
		courseCacheEntity.setUserId(UserSession.getUserId());//缓存数据加入用户标识
		DaoSession daoSession = EApp.getInstance().getDaoSession();
		CourseCacheEntityDao courseCacheEntityDao = daoSession.getCourseCacheEntityDao();
		// Here the duplicate key is catalogId rather than vodId. hasCourseCache filters on
		// UserSession's id, the same value stored on the entity just above.
		if (!hasCourseCache(courseCacheEntity.getCatalogId())){
			courseCacheEntityDao.insert(courseCacheEntity);
		}
	}

	/**
	 * 查询是否有对应课节的缓存
	 * @param catalogId
	 */
	public static boolean hasCourseCache(String catalogId){
		List<CourseCacheEntity> list =  EApp.getInstance().getDaoSession().getCourseCacheEntityDao().queryBuilder()
				.where(CourseCacheEntityDao.Properties.CatalogId.eq(catalogId),CourseCacheEntityDao.Properties.UserId.eq(UserSession.getUserId())).list();
		// True when at least one row matches; the null guard makes a null list count as empty.
		return list != null && list.size() > 0;
	}

	/**
	 * 根据课程id查询有缓存的课节列表
	 * @param catalogId
	 */
	public static List<CourseCacheEntity> getCourseCacheByCatalog(String catalogId){
		// Uses the same CatalogId and user id filter as hasCourseCache but returns the rows
		// themselves, or an empty list when none match.
		List<CourseCacheEntity> list =  EApp.getInstance().getDaoSession().getCourseCacheEntityDao().queryBuilder()
				.where(CourseCacheEntityDao.Properties.CatalogId.eq(catalogId),CourseCacheEntityDao.Properties.UserId.eq(UserSession.getUserId())).list();
		return list;
	}

	/**
	 * 根据文件路径从数据库中删除文件
	 * @param filePath 文件路径
	 */
	public static void deleteCourseCacheByFilePath(String filePath) {
		DaoSession daoSession = EApp.getInstance().getDaoSession();
		CourseCacheEntityDao courseCacheEntityDao = daoSession.getCourseCacheEntityDao();
		QueryBuilder<CourseCacheEntity> queryBuilder = courseCacheEntityDao.queryBuilder();
		DeleteQuery<CourseCacheEntity> deleteQuery = queryBuilder
				.where(CourseCacheEntityDao.Properties.File_path.eq(filePath),CourseCacheEntityDao.Properties.UserId.eq(UserSession.getUserId()))
				.buildDelete();
		// Rows are deleted directly in the database. Entity objects already loaded into the
		// session's identity scope are not detached.
		deleteQuery.executeDeleteWithoutDetachingEntities();
	}

	public static void saveNews(NewsListBean newsDetailBean) {
		NewsEntyDao newsEntyDao = EApp.getInstance().getDaoSession().getNewsEntyDao();
		// News is deduplicated by news id only and stores no user id, so one saved row serves
		// every user on the device.
		if (!hasNews(newsDetailBean.getId())) {
			// Copies id, author, title and creation time from the bean; no other bean fields are
			// stored.
			NewsEnty newsEnty = new NewsEnty();
			newsEnty.setNewsId(newsDetailBean.getId());
			newsEnty.setAuthor(newsDetailBean.getAuthor());
			newsEnty.setNewsTitle(newsDetailBean.getTitle());
			newsEnty.setNewsDate(newsDetailBean.getCreated_at());
			newsEntyDao.insert(newsEnty);
		}
	}

	/**
	 * 检查新闻是否存在
	 * @param newsId
	 */
	public static boolean hasNews(String newsId) {
		List<NewsEnty> newsEnties =  EApp.getInstance().getDaoSession().getNewsEntyDao().queryBuilder().where(NewsEntyDao.Properties.NewsId.eq(newsId)).list();
		return newsEnties != null && newsEnties.size() > 0;
	}


	/**
	 * 获取本地以缓存的通知列表
	 */
	public static List<NoticeEntity> getNoticeList(){
		// Returns the current user's notices, with the highest Id first.
		List<NoticeEntity> tests = EApp.getInstance().getDaoSession().getNoticeEntityDao().queryBuilder()
				.where(NoticeEntityDao.Properties.UserId.eq(UserSession.getUserId()))
				.orderDesc(NoticeEntityDao.Properties.Id).list();
		return tests;
	}

	/**
	 * 保存通知到数据库
	 * @param message
	 */
	public static void saveNotice(NoticeListBean message) {
		// A null message is ignored. If this user already has a notice with the same id, the
		// stored row, including its is_read value, stays as it is.
		if (message != null) {
			if (hasNotice(message.getId())) return;

			NoticeEntity entity = new NoticeEntity();
			entity.setIs_read(message.getIs_read());
			entity.setNoticeDate(message.getCreated_at());
			entity.setNoticeTitle(message.getTitle());
			entity.setNoticeId(message.getId());
			// Tagging the row with the user id lets getNoticeList and hasNotice, which filter on
			// UserId, find it.
			entity.setUserId(UserSession.getUserId());
			EApp.getInstance().getDaoSession().getNoticeEntityDao().insert(entity);
		}
	}

	/**
	 * 检查通知是否存在
	 * @param noticeId
	 */
	public static boolean hasNotice(String noticeId) {
		// Matches on both user id and notice id, so the same notice id can be stored once per
		// user.
		List<NoticeEntity> noticeEntities =  EApp.getInstance().getDaoSession().getNoticeEntityDao().queryBuilder().where(NoticeEntityDao.Properties.UserId.eq(UserSession.getUserId()), NoticeEntityDao.Properties.NoticeId.eq(noticeId)).list();
		return noticeEntities != null && noticeEntities.size() > 0;
	}
}
