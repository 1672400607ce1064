/*
 * Runs a customer-service chat screen. It shows messages in a RecyclerView, sends typed text or a
 * picked picture, and loads earlier messages on pull-to-refresh. Requests go through a
 * ServiceMessagePresenter, and its replies return through the ServiceMessageCallback methods.
 * MessageListResult events posted on the EventBus are appended to the same list. The shared
 * messages list backs the adapter: full loads replace it, refreshes insert older pages at the
 * front, and events add to the end. initData and the event handler rely on initViews having
 * created the adapter.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.ActivityHelper;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.sbase.util.UserSession;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.adapter.ServiceMessageItem;
import com.syvenex.wxjy.model.me.ServiceMessageModel;
import com.syvenex.wxjy.model2.MessageListResult;
import com.syvenex.wxjy.presenter.me.ServiceMessagePresenter;
import com.syvenex.wxjy.ui.adapter.me.ServiceMessageListAdapter;
import com.lling.photopicker.PhotoPickerActivity;
import com.alnorex.android.httplibrary.bean.custom.ServiceMessageBean;
import com.werb.permissionschecker.PermissionChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceActivity extends
                             BaseMvpActivity<ServiceMessagePresenter>
        implements ServiceMessageModel.ServiceMessageCallback {
    @BindView(R.id.tv_cm_title_middle)
    TextView tvTitle;
    @BindView(R.id.iv_cm_title_left)
    ImageView ivBack;
    @BindView(R.id.iv_cm_title_right)
    ImageView ivPhone;
    @BindView(R.id.srl_cm_rcl_swip)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rclv_cm_rcl_swip)
    RecyclerView rclListview;
    @BindView(R.id.et_service_message)
    EditText editMessage;
    /**
     * Text passed in the launching intent under "msg". When present, initListeners sends it
     * instead of loading the history.
     */
    private String initialMessage;
    private ServiceMessageListAdapter messageAdapter;
    /**
     * Backing list shared with messageAdapter. Every change is followed by a notify call so the
     * RecyclerView stays in step.
     */
    private List<ServiceMessageItem> messages = new ArrayList<>();
    /**
     * Number of messages requested per initial load and per refresh page.
     */
    private int pageSize = 5;
    private PermissionChecker permissionChecker;

    @OnClick({R.id.iv_cm_title_right})
    void callPhone() {
        //调用系统拨号界面
        Intent intent_call = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the user still has to place the call.
        intent_call.setData(Uri.parse("tel:4000000000"));
        try {
            startActivity(intent_call);
        } catch (ActivityNotFoundException e) {
            //未安装对应应用
        }
    }

    @OnClick({R.id.ll_headd_title_left})
    void toBack() {
        finish();
    }

    /**
     * 发送图片
     */
    @OnClick({R.id.iv_service_add})
    void addPic() {
        // 2. 使用方法，检测某个权限
        if (permissionChecker.isLackPermissions(ActivityHelper.PHOTO_PERMISSIONS)) {
            // 请求权限
            permissionChecker.requestPermissions();
        } else {
            // 拥有权限做的操作
            Intent intent = new Intent(this,PhotoPickerActivity.class);
            // The picker is asked to offer the camera and to use select mode 0. Request code 4097
            // must match the code checked in onActivityResult.
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            startActivityForResult(intent,
                    4097);
        }

    }

    @Override
    protected void handleIntent(Intent intent) {
        initialMessage = intent.getStringExtra("msg");
    }

    @Override
    protected void initViews() {
        // 1. 实例化权限检查类，并关联你的 Activity
        permissionChecker = new PermissionChecker(this);

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.icon_back);
        ivPhone.setVisibility(View.VISIBLE);
        ivPhone.setImageResource(R.mipmap.icon_service_dianhua);
        tvTitle.setText("在线客服");


        messageAdapter = new ServiceMessageListAdapter(messages);
        rclListview.setLayoutManager(new LinearLayoutManager(this));
        rclListview.setAdapter(messageAdapter);

        // Paired with the unregister in onDestroy, so events are received only while this activity
        // is alive.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageListResult bean) {
        // Only results with code 1 are appended; any other code is dropped silently.
        // ThreadMode.MAIN delivers the event on the UI thread, which is where the list and adapter
        // are touched.
        if (bean.getCode() == 1) {
            appendMessages(bean.getMessages());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新
     */
    @Override
    protected void initData() {

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The id of the first entry anchors the request for earlier messages. Example: if
                // messages[0] has id 120, loadMoreMessages(5, "120") is sent and the reply lands
                // in onMoreServiceMessages. An empty list has no anchor, so the spinner is simply
                // stopped.
                if (messages.size() > 0) {
                    String sinceId = messages.get(0).getMessage().getId() + "";
                     presenter.loadMoreMessages(pageSize, sinceId);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        editMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND is handled. Returning false for every action leaves the
                // event unconsumed, so the system's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND: // 修改回车键功能
                        String message = editMessage.getText().toString();
                        if (TextUtils.isEmpty(message)) {
                            showToast2("消息不能为空");
                        } else {
                            hideKeyboard();
                            // An empty second argument means a text message. Pictures go through
                            // onImageUploaded with empty text and a url.
                            presenter.sendMessage(message, "");
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter
                .OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // messages is the same list handed to the adapter, so the position indexes it
                // directly.
                ServiceMessageItem toyItem = messages.get(position);
                int viewId = view.getId();
                switch (viewId) {
                    // Both the left and right bubble images open the picture in a dialog; other
                    // child views do nothing.
                    case R.id.iv_service_left_img:
                    case R.id.iv_service_right_img:
                        String url = toyItem.getMessage().getImg_urls();
                        showImageDialog(url);
                        break;
                }
                return false;
            }
        });
    }
    private Dialog dialog;
    private ImageView dialogImage;
    /**
     * Each call builds a new Dialog and replaces both fields. Tapping the picture dismisses the
     * dialog.
     */
    private void showImageDialog(String url) {
        dialog = new Dialog(this);

        dialogImage = createImageView(url);
        dialog.setContentView(dialogImage);
        dialogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private ImageView createImageView(String uri) {
        ImageView imageView = new ImageView(this);
        // Full width with wrapped height. The padding is given in pixels, not dp.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        imageView.setPadding(20, 20, 20, 20);
        ImageLoader.loadImage(this,uri,imageView);
        return imageView;
    }
    /**
     * 初始化数据
     */
    @Override
    protected void initListeners() {
        // The loading indicator shown here is dismissed by onServiceMessages, onServiceMessageSent
        // or showError. When an initial message is sent, onServiceMessageSent then loads the
        // history, so both branches end with the list loaded.
        showLoading();

        if (TextUtils.isEmpty(initialMessage)) {
            presenter.loadServiceMessages(pageSize);
        } else {
            presenter.sendMessage(initialMessage, "");
        }
        presenter.startPolling();
    }

    /**
     * Sorts the batch, adds it to the end, saves the final entry's id through UserSession, and
     * scrolls to the adapter's last position. Example: with 3 items shown and a batch of 2, the
     * list grows to 5 and the fifth item's id is saved. synchronized serialises appends on this
     * instance.
     */
    private synchronized void appendMessages(List<ServiceMessageBean> messageBeans) {
        if (messageBeans != null) {
            // Collections.sort reorders the caller's list in place using ServiceMessageBean's
            // natural ordering.
            Collections.sort(messageBeans);
            for (int i = 0; i < messageBeans.size(); i++) {
                messages.add(new ServiceMessageItem(messageBeans.get(i)));
            }
            UserSession.saveLastMsg(messages.get(messages.size() - 1).getMessage().getId() + "");
            rclListview.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
        // This runs even when the batch is null, so the adapter is refreshed either way.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_service;
    }

    @Override
    protected ServiceMessagePresenter providePresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter without changing
     * providePresenter.
     */
    protected ServiceMessagePresenter newPresenter() {
        return new ServiceMessagePresenter();
    }

    @Override
    public void onMoreServiceMessages(List<ServiceMessageBean> moreServiceMessages) {
        // The spinner stops whatever the result. Older items go in front of the current ones,
        // shifting existing positions by the batch size. A null reply is treated as "no earlier
        // page".
        refreshLayout.setRefreshing(false);
        if (moreServiceMessages != null) {
            Collections.sort(moreServiceMessages);
            List<ServiceMessageItem> items = new ArrayList<>();
            for (int i = 0; i < moreServiceMessages.size(); i++) {
                items.add(new ServiceMessageItem(moreServiceMessages.get(i)));
            }
            messages.addAll(0, items);
            messageAdapter.notifyDataSetChanged();
        } else {
            showToast2("没有更多消息了");
        }
    }

    @Override
    public void onServiceMessages(List<ServiceMessageBean> serviceMessages) {
        dismissLoading();
        // A full reload: the list is emptied and then refilled from the reply.
        messages.clear();
        if (serviceMessages != null && serviceMessages.size() > 0) {
            appendMessages(serviceMessages);
        } else {
            ServiceMessageBean bean = new ServiceMessageBean();
            bean.setCname("客服");
            bean.setContent("您好,示例客服为您服务，请问有什么可以帮助您？");
            showToast2("暂时没有客服消息");
        }
        messageAdapter.notifyDataSetChanged();
        // With an empty reply the list stays empty and no last id is saved.
        if (messages.size() > 0) {
            UserSession.saveLastMsg(messages.get(messages.size() - 1).getMessage().getId() + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path is uploaded. The upload result arrives in onImageUploaded.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            // The picker returns the selected paths under "picker_result". The loading message
            // stays up until onServiceMessageSent or showError dismisses it.
            List<String> photos = data.getStringArrayListExtra("picker_result");
            showLoading("正在发送图片...");
            presenter.uploadImage(photos.get(0));
        }
    }

    @Override
    public void onServiceMessageSent(ServiceMessageBean serviceMessageBean) {
        dismissLoading();
        editMessage.setText("");
        // The sent message is not inserted locally. The first page is reloaded instead, and
        // onServiceMessages replaces the whole list with it.
        presenter.loadServiceMessages(pageSize);
    }


    @Override
    public void onImageUploaded(String url) {
        // The loading message from onActivityResult remains until this send completes or fails.
        presenter.sendMessage("", url);
    }

    @Override
    public void onLoggedOut() {
        // Opens the login screen and closes this one.
        startActivity2(LoginActivity.class,null);
        finish();
    }

    @Override
    public void showError(String message) {
        // Clears both the loading indicator and the refresh spinner, because an error can end
        // either kind of request.
        dismissLoading();
        refreshLayout.setRefreshing(false);
        showToast2(message);
    }
}
