/*
 * Shows the user's profile and lets each field be changed. On start, initListeners asks the
 * presenter to load the profile, and onUserInfo fills the rows, using a "未填写" hint for empty
 * values. Email, name and nickname are edited on a separate screen opened with request code 4098
 * and a "flag" extra. Gender, location and birth date are chosen in pickers here and sent straight
 * to presenter.updateProfile. The avatar goes through a permission check, the photo picker (4097),
 * UCrop cropping and presenter.updateAvatar. A successful profile update or a RESULT_OK from the
 * edit screen triggers another load.
 */
package com.syvenex.wxjy.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.syvenex.sbase.base.BaseMvpActivity;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.model.me.UserModel;
import com.syvenex.wxjy.presenter.me.UserInfoPresenter;
import com.syvenex.wxjy.util.FileUtils;
import com.syvenex.wxjy.util.PermissionHelper;
import com.lling.photopicker.PhotoPickerActivity;
import com.alnorex.android.httplibrary.bean.custom.UserInfoBean;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @Function 用户信息模块
 */

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserModel.UserInfoCallback {

    @BindView(R.id.tv_userinfo_title)
    TextView tvTitle;
    @BindView(R.id.iv_userinfo_back)
    ImageView ivTopBack;
    @BindView(R.id.iv_userinfo_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.ll_userinfo_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_userinfo_phone)
    TextView tvPhone;

    @BindView(R.id.ll_userinfo_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_userinfo_email)
    TextView tvEmai;

    @BindView(R.id.ll_userinfo_name)
    LinearLayout llName;
    @BindView(R.id.tv_userinfo_name)
    TextView tvName;

    @BindView(R.id.ll_userinfo_gender)
    LinearLayout llGender;
    @BindView(R.id.tv_userinfo_gender)
    TextView tvGender;

    @BindView(R.id.ll_userinfo_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_userinfo_location)
    TextView tvLocatio;

    @BindView(R.id.ll_userinfo_birth)
    LinearLayout llBirth;
    @BindView(R.id.tv_userinfo_birth)
    TextView tvBirth;

    @BindView(R.id.ll_userinfo_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_userinfo_nickname)
    TextView tvNickname;

    /**
     * Built in initViews and used by editAavatar and onRequestPermissionsResult to check, request
     * and report on camera and storage permissions.
     */
    private PermissionHelper permissionHelper;

    /**
     * Latest non-null profile delivered to onUserInfo; a null delivery leaves the previous value
     * in place.
     */
    private UserInfoBean userInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_user_info;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected boolean shouldInitHelper() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_userinfo_back)
    void goBack() {
        finish();
    }

    /**
     * When checkPermissions returns true the permissions are requested instead. Otherwise the
     * photo picker opens with the camera tile on and select_mode 0, and its result returns to
     * onActivityResult under 4097.
     */
    @OnClick(R.id.iv_userinfo_avatar)
    void editAavatar() {
        if (permissionHelper.checkPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
            permissionHelper.requestPermissions();
        } else {
            Intent intent = new Intent(UserInfoActivity.this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            startActivityForResult(intent, 4097);
        }
    }

    /**
     * The edit screen reads "flag" in handleIntent: 0 email, 1 name, 2 nickname. Request code 4098
     * makes onActivityResult reload the profile when that screen returns RESULT_OK.
     */
    @OnClick(R.id.ll_userinfo_email)
    void editEmail() {
        Bundle bundle=new Bundle();
        bundle.putInt("flag",0);
        startActivity2(UserInfoEditActivity.class,bundle,4098);
    }
    /**
     * Same path as editEmail, with flag 1 selecting the name field.
     */
    @OnClick(R.id.ll_userinfo_name)
    void editName() {
        Bundle bundle=new Bundle();
        bundle.putInt("flag",1);
        startActivity2(UserInfoEditActivity.class,bundle,4098);
    }

    @OnClick(R.id.ll_userinfo_gender)
    void editGender() {
        showGenderPicker();
    }

    @OnClick(R.id.ll_userinfo_location)
    void editLocation() {
        showLocationPicker();
    }

    @OnClick(R.id.ll_userinfo_birth)
    void editBirth() {
        showBirthPicker();
    }

    @OnClick(R.id.ll_userinfo_nickname)
    void editNickname() {
        // Flag 2 selects the nickname field on the edit screen.
        Bundle bundle=new Bundle();
        bundle.putInt("flag",2);
        startActivity2(UserInfoEditActivity.class,bundle,4098);
    }


    @Override
    protected void initViews() {
        // The helper is bound to this activity, and the two calls set the prompt texts it shows
        // around permission requests.
        permissionHelper = new PermissionHelper(this);
        permissionHelper.showDenied("权限提示");
        permissionHelper.showGranted("未获得应用运行所需的基本权限，请在设置中开启权限后再使用");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initListeners() {
        // First profile load. The loading indicator stays up until onUserInfo or showError
        // dismisses it.
        showLoading();
        presenter.loadUserInfo();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_cm_theme)
                .init();
    }

    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * The base class obtains its presenter through this method, which builds a new
     * UserInfoPresenter via createPresenter.
     */
    @Override
    protected UserInfoPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Presenter callback for loadUserInfo. Loading is dismissed first, so it clears whether or not
     * the bean is null. A null bean only shows a toast and leaves the rows as they were.
     */
    @Override
    public void onUserInfo(UserInfoBean userInfo) {
        dismissLoading();
        if (userInfo != null) {
            this.userInfo = userInfo;
            tvPhone.setText(userInfo.getPhone());
            // Each text row follows the same pattern: a null or empty value clears the text and
            // shows the "未填写" hint; otherwise the value is shown.
            if (TextUtils.isEmpty(userInfo.getEmail())) {
                tvEmai.setText("");
                tvEmai.setHint("未填写");
            } else {
                tvEmai.setText(userInfo.getEmail());
            }
            if (TextUtils.isEmpty(userInfo.getUsername())) {
                tvName.setText("");
                tvName.setHint("未填写");
            } else {
                tvName.setText(userInfo.getUsername());
            }
            // Gender codes are 0 unset, 1 女 and 2 男, matching the index+1 codes sent by
            // showGenderPicker. Any other value leaves the previous text.
            switch (userInfo.getGender()) {
                case 0:
                    tvGender.setText("");
                    tvGender.setHint("未填写");
                    break;
                case 1:
                    tvGender.setText("女");
                    break;
                case 2:
                    tvGender.setText("男");
                    break;
            }
            if (TextUtils.isEmpty(userInfo.getLocation())) {
                tvLocatio.setText("");
                tvLocatio.setHint("未填写");
            } else {
                tvLocatio.setText(userInfo.getLocation());
            }
            if (TextUtils.isEmpty(userInfo.getBirth())) {
                tvBirth.setText("");
                tvBirth.setHint("未填写");
            } else {
                tvBirth.setText(userInfo.getBirth());
            }
            // The nickname also titles the screen, so both views are cleared together when it is
            // empty.
            if (TextUtils.isEmpty(userInfo.getNickname())) {
                tvTitle.setText("");
                tvNickname.setText("");
                tvNickname.setHint("未填写");
            } else {
                tvNickname.setText(userInfo.getNickname());
                tvTitle.setText(userInfo.getNickname());
            }

            // The avatar is reloaded for every non-null profile, so each reload refreshes the
            // image.
            ImageLoader.loadImage(UserInfoActivity.this, userInfo.getAvatar(), ivAvatar);
        } else {
            showToast2(getResources().getString(R.string.me_str_userinfo_empty));
        }
    }

    /**
     * Reloading here, instead of patching single rows, makes the screen show what loadUserInfo
     * returns after the change.
     */
    @Override
    public void onProfileUpdated() {
        showToast2("修改成功");
        presenter.loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 4097 from the picker, UCrop's crop code, and 4098 from
        // the edit screen. Other codes are ignored after super.
        switch (requestCode) {
            case 4097:
                if (resultCode == RESULT_OK) {
                    // Only the first picked path is used, since the picker was opened with
                    // select_mode 0.
                    ArrayList<String> listPaths = data.getStringArrayListExtra("picker_result");
                    // The crop always writes to the same avatar.png path in the app cache dir. An
                    // IOException while creating the file is only printed, and cropping still
                    // starts.
                    String path = FileUtils.getAppCacheDir(this).getAbsolutePath();
                    File file = new File(path, "avatar.png");
                    if (!file.exists()) {
                        try {
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Crop output is capped at screen width minus 200 pixels per side. For
                    // example, a 1080-pixel-wide screen gives at most 880x880.
                    int dimension = getResources().getDisplayMetrics().widthPixels;
                    int maxSize = dimension - 200;
                    // Output is JPEG at quality 75, shown with a circular dim mask over a freely
                    // resizable crop frame.
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setAllowedGestures(1, 2, 3);
                    options.setCircleDimmedLayer(true);//圆形截图
                    options.setFreeStyleCropEnabled(true);
                    options.setCompressionQuality(75);

                    UCrop.of(Uri.fromFile(new File(listPaths.get(0))),
                            Uri.fromFile(file))
                            .withMaxResultSize(maxSize, maxSize)
                            .withOptions(options)
                            .start(this);
                }
                break;
            // UCrop.start(Activity) uses UCrop.REQUEST_CROP, so the crop result lands here.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // getOutput gives the destination Uri passed to UCrop.of above. Its file path
                    // is handed to updateAvatar while a labelled loading dialog is shown.
                    Uri resultUri = UCrop.getOutput(data);
                    showLoading("上传头像中");
                    presenter.updateAvatar(resultUri.getPath());
                }
                break;
            case 4098: //编辑用户信息回调结果
                // Only RESULT_OK, which the edit screen sets after a successful save, triggers a
                // reload. Leaving that screen through its back button returns without it.
                if (resultCode == RESULT_OK) {
                    showLoading();
                    presenter.loadUserInfo();
                }
                break;
        }
    }

    /**
     * Only request code 0 is examined. When allGranted reports otherwise, the user is told and the
     * helper's prompts are cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0 && !permissionHelper.allGranted(grantResults)) {
            showToast2("您已拒绝相关权限使用");
            permissionHelper.clearPrompts();
        }
    }


    /**
     * Shared error path for both presenters' calls here: it clears whichever loading indicator is
     * up and toasts the message.
     */
    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast2(msg);
    }

    /**
     * 时间选择器
     */
    private void showBirthPicker() {
        // The picked date is shown and sent as year-month-day strings exactly as the picker
        // supplies them. tvBirth changes immediately, before the presenter reports success, and no
        // loading indicator is shown for this update.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(20);
        picker.setTextSize(20);
        picker.setLabelTextColor(Color.parseColor("#ABABAB"));
        picker.setRangeEnd(2300, 1, 11);//最大日期
        picker.setRangeStart(1900, 8, 29);//最小日期
        picker.setSelectedItem(1995, 6, 15);//默认日期
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                showToast2(year + "-" + month + "-" + day);
                tvBirth.setText(year + "-" + month + "-" + day);
                // Birth is the third argument of the four-argument updateProfile; the other
                // positions are passed as empty strings.
                presenter.updateProfile("", "", year + "-" + month + "-" + day, "");
            }
        });
        // While the wheels turn, the title mirrors the current selection by combining the moved
        // wheel's value with the other two selected values.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 性别选择器
     */
    private void showGenderPicker() {
        // Index 0 is "女" and index 1 is "男", so index+1 gives the codes 1 and 2 that onUserInfo
        // maps back. The wheel starts on "男".
        OptionPicker picker = new OptionPicker(this, new String[]{"女", "男"});
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0f);
        picker.setSelectedIndex(1);
        picker.setCycleDisable(true);
        picker.setTextSize(20);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvGender.setText(item);
                showLoading();
                // The gender code goes in the fourth position; for example, picking "女" (index 0)
                // sends "1".
                presenter.updateProfile("", "", "", (index + 1) + "");
            }
        });
        picker.show();
    }

    /**
     * 省份选择器
     */
    public void showLocationPicker() {
        // Province, city and county data are read from the city.json asset on every call. Any
        // failure in reading, parsing or showing the picker is caught, and its stack trace is
        // shown as a toast.
        try {
            ArrayList<Province> data = new ArrayList<>();
            InputStream inputStream = getAssets().open("city.json");
            String json = ConvertUtils.toString(inputStream);
            // fastjson maps the JSON array straight onto the picker library's Province entities.
            List<Province> list = JSON.parseArray(json, Province.class);
            data.addAll(list);
            AddressPicker picker = new AddressPicker(this, data);
            picker.setHideProvince(false);
            // Both the province and county wheels are kept, so the picked address always has three
            // levels.
            picker.setHideCounty(false);
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    showToast2("province : " + province + ", city: " + city + ", county: " + county);
                    tvLocatio.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    // The location is sent in the second position as the three area names joined
                    // by single spaces, e.g. "A B C".
                    presenter.updateProfile("", province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName(), "", "");
                }
            });
            picker.show();
        } catch (Exception e) {
            showToast2(LogUtils.toStackTraceString(e));
        }
    }
}
