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

/**
 * History rows are grouped by calendar day. Each group shows one date header and has rounded ends
 * on its first and last rows.
 */
public class OxygenHistoryListAdapter extends BaseQuickAdapter<OxygenHisListData.ResultDataBean.DataBean, BaseViewHolder> {

    private final Context mContext;
    /**
     * These fields keep views from earlier binds. They are only correct when rows bind in
     * ascending position order.
     */
    private LinearLayout last_line_date;
    private LinearLayout ll_body;
    private View item_view_line;
    private LinearLayout last_ll_body;
    private View last_item_view_line;

    public OxygenHistoryListAdapter(Context context) {
        super(R.layout.item_oxygen_mainhislv);
        this.mContext = context;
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
        // The first row always shows the date header. A one-row list uses oxygen_list_item3, with
        // its separator hidden.
        if (position == 0) {
            if (getData().size() == 1) {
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
                // The last row of the whole list closes the group with oxygen_list_item2 and no
                // separator.
                if (getData().size() == position + 1) {
                    view_line.setVisibility(View.GONE);
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item2));
                } else {
                    // A middle row of a group turns the previous row into a flat login_bg row with
                    // its separator visible.
                    if (null != this.ll_body) {
                        this.ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));
                    }else if (null != last_ll_body){
                        last_ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
                    }
                    if (null != this.item_view_line) {
                        this.item_view_line.setVisibility(View.VISIBLE);
                    } else if (null != last_item_view_line) {
                        last_item_view_line.setVisibility(View.VISIBLE);
                    }
                    view_line.setVisibility(View.VISIBLE);
                    ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));
                }
                // Remembers this row as the latest middle row so a later row can restyle it.
                this.ll_body = ll_body;
                this.item_view_line = view_line;
            } else {
                // A new day starts here, so the remembered middle row is closed off with
                // oxygen_list_item2.
                ViewUtils.displayView(line_date);

                if (null != this.ll_body) {
                    if (null != line_date) {
                        this.ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item2));
                        this.ll_body = null;
                    } else {
                        this.ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));
                    }
                }
                if (null != this.item_view_line) {
                    if(null != view_line) {
                        this.item_view_line.setVisibility(View.GONE);
                        this.item_view_line = null;
                    }else {
                        this.item_view_line.setVisibility(View.VISIBLE);
                    }
                }

                // If the previous row began a group that had only that one row, it becomes a
                // single rounded item without a separator.
                if (this.last_line_date.getVisibility() == View.VISIBLE) {
                    if (null != last_ll_body) {
                        this.last_ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
                        last_ll_body = null;
                    }
                    if (null != last_item_view_line) {
                        ViewUtils.goneView(last_item_view_line);
                        last_item_view_line = null;
                    }
                }
                // A new group on the final row is both the first and last of its group.
                if (position == getData().size()-1) {
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
                } else {
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
                }
            }
        }
        // Always updated, so the next bind sees this row as "previous".
        this.last_ll_body = ll_body;
        this.last_line_date = line_date;
        this.last_item_view_line = view_line;
        // The separator is shown on every row except the list's last one, overriding the branch
        // settings above.
        if (position == getData().size()-1) {
            ViewUtils.goneView(view_line);
        } else {
            ViewUtils.displayView(view_line);
        }
    }

}
