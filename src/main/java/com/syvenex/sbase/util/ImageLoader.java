/*
 * Static Glide wrappers that load a URL into an ImageView. A null or empty URL is logged and the
 * call returns without touching the view, so whatever image it already holds stays. Otherwise the
 * default picture is shown while loading, and on failure either the default or the caller's error
 * drawable appears.
 */
package com.syvenex.sbase.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syvenex.sbase.R;

public class ImageLoader {

    /**
     * 默认错误图加载图片
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            com.orhanobut.logger.Logger.e("图片地址为空");
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.test_icon_default_pic)
                .error(R.drawable.test_icon_default_pic);
        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 指定错误图加载图片
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView, int errorImgId) {
        if (TextUtils.isEmpty(imgUrl)) {
            com.orhanobut.logger.Logger.e("图片地址为空");
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.test_icon_default_pic)
                .error(errorImgId);
        Glide.with(context)
                .load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 在 Fragment 中以默认错误图加载图片
     */
    public static void loadImage(Fragment fragment, String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            com.orhanobut.logger.Logger.e("图片地址为空");
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.test_icon_default_pic)
                .error(R.drawable.test_icon_default_pic);
        // Loading through the fragment ties the request to that fragment's lifecycle, not the
        // activity's.
        Glide.with(fragment)
                .load(imgUrl)
                .apply(requestOptions)
                .into(imageView);
    }

}
