/*
 * Binds each practice-history row: course and resource titles, a date label, an expand arrow with
 * its panel, and a block of progress lines chosen by the record's status. The date label is hidden
 * when the normalised timestamp equals the previous data item's, so runs of rows sharing one
 * timestamp show it only on the first. The expanded state is read from the item's isOpen flag and
 * is never changed here, so expanding or collapsing means changing the flag and rebinding the row.
 * Taps on the action button reach the adapter's child-click listener.
 */
package com.syvenex.wxjy.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvenex.wxjy.R;
import com.syvenex.wxjy.util.FormatUtils;
import com.ruffian.library.widget.RTextView;
import com.alnorex.android.httplibrary.bean.custom.HistroyInfo;

import java.util.List;

public class QBHistoryListAdapter extends BaseQuickAdapter<HistroyInfo, BaseViewHolder> {

    public QBHistoryListAdapter(List<HistroyInfo> data) {
        super(R.layout.list_item_qb_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistroyInfo item) {
        bindHistory(helper, item);
    }

    protected void bindHistory(final BaseViewHolder holder, HistroyInfo info) {

        holder.setText(R.id.tv_history_title, info.getCourse_title())
                .setText(R.id.tv_history_res_title, info.getRes_title());
        ImageView imgExpand = holder.getView(R.id.iv_history_expand_img);
        LinearLayout llExpand = holder.getView(R.id.ll_expand);
        TextView tvHistoryDate = holder.getView(R.id.tv_history_date);

        // A null or empty timestamp hides the label and also clears its text, so a recycled view
        // does not keep an earlier row's date.
        if (!TextUtils.isEmpty(info.getUpdated_at())) {
            // Normalises the timestamp for display and comparison by turning the T separator into
            // a space and dropping a trailing Z or a +08:00 offset.
            String item = info.getUpdated_at().replace("T", " ").replace("Z", "")
                    .replace("+08:00", "");
            tvHistoryDate.setText(item);
            // The first row always shows its date; every later row compares its date with the data
            // item just above it.
            if (holder.getAdapterPosition() > 0) {
                String preUpdated = getData().get(holder.getAdapterPosition() - 1).getUpdated_at();
                // The previous timestamp is normalised the same way so the two strings can be
                // compared; a null previous value gives null, equals fails, and the label stays
                // visible.
                String preData = preUpdated == null ? null : preUpdated
                        .replace("T", " ").replace("Z", "")
                        .replace("+08:00", "");
                if (item.equals(preData)) {
                    tvHistoryDate.setVisibility(View.GONE);
                } else {
                    tvHistoryDate.setVisibility(View.VISIBLE);
                }
            } else {
                tvHistoryDate.setVisibility(View.VISIBLE);
            }
        } else {
            tvHistoryDate.setVisibility(View.GONE);
            tvHistoryDate.setText("");
        }

        RelativeLayout rlFirstPoint = holder.getView(R.id.rl_first_point);
        TextView tvFirstPointTip = holder.getView(R.id.tv_history_first_point);
        RelativeLayout rlSecondPoint = holder.getView(R.id.rl_second_point);
        TextView tvSecondPointTip = holder.getView(R.id.tv_history_second_point);
        RelativeLayout rlThirdPoint = holder.getView(R.id.rl_third_point);
        TextView tvThirdPointTip = holder.getView(R.id.tv_history_third_point);
        RelativeLayout rlFourPoint = holder.getView(R.id.rl_four_point);
        TextView tvFourPointTip = holder.getView(R.id.tv_history_four_point);

        RTextView tvToDo = holder.getView(R.id.tv_to_do);
        // Registers the button so taps are delivered through the adapter's child-click callback;
        // which action it means is left to that callback, and the button's text depends on status.
        holder.addOnClickListener(R.id.tv_to_do);

        if (info.isOpen()) {
            imgExpand.setImageResource(R.mipmap.icon_qb_catalog_expand_open);
            llExpand.setVisibility(View.VISIBLE);
        } else {
            imgExpand.setImageResource(R.mipmap.icon_qb_catalog_expand_close);
            llExpand.setVisibility(View.GONE);
        }

        // Status 1 is the unfinished state: only the first and fourth point rows remain, so the
        // duration goes into the fourth row instead of the third.
        if (info.getStatus() == 1) {
            rlSecondPoint.setVisibility(View.GONE);
            rlThirdPoint.setVisibility(View.GONE);

            tvToDo.setText("去完成");

            // The done and undone counts are printed exactly as supplied; the undone count is not
            // worked out from total minus done.
            tvFirstPointTip.setText("共" + info.getTotal() + "道题：已做" + info.getDone_number() + "道 未做" + info.getUndo_number() + "道");
            tvFourPointTip.setText("做题时长：" + FormatUtils.formatSecondsToClock(info.getDuration()));

        } else if (info.getStatus() == 2) {

            // Status 2 shows all four rows: counts, correct answers with precision, duration and
            // score. Any other status leaves the button text and point rows as they were last
            // bound.
            tvToDo.setText("查看详情");

            rlSecondPoint.setVisibility(View.VISIBLE);
            rlThirdPoint.setVisibility(View.VISIBLE);

            tvFirstPointTip.setText("共" + info.getTotal() + "道题：已做" + info.getDone_number() + "道 未做" + info.getUndo_number() + "道");
            // The correct count comes from the precision percentage, rounded: a total of 3 at
            // precision 33 gives 0.99, shown as 1.
            tvSecondPointTip.setText("客观题答对" + Math.round(info.getTotal() * info.getPrecision() / (float) 100) + "道 正确率" + info.getPrecision() + "%");
            tvThirdPointTip.setText("做题时长：" + FormatUtils.formatSecondsToClock(info.getDuration()));
            tvFourPointTip.setText("做题得分：" + info.getScore() + "分");
        }
    }
}
