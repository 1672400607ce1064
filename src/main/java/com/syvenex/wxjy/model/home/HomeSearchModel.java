/*
 * Keeps the home search history in a local greenDAO table reached through the app's DaoSession,
 * and declares the callbacks for the search screen. Each of the three operations wraps its
 * database work in Observable.create, runs it on the RxJava io scheduler and delivers one value,
 * then completion, to the caller's Observer on the Android main thread. The class has no fields;
 * all state is in the table, so rows written by insertHistory or removed by clearHistory show up
 * in a later loadHistory once those calls have completed.
 */
package com.syvenex.wxjy.model.home;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.syvenex.sbase.mvp.BaseModel;
import com.syvenex.sbase.mvp.BaseView;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.entity.HomeSearchHistoryEntity;
import com.syvenex.wxjy.greendao.gen.HomeSearchHistoryEntityDao;
import com.alnorex.android.httplibrary.bean.custom.ProductSkuBean;

import java.util.List;

public class HomeSearchModel extends BaseModel {

    public interface HomeSearchCallback extends BaseView {
        void onSearchResult(List<ProductSkuBean> products);

        void onSearchEmpty();

        void onHistoryLoaded(List<HomeSearchHistoryEntity> entities);

        void onHistoryCleared();
    }

    /**
     * Emits false without touching the database when keyword is null or empty; otherwise stores
     * one new row stamped with the current wall-clock milliseconds, without checking for an
     * earlier row with the same keyword.
     */
    public void insertHistory(final String keyword, Observer<Boolean> subscriber) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (!TextUtils.isEmpty(keyword)) {
                    HomeSearchHistoryEntityDao dao = EApp.getInstance().getDaoSession().getHomeSearchHistoryEntityDao();
                    HomeSearchHistoryEntity entity = new HomeSearchHistoryEntity();
                    entity.setKeyword(keyword);
                    entity.setTime(System.currentTimeMillis());
                    long insertId = dao.insert(entity);
                    // A row id of -1 is reported as false through onNext rather than as an error.
                    if (insertId != -1) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void loadHistory(Observer<List<HomeSearchHistoryEntity>> subscriber) {
        Observable.create(new ObservableOnSubscribe<List<HomeSearchHistoryEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HomeSearchHistoryEntity>> emitter) throws Exception {
                HomeSearchHistoryEntityDao dao = EApp.getInstance().getDaoSession().getHomeSearchHistoryEntityDao();
                // Sorted by the stored millisecond time with the largest first, so the latest
                // search leads; an empty table still emits an empty list before completing.
                List<HomeSearchHistoryEntity> entities = dao.queryBuilder().orderDesc(HomeSearchHistoryEntityDao.Properties.Time).list();
                emitter.onNext(entities);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void clearHistory(Observer<Boolean> subscriber) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                HomeSearchHistoryEntityDao dao = EApp.getInstance().getDaoSession().getHomeSearchHistoryEntityDao();
                // Removes every history row, and true is emitted whenever deleteAll returns; an
                // exception thrown here goes to the Observer's onError.
                dao.deleteAll();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
