/*
 * Binds NewsListBean items to news rows showing date, title and author. The title is greyed for
 * items whose id CacheDbHelper.hasNews reports, and black for the rest.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.CacheDbHelper;
import com.alnorex.android.httplibrary.bean.custom.NewsListBean;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {

    public NewsListAdapter(int layoutResId, @Nullable List<NewsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        bindNews(helper, item);

    }

    protected void bindNews(BaseViewHolder helper, NewsListBean item) {
        String created_at = item.getCreated_at();
        // The creation time is cut at the first 'T', so a value shaped like yyyy-MM-ddTHH:mm:ss
        // shows only yyyy-MM-dd. A value without 'T' is shown whole, and a null or empty one
        // becomes an empty string so setText gets no null.
        if (!TextUtils.isEmpty(created_at)) {
            if (created_at.contains("T")) {
                created_at = created_at.split("T")[0];
            }
        } else {
            created_at = "";
        }

        helper.setText(R.id.tv_home_news_date, created_at);
        helper.setText(R.id.tv_home_news_title, item.getTitle());
        helper.setText(R.id.tv_home_news_author, item.getAuthor());


        TextView textView = helper.getView(R.id.tv_home_news_title);
        // The cache is queried on every bind. Both branches set a colour, so a recycled row never
        // keeps the grey of an earlier item; #ff000000 is opaque black.
        if (CacheDbHelper.hasNews(item.getId())) {
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            textView.setTextColor(Color.parseColor("#ff000000"));
        }
    }
}
