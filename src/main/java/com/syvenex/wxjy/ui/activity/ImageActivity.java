/*
 * Shows a full-screen, swipeable gallery of images whose addresses arrive in the Intent's images
 * list. handleIntent stores the list, and initData adds a listener that updates the page counter
 * as the pager moves. initListeners builds one PhotoView per address, loads each through
 * ImageLoader and hands the finished list to ShowImagesAdapter. Tapping any image closes the
 * screen.
 */
package com.syvenex.wxjy.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.syvenex.sbase.base.BaseActivity;
import com.syvenex.sbase.util.ImageLoader;
import com.syvenex.wxjy.R;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {

  @BindView(R.id.tv_image_page) TextView tvPage;
  @BindView(R.id.vp_image) ViewPager vp;

  private ArrayList<String> images = new ArrayList<>();
  private List<View> views = new ArrayList<>();
  private ShowImagesAdapter adapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_image;
  }

  @Override protected void handleIntent(Intent intent) {
    // Replaces the initial empty list with the list carried in the Intent.
    images = intent.getStringArrayListExtra("images");
  }

  @Override protected void initViews() {

  }

  @Override protected void initData() {
    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int position) {

      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Positions are zero-based, so the counter shows position + 1, e.g. the third of five
        // images reads 3/5.
        tvPage.setText(position + 1 + "/" + views.size());
      }
    });
  }

  @Override protected void initListeners() {
    // Every page view is built up front, so the adapter never creates pages lazily. The same views
    // list is shared with the adapter and with the counter in onPageSelected.
    for (int i = 0; i < images.size(); i++) {
      PhotoView imageView = new PhotoView(this);
      imageView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          finish();
        }
      });
      ImageLoader.loadImage(this, images.get(i), imageView);
      views.add(imageView);
    }
    adapter = new ShowImagesAdapter(views);
    vp.setAdapter(adapter);
    // The pager starts on the first page and onPageSelected does not fire for it, so the counter
    // is set here. With no images it reads 1/0.
    tvPage.setText("1/" + views.size());
  }

  /**
   * Serves the prebuilt views. instantiateItem adds the view for a position to the pager and
   * returns it as the page key, and isViewFromObject matches by identity. destroyItem removes that
   * same view, so the page can be added again later.
   */
  public class ShowImagesAdapter extends PagerAdapter {
    private List<View> views;

    public ShowImagesAdapter(List<View> views) {
      this.views = views;
    }

    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      ((ViewPager) container).addView(views.get(position));
      return views.get(position);
    }
  }
}
