/*
 * Shows a one-time guide as swipeable pages, with one page and one indicator dot built for each
 * title. Paging moves the highlighted dot, and the last page swaps the dots for a finish button.
 * Either the finish or the skip button records that the guide was seen and reopens SplashActivity,
 * which then continues start-up instead of returning here.
 */
package com.syvenex.wxjy.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.sbase.util.SpUtils;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.ui.adapter.GuideViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager viewPager;
    @BindView(R.id.ll_guide_point)
    LinearLayout llPoint;
    @BindView(R.id.tv_guide_next)
    TextView tvOKbtn;

    private GuideViewPagerAdapter adapter;
    /**
     * titles.length sets the number of pages and dots; descriptions and images are read at the
     * same index, so all three arrays must be at least that long.
     */
    private String[] titles = {"各种专业任性挑", "直播点播视频课", "免费试听精品课"};
    private String[] descriptions = {"海量学历考试精品课程，更多选择", "一线名师倾情讲授，更专业权威", "充分感受授课模式，课堂气氛"};

    /**
     * All three pages currently use the same image.
     */
    private int[] images = {R.mipmap.icon_guide_img1, R.mipmap.icon_guide_img1, R.mipmap.icon_guide_img1};
    private List<View> pages = new ArrayList<>();
    private List<ImageView> indicators = new ArrayList<>();

    @OnClick({R.id.tv_guide_next, R.id.tv_guide_jump})
    void toSplash() {
        // Written before SplashActivity is reopened, so its first_open check routes past this
        // guide.
        SpUtils.put("first_open", false);
        startActivity2(SplashActivity.class,null);
        finish();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {

        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.v_guide_view1, null);
            ImageView iv = view.findViewById(R.id.iv_gui_cover);
            TextView tt = view.findViewById(R.id.tv_guide_t);
            TextView td = view.findViewById(R.id.tv_guide_d);
            iv.setImageResource(images[i]);
            tt.setText(titles[i]);
            td.setText(descriptions[i]);
            pages.add(view);
        }
        // The dots are created before the adapter is set, so selectIndicator has them ready for
        // the first page change.
        initIndicators();
        adapter = new GuideViewPagerAdapter(this, pages);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
                // With three images the last position is 2; only there is the finish button shown
                // and the dot row hidden.
                if (position == images.length - 1) {
                    tvOKbtn.setVisibility(View.VISIBLE);
                    llPoint.setVisibility(View.GONE);
                } else {
                    llPoint.setVisibility(View.VISIBLE);

                    tvOKbtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_guide;
    }


    private void initIndicators() {
        for (int i = 0; i < titles.length; i++) {
            ImageView imageView = new ImageView(this);
            // The first dot starts highlighted to match page 0; each dot's tag holds its index.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.vp_indicator_blue_jian);
            } else {
                imageView.setBackgroundResource(R.drawable.vp_indicator_gray_point);
            }
            imageView.setTag(i);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = 4;
            layoutParams.rightMargin = 30;
            imageView.setLayoutParams(layoutParams);

            //将小园点布局添加到线性布局中
            llPoint.addView(imageView);

            //将imageView对象添加到集合中
            indicators.add(imageView);
        }
    }

    /**
     * 根据viewpager的位置，把对应的小圆点设置为蓝色
     */
    private void selectIndicator(int currentPostion) {
        // Dots are kept in page order, so index i matches ViewPager position i.
        for (int i = 0; i < indicators.size(); i++) {
            //根据角标，分别为每一个选项卡设置图片
            if (i == currentPostion) {
                indicators.get(i).setBackgroundResource(R.drawable.vp_indicator_blue_jian);
            } else {
                indicators.get(i).setBackgroundResource(R.drawable.vp_indicator_gray_point);
            }
        }
    }
}
