package com.qualeto.bytechintl.adapter.temp;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.repository.entity.TemHisListData;
import com.qualeto.bytechintl.utils.NumUtils;
import com.qualeto.bytechintl.utils.SpUtil;
import com.qualeto.bytechintl.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldadex.sdks.utils.TimeUtils;

import java.util.Collection;

/**
 * Binds temperature history rows and groups consecutive readings that share a formatted date into
 * one card: the first row of a group shows the date header, and each row's background follows
 * from the dates of the rows beside it.
 */
public class TempHistoryListAdapter extends BaseQuickAdapter<TemHisListData.ResultDataBean.DataBean, BaseViewHolder> {

    private final Context mContext;
    private int unitType=0;

    public TempHistoryListAdapter(Context context) {
        super(R.layout.item_tem_mainhislv);
        this.mContext = context;
        // Starts from the saved unit choice; setUnitType changes it later, and rows already on
        // screen keep their text until they are bound again.
        unitType=SpUtil.getTemUnitModel();
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }


    /**
     * A page added below may continue the day of the row above it, so that row is styled again.
     */
    @Override
    public void addData(Collection<? extends TemHisListData.ResultDataBean.DataBean> newData) {
        super.addData(newData);
        if (getData().size() > newData.size()) {
            notifyItemChanged(getHeaderLayoutCount() + getData().size() - newData.size() - 1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TemHisListData.ResultDataBean.DataBean item) {

        // testDate must parse with TimeUtils formatter 1; the header, time and grouping all derive
        // from this one timestamp.
        long timeMil = TimeUtils.parseFormatter1Time(item.testDate).getTime();
        TextView tv_date_title = helper.getView(R.id.m_his_time_date_tv);

        LinearLayout ll_body = helper.getView(R.id.ll_body);
        LinearLayout line_date = helper.getView(R.id.line_date);
        View item_view_line = helper.getView(R.id.item_view_line);

        ImageView ic_calendar = helper.getView(R.id.ic_calendar);

        // getItemPosition looks the item up in the data list, so the previous row used for
        // grouping is whichever row sits just before this item.
        dealDateTv(tv_date_title,ll_body,line_date,item_view_line,timeMil,getItemPosition(item));

        helper.setText(R.id.m_his_time_tv, com.qualeto.bytechintl.utils.TimeUtils.formatTime_shf(mContext, timeMil))
                .setText(R.id.tv_his_tem, NumUtils.getTemDisStr(item.temperature,unitType))
                .setText(R.id.tv_his_tem_type,  item.tempType==1?mContext.getResources().getString(R.string.erwcl):mContext.getResources().getString(R.string.ewcl))
                .setText(R.id.tv_his_state, NumUtils.getTemDisDescStr(item.temperature))
                .setText(R.id.text_item_unit, NumUtils.getTemUnitStr(unitType));


        Glide.with(mContext).load(R.mipmap.ic_calendar2).into(ic_calendar);

    }



    private void dealDateTv(TextView tv_date_title,LinearLayout ll_body,LinearLayout line_date,View item_view_line,long timemill,int position) {
        // Rows count as the same day when their formatted date strings match, so grouping follows
        // the locale's date format rather than raw timestamps.
        String dateStrTitle = com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext,timemill);

        ViewUtils.setTextViewStr(tv_date_title,dateStrTitle);
        // Rows may bind in any order, so a row closes its card when it is the list's last or the
        // row below is of another day.
        boolean lastOfDay = position == getData().size() - 1 || !TextUtils.equals(dateStrTitle,
                com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext, TimeUtils.parseFormatter1Time(getData().get(position + 1).testDate).getTime()));
        // Position 0 always shows the header; a single-row card uses oxygen_list_item3 and no
        // divider, otherwise the row opens a card with oxygen_list_item.
        if (position==0){
            //0条目
            if (lastOfDay) {
                ViewUtils.displayView(line_date);
                item_view_line.setVisibility(View.GONE);
                ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
            }else{
                ViewUtils.displayView(line_date);
                ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
            }
        }else if(position>0){

            // Compares against the row directly above, so the data must already be sorted by date
            // for days to form single groups.
            long timemill_last = TimeUtils.parseFormatter1Time(getData().get(position-1).testDate).getTime();
            String dateStrTitle_last = com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext,timemill_last);
            //不是第一条
            //和上次日期一样
            if (TextUtils.equals(dateStrTitle,dateStrTitle_last)){
                // Same day as the row above: the header is hidden and this row continues the card.
                ViewUtils.goneView(line_date);
                //如果额外的 正好是最后一条
                if(lastOfDay){
                    item_view_line.setVisibility(View.GONE);
                    // When this is the last row of its day, it closes the card with
                    // oxygen_list_item2 and drops its divider.
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item2));
                }else{
                    // Middle rows are flat login_bg rows with their divider shown, because another
                    // row of the day follows.
                    item_view_line.setVisibility(View.VISIBLE);

                    ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));

                }
            }else{
                //和上次日期不一样
                ViewUtils.displayView(line_date);

                //处理当前item
                if(lastOfDay){
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
                }else{
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
                }
            }
        }
        // The last row of a day never shows a divider, whatever the branches above did.
        if(lastOfDay){
            ViewUtils.goneView(item_view_line);
        }else{
            ViewUtils.displayView(item_view_line);
        }
    }
}
