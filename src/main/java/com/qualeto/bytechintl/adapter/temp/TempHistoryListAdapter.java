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

/**
 * Binds temperature history rows and groups consecutive readings that share a formatted date into
 * one card: the first row of a group shows the date header, and the backgrounds of earlier rows
 * are rewritten as later rows bind.
 */
public class TempHistoryListAdapter extends BaseQuickAdapter<TemHisListData.ResultDataBean.DataBean, BaseViewHolder> {

    /**
     * The fields below remember views from previously bound rows, so the grouping is only correct
     * when rows bind in ascending position order.
     */
    private final Context mContext;
    private LinearLayout ll_body;
    private LinearLayout last_ll_body;
    private View item_view_line;
    private View last_item_view_line;
    private View last_line_date;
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


    @Override
    protected void convert(BaseViewHolder helper, TemHisListData.ResultDataBean.DataBean item) {

        // testDate must parse with TimeUtils formatter 1; the header, time and grouping all derive
        // from this one timestamp.
        long timeMil = TimeUtils.parseFormatter1Time(item.testDate).getTime();
        TextView tv_date_title = helper.getView(R.id.m_his_time_date_tv);

        LinearLayout ll_body = helper.getView(R.id.ll_body);
        LinearLayout last_line_date = helper.getView(R.id.line_date);
        View item_view_line = helper.getView(R.id.item_view_line);

        ImageView ic_calendar = helper.getView(R.id.ic_calendar);

        // getItemPosition looks the item up in the data list, so the previous row used for
        // grouping is whichever row sits just before this item.
        dealDateTv(tv_date_title,ll_body,last_line_date,item_view_line,timeMil,getItemPosition(item));

        helper.setText(R.id.m_his_time_tv, com.qualeto.bytechintl.utils.TimeUtils.formatTime_shf(mContext, timeMil))
                .setText(R.id.tv_his_tem, NumUtils.getTemDisStr(item.temperature,unitType))
                .setText(R.id.tv_his_tem_type,  item.tempType==1?mContext.getResources().getString(R.string.erwcl):mContext.getResources().getString(R.string.ewcl))
                .setText(R.id.tv_his_state, NumUtils.getTemDisDescStr(item.temperature))
                .setText(R.id.text_item_unit, NumUtils.getTemUnitStr(unitType));


        Glide.with(mContext).load(R.mipmap.ic_calendar2).into(ic_calendar);

    }



    private void dealDateTv(TextView tv_date_title,LinearLayout ll_body,LinearLayout last_line_date,View item_view_line,long timemill,int position) {
        // Rows count as the same day when their formatted date strings match, so grouping follows
        // the locale's date format rather than raw timestamps.
        String dateStrTitle = com.qualeto.bytechintl.utils.TimeUtils.formatDate_nyr(mContext,timemill);

        ViewUtils.setTextViewStr(tv_date_title,dateStrTitle);
        // Position 0 always shows the header; a single-row list uses oxygen_list_item3 and no
        // divider, otherwise the row opens a card with oxygen_list_item.
        if (position==0){
            //0条目
            if ((getData().size()==1)) {
                ViewUtils.displayView(last_line_date);
                item_view_line.setVisibility(View.GONE);
                ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
            }else{
                ViewUtils.displayView(last_line_date);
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
                ViewUtils.goneView(last_line_date);
                //如果额外的 正好是最后一条
                if(getData().size()==position+1){
                    item_view_line.setVisibility(View.GONE);
                    // When this is the last row in the list, it closes the card with
                    // oxygen_list_item2 and drops its divider.
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item2));
                }else{
                    // Middle rows turn the remembered group row back to the flat login_bg colour
                    // and show its divider, because another row now follows it.
                    if (this.ll_body!=null)
                    this.ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));
                    else if (last_ll_body!=null) {
                        last_ll_body.setBackground(ContextCompat.getDrawable(mContext, R.drawable.oxygen_list_item));
                    }

                    if (this.item_view_line!=null)
                    this.item_view_line.setVisibility(View.VISIBLE);
                    else if (last_item_view_line != null) {
                        last_item_view_line.setVisibility(View.VISIBLE);
                    }
                    item_view_line.setVisibility(View.VISIBLE);

                    ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));

                }
                // Remembers this row as the newest member of the current same-day group.
                this.ll_body = ll_body;
                this.item_view_line = item_view_line;
            }else{
                //和上次日期不一样
                ViewUtils.displayView(last_line_date);
                //设置上一次的 线条和背景
                if (this.ll_body!=null){
                    if (last_line_date!=null) {
                        // A new day begins, so the previous group's last row is given the closing
                        // background and the group memory is cleared.
                        this.ll_body.setBackground(ContextCompat.getDrawable(mContext, R.drawable.oxygen_list_item2));
                        this.ll_body=null;
                    }else{
                        this.ll_body.setBackground(new ColorDrawable(ContextCompat.getColor(mContext,R.color.login_bg)));
                    }
                }

                if (this.item_view_line!=null){
                    if (item_view_line != null) {
                        this.item_view_line.setVisibility(View.GONE);
                        this.item_view_line=null;
                    }else{
                        this.item_view_line.setVisibility(View.VISIBLE);
                    }
                }

                // this.last_line_date is always set at the end of a previous bind, and position 0
                // binds first, so it is never null here.
                if (this.last_line_date.getVisibility()==View.VISIBLE){
                    if (last_ll_body!=null) {
                        last_ll_body.setBackground(ContextCompat.getDrawable(mContext, R.drawable.oxygen_list_item3));
                        last_ll_body=null;
                    }

                    if (last_item_view_line!=null){
                        ViewUtils.goneView(last_item_view_line);
                        last_item_view_line=null;
                    }
                }

                //处理当前item
                if(position==getData().size()-1){
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item3));
                }else{
                    ll_body.setBackground(ContextCompat.getDrawable(mContext,R.drawable.oxygen_list_item));
                }
            }
        }
        // These references become the "previous row" for the next bind.
        last_ll_body = ll_body;
        this.last_line_date= last_line_date;
        last_item_view_line=item_view_line;
        // The last row never shows a divider, whatever the branches above did.
        if(position==getData().size()-1){
            ViewUtils.goneView(item_view_line);
        }else{
            ViewUtils.displayView(item_view_line);
        }
    }
}
