/*
 * Lists the locally cached courses and lets the user play, pause, resume, download again or delete
 * each one. loadCachedCourses reads the list from the database into cacheList, which backs the
 * adapter. It runs when the fragment becomes visible, on swipe refresh, on a tap on the empty view
 * and after a delete. A row's action button is routed by teching_type: type 2 goes through
 * FileDownloader in playItem and type 1 through DownloadManager in toggleDownload. Both paths
 * check the wifi-only setting before starting a download. EventBus results only redraw the rows.
 */
package com.syvenex.wxjy.ui.fragment.learn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.syvenex.sbase.mvp.BasePresenter;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.sbase.base.BaseFragment;
import com.syvenex.wxjy.EApp;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model2.CodePayloadResult;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.syvenex.wxjy.util.DeviceInfo;
import com.syvenex.wxjy.util.DownloadManager;
import com.syvenex.wxjy.util.SettingsStore;
import com.syvenex.wxjy.entity.CourseCacheEntity;
import com.syvenex.wxjy.ui.activity.BackPlayerActivity;
import com.syvenex.wxjy.ui.activity.learn.VideoPlayerActivity;
import com.syvenex.wxjy.ui.adapter.learn.LearnCacheCourseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地课程
 */
public class LearnCacheCourseFragment extends BaseFragment {


  private LearnCacheCourseListAdapter adapter;
  /**
   * Passed to the adapter in initViews. It is only cleared and refilled in place and is never
   * reassigned.
   */
  private List<CourseCacheEntity> cacheList = new ArrayList<>();

  @BindView(R.id.v_learn_empty_view)
  View vEmpty;
  @BindView(R.id.iv_empty_img)
  ImageView ivEmpty;
  @BindView(R.id.tv_empty_tips)
  TextView tvEmpty;
  @BindView(R.id.srl_cm_rcl_swip)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.rclv_cm_rcl_swip)
  RecyclerView rclvCache;

  public static LearnCacheCourseFragment newInstance() {
    LearnCacheCourseFragment fragment = new LearnCacheCourseFragment();
    return fragment;
  }

  /**
   * Switches from the empty state back to the list and shows the spinner before loading.
   * loadCachedCourses stops the spinner and shows the empty view again if nothing is cached.
   */
  @OnClick(R.id.v_learn_empty_view) void onEmptyClick() {
    refreshLayout.setVisibility(View.VISIBLE);
    vEmpty.setVisibility(View.GONE);
    refreshLayout.setRefreshing(true);
    loadCachedCourses();
  }

  @Override protected void handleArguments(Bundle args) {

  }

  @Override protected void initViews() {
    // The isRegistered check stops a repeated initViews from registering twice, which EventBus
    // rejects with an exception. onDestroy unregisters.
    if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    adapter = new LearnCacheCourseListAdapter(R.layout.list_item_learn_cache_course, cacheList);
    rclvCache.setNestedScrollingEnabled(false);
    rclvCache.setLayoutManager(new LinearLayoutManager(getActivity()));
    rclvCache.setAdapter(adapter);
  }

  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Runs on the main thread because it touches the adapter. Any CodePayloadResult redraws the rows
   * without reloading cacheList. The switch has only a default case, so the code value changes
   * nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CodePayloadResult result) {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }

    switch (result.getCode()) {
      default:
        break;
    }
  }

  /**
   * Uses the adapter created in initViews, so initViews must have run first or this call throws on
   * a null adapter.
   */
  @Override protected void initData() {
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final CourseCacheEntity item = (CourseCacheEntity) (LearnCacheCourseFragment.this.adapter.getItem(position));
        int i = view.getId();
        if (i == R.id.tv_learn_cache_course_do) {

          // Only the row's action button is handled. Type 2 items use the FileDownloader path and
          // type 1 items the DownloadManager path; any other type does nothing.
          if (item.getTeching_type() == 2) {
            playItem(position);
          } else if (item.getTeching_type() == 1) {
            toggleDownload(item);
          }

        }
        // Returning true consumes the event for every child view, including views that were not
        // handled.
        return true;
      }
    });

    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        final CourseCacheEntity entity = (CourseCacheEntity) (LearnCacheCourseFragment.this.adapter.getItem(position));

        // Deletion needs confirmation. The download is then removed through the downloader that
        // matches the item's type, then the database row, and the list is reloaded so the row
        // disappears.
        new AlertDialog.Builder(getActivity()).setMessage("确定要删除此课程吗？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (entity.getTeching_type() == 2) {
                  // The true argument makes FileDownloader delete the downloaded file as well as
                  // its task record.
                  FileDownloader.delete(((CourseCacheEntity) (LearnCacheCourseFragment.this.adapter.getItem(position))).getFile_path(), true, null);
                } else if (entity.getTeching_type() == 1) {
                  DownloadManager.getInstance().deleteDownload(entity.getFile_path());
                }
                // Removed from the course cache table by primary key. The reload below then
                // rebuilds cacheList from the database.
                EApp.getInstance().getDaoSession().getCourseCacheEntityDao().deleteByKey(((CourseCacheEntity) (LearnCacheCourseFragment.this.adapter.getItem(position))).getId());
                loadCachedCourses();
              }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).show();
        return true;
      }
    });

    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        loadCachedCourses();
      }
    });

  }

  /**
   * Acts on the DownloadManager entry for the item's liveId. A status below 2 pauses it, status 2
   * opens the recording, status 4 resumes it, and any other status does nothing. When there is no
   * entry the recording is opened directly, and playRecord checks that its files exist. With the
   * wifi-only setting on, resuming is skipped unless the current network is wifi.
   */
  private void toggleDownload(final CourseCacheEntity entity) {
    VodDownLoadEntity downloadEntity = DownloadManager.getInstance().getDownloadEntity(entity.getLiveId());
    if (downloadEntity != null) {
      if (downloadEntity.getStatus() < 2) {
        showToast("暂停下载");
        DownloadManager.getInstance().pauseDownload(entity.getLiveId());
        adapter.notifyDataSetChanged();
      } else if (downloadEntity.getStatus() == 2) {
        playRecord(entity);
      } else if (downloadEntity.getStatus() == 4) {
        showToast("继续下载");
        if (SettingsStore.isWifiDownload()) {
          if (DeviceInfo.getNetworkType(getActivity()) == ConnectivityManager.TYPE_WIFI) {
            DownloadManager.getInstance().startDownload(entity.getLiveId());
          }
        } else {
          DownloadManager.getInstance().startDownload(entity.getLiveId());
        }
        adapter.notifyDataSetChanged();
      }
    } else {
      playRecord(entity);
    }
  }

  private void playRecord(CourseCacheEntity entity) {
    // The recording index the player needs. For a download dir of /d/ and liveId 42 the path is
    // /d/0/42/record.xml. Whether this file exists decides between opening the player and offering
    // a new download.
    String path = DownloadManager.getInstance().getDownloadDir(getActivity()) + "0/" + entity.getLiveId() + "/record.xml";
    Bundle bundle = new Bundle();
    File rec = new File(path);
    bundle.putString("id", entity.getPlayBackId());
    if (rec.exists()) {
      bundle.putInt("flag", 1);
      bundle.putString("path", path);
      bundle.putString("title", entity.getTitle());
      bundle.putString("course_id", entity.getCourse_id());
      startActivity3(BackPlayerActivity.class, bundle);
    } else {
      confirmRedownload(entity);
    }
  }

  //确认是否重新下载
  private void confirmRedownload(final CourseCacheEntity entity) {
    // With the wifi-only setting on, the new download starts only on a wifi connection; otherwise
    // a toast tells the user.
    new AlertDialog.Builder(getActivity()).setMessage("缓存文件不存在是否重新下载").setPositiveButton("下载", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        if (SettingsStore.isWifiDownload()) {
          if (DeviceInfo.getNetworkType(getActivity()) == ConnectivityManager.TYPE_WIFI) {
            startDownload(entity);
          } else {
            showToast("您已设置为仅在wifi网络下载");
          }
        } else {
          startDownload(entity);
        }
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).show();
  }

  //点播下载
  private void startDownload(final CourseCacheEntity entity) {
    // Requests the vod object for the item's liveId in download mode. When the listener receives
    // it in onVodObject, the DownloadManager download for that liveId is started. DownloadManager
    // is also initialised here with auto-download on and then started.
    final VodSite vodSite = new VodSite(getActivity());
    InitParam initParam = new InitParam();
    initParam.setDomain("webcast.example");
    initParam.setLiveId(entity.getLiveId());
    initParam.setNickName(UserSession.getNickname());
    initParam.setServiceType(ServiceType.WEBCAST);
    // The stored user id must be a decimal number. Otherwise Long.parseLong throws
    // NumberFormatException before anything is requested.
    initParam.setUserId(Long.parseLong(UserSession.getUserId()));
    // The current time in milliseconds makes k differ on each call.
    initParam.setK(System.currentTimeMillis() + "ktlive");
    initParam.setDownload(true);
    vodSite.getVodObject(initParam);
    DownloadManager.getInstance().init(getActivity());
    DownloadManager.getInstance().setAutoDownload(true);
    vodSite.setVodListener(new VodSite.OnVodListener() {
      @Override
      public void onVodObject(String s) {
        Log.e("InterceptorUtil", DownloadManager.getInstance().startDownload(entity.getLiveId()) + "开始下载=" + entity.getLiveId());
      }

      @Override
      public void onVodDetail(VodObject vodObject) {

      }

      @Override
      public void onVodErr(int i) {
        // Errors are only logged: the user sees no message and nothing is retried.
        Log.e("InterceptorUtil", i + "onVodErr  ==== =" + entity.getLiveId());
      }

      @Override
      public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {

      }

      @Override
      public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {

      }
    });
    DownloadManager.getInstance().start();
  }

  /**
   * Handles a FileDownloader item by the status of its task. Status 5 plays the local file if it
   * still exists. A status of 4 or below pauses the task, and status 6 resumes it, subject to the
   * wifi-only setting. No task, or any other status, offers a new download. If a status-5 task's
   * file is gone, the task and its file are deleted before the user is asked, so a new download
   * starts from the beginning.
   */
  private void playItem(final int position) {
    final CourseCacheEntity entity = cacheList.get(position);

    final DownloadFileInfo task = FileDownloader.getDownloadFile(entity.getFile_path());
    if (task != null && task.getStatus() == 5) {
      if (new File(task.getFilePath()).exists()) {
        Bundle bundle = new Bundle();
        bundle.putString("url", task.getFilePath());
        bundle.putString("title", entity.getTitle());
        bundle.putString("course_id", entity.getCourse_id());
        bundle.putString("res_id", entity.getVodId());
        bundle.putInt("flag", 1);
        startActivity3(VideoPlayerActivity.class, bundle);
      } else {
        FileDownloader.delete(entity.getFile_path(), true, null);
        new AlertDialog.Builder(getActivity()).setMessage("本地文件不存在，是否重新下载？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // task was read before the delete above, so its url is still available here for the
            // restart.
            playOrDownloadFile(task.getUrl());
          }
        }).show();
      }
    } else if (task != null && task.getStatus() <= 4) {
      showToast("暂停下载");
      FileDownloader.pause(entity.getFile_path());
      adapter.notifyDataSetChanged();
    } else if (task != null && task.getStatus() == 6) {
      if (SettingsStore.isWifiDownload()) {
        if (DeviceInfo.getNetworkType(getActivity()) == ConnectivityManager.TYPE_WIFI) {
          FileDownloader.start(entity.getFile_path());
        } else {
          showToast("您已设置为仅在wifi网络下载");
        }
      } else {
        FileDownloader.start(entity.getFile_path());
      }
      adapter.notifyDataSetChanged();
    } else {
      new AlertDialog.Builder(getActivity()).setMessage("本地文件不存在，是否重新下载？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).setPositiveButton("重新下载", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          playOrDownloadFile(cacheList.get(position).getFile_path());
        }
      }).show();
    }
  }

  /**
   * Restarts the FileDownloader task for url. With the wifi-only setting on and no wifi
   * connection, the user must confirm first; otherwise it restarts at once.
   */
  public void playOrDownloadFile(final String url) {
    if (SettingsStore.isWifiDownload()) {
      if (DeviceInfo.getNetworkType(getActivity()) == ConnectivityManager.TYPE_WIFI) {
        FileDownloader.reStart(url);
      } else {
        new AlertDialog.Builder(getActivity()).setMessage(R.string.cm_not_wifi_paly_tip)
            .setPositiveButton(R.string.cm_sure, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                FileDownloader.reStart(url);
              }
            })
            .setNegativeButton(R.string.cm_cancle, new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .show();
      }
    } else {
      FileDownloader.reStart(url);
    }
  }

  /**
   * Reloads each time the fragment becomes visible, so the list picks up the current database
   * contents; lazyLoad stays empty.
   */
  @Override
  protected void onVisible() {
    super.onVisible();
    loadCachedCourses();
  }

  /**
   * Reads the cache list synchronously and switches between the list and the empty view; a null
   * result and an empty result both show the empty view. notifyDataSetChanged runs in either case
   * so cleared rows vanish, and the spinner is stopped for both pull-to-refresh and onEmptyClick.
   */
  private void loadCachedCourses() {
    cacheList.clear();
    List<CourseCacheEntity> list = CacheDbHelper.getCourseCacheList();
    if (list != null && list.size() > 0) {
      cacheList.addAll(list);
      refreshLayout.setVisibility(View.VISIBLE);
      vEmpty.setVisibility(View.GONE);
    } else {
      showEmptyView();
    }

    adapter.notifyDataSetChanged();
    refreshLayout.setRefreshing(false);
  }

  /**
   * Only stops the refresh spinner; nothing is shown to the user.
   */
  @Override
  public void showError(String str) {
    refreshLayout.setRefreshing(false);
  }

  private void showEmptyView() {
    refreshLayout.setVisibility(View.GONE);
    vEmpty.setVisibility(View.VISIBLE);
    tvEmpty.setText("没有缓存课程,点击刷新");
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_learn_course_cache_list;
  }

  /**
   * Returns no presenter, because this fragment reads its data directly through CacheDbHelper, the
   * DAO and the two downloaders.
   */
  @Override protected BasePresenter createPresenter() {
    return null;
  }

  @Override protected void lazyLoad() {

  }
}
