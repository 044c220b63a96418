package com.qualeto.bytechintl.adapter.oxygen;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldadex.sdks.utils.TimeUtils;

import java.util.Collection;

/**
 * History rows are grouped by calendar day. Each group shows one date header and has rounded ends
 * on its first and last rows.
 */
public class OxygenHistoryListAdapter extends BaseQuickAdapter<OxygenHisListData.ResultDataBean.DataBean, BaseViewHolder> {

    private final Context mContext;

    public OxygenHistoryListAdapter(Context context) {
        super(R.layout.item_oxygen_mainhislv);
        this.mContext = context;
    }

    /**
     * A page added below may continue the day of the row above it, so that row is styled again.
     */
    @Override
    public void addData(Collection<? extends OxygenHisListData.ResultDataBean.DataBean> newData) {
        super.addData(newData);
        if (getData().size() > newData.size()) {
            notifyItemChanged(getHeaderLayoutCount() + getData().size() - newData.size() - 1);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, OxygenHisListData.ResultDataBean.DataBean data) {
        // testDate is parsed with formatter1. A row's day is its formatDate_nyr string, compared
        // again in dealDateTv.
        long testDate = TimeUtils.parseFormatter1Time(data.testDate).getTime();
        TextView dateTv = holder.getView(R.id.m_his_time_date_tv);
        LinearLayout ll_body = holder.getView(R.id.ll_body);
        LinearLayout line_date = holder.getView(R.id.line_date);
        View view_line = holder.getView(R.id.item_view_line);
        dealDateTv(dateTv,ll_body,line_date,view_line,testDate,getItemPosition(data));
        holder.setText(R.id.m_his_time_tv, com.qualeto.bytechintl.utils.TimeUtils.formatTime_shf(mContext,testDate));
        holder.setText(R.id.tv_his_oxygen,
                String.valueOf(data.getSaO2()));
        holder.setText(R.id.tv_his_pluse,
                String.valueOf(data.getPulseRate()));
        holder.setText(R.id.tv_his_pi,
                String.valueOf(data.getPerfusionIndex()));
    }

    // 按日期分组：同一天的记录隐藏日期头，并调整首尾项的背景和分隔线
    private void dealDateTv(TextView dateTv,
                            LinearLayout ll_body,
                            LinearLayout line_date,
                            View view_line,
                            long testDate,
                            int position) {
        String dateFormatStr = com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext, testDate);
        ViewUtils.setTextViewStr(dateTv,dateFormatStr);
        // Each row is styled from its neighbours' dates alone, so rows may bind in any order: a
        // row closes its group when it is the list's last or the next row is of another day.
        boolean lastOfDay = position == getData().size() - 1 || !TextUtils.equals(dateFormatStr,
                com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext, TimeUtils.parseFormatter1Time(getData().get(position + 1).testDate).getTime()));
        // The first row always shows the date header. A one-row group uses oxygen_list_item3, with
        // its separator hidden.
        if (position == 0) {
            if (lastOfDay) {
                ViewUtils.displayView(line_date);
                view_line.setVisibility(View.GONE);
                ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
            } else {
                ViewUtils.displayView(line_date);
                ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
            }
        } else if (position >0) {
            // The previous item's date is recomputed because only a matching day string joins a
            // row to the current group.
            OxygenHisListData.ResultDataBean.DataBean last_item = getData().get(position - 1);
            long last_item_testDate = TimeUtils.parseFormatter1Time(last_item.testDate).getTime();
            String last_item_date = com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext,last_item_testDate);
            // Example: days A, A, B. Row 1 joins row 0's group and hides its header. Row 2 starts
            // a new group with its own header.
            if (TextUtils.equals(dateFormatStr,last_item_date)) {
                ViewUtils.goneView(line_date);
                // The last row of the group closes it with oxygen_list_item2 and no separator.
                if (lastOfDay) {
                    view_line.setVisibility(View.GONE);
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item2));
                } else {
                    // A middle row of a group is a flat login_bg row with its separator visible.
                    view_line.setVisibility(View.VISIBLE);
                    ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));
                }
            } else {
                // A new day starts here with its own header.
                ViewUtils.displayView(line_date);

                // A new group that is also its last row is a single rounded item.
                if (lastOfDay) {
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
                } else {
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
                }
            }
        }
        // The separator is shown on every row except the last of each group, overriding the
        // branch settings above.
        if (lastOfDay) {
            ViewUtils.goneView(view_line);
        } else {
            ViewUtils.displayView(view_line);
        }
    }

}
