/*
 * Builds five oxygen and five temperature history rows whose timestamps span three days, then
 * feeds each list to its adapter. Rows are bound from the last position to the first, as a list
 * scrolled upward binds them. assertGroupedByDay then checks each row's background, date header
 * and separator line to show that rows are grouped by calendar day whatever the bind order.
 */
package com.qualeto.bytechintl.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qualeto.bytechintl.R;
import com.qualeto.bytechintl.adapter.oxygen.OxygenHistoryListAdapter;
import com.qualeto.bytechintl.adapter.temp.TempHistoryListAdapter;
import com.qualeto.bytechintl.repository.entity.OxygenHisListData;
import com.qualeto.bytechintl.repository.entity.TemHisListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The history lists group rows by day, whatever order the rows are bound in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListsTest {
    /**
     * Newest first: the first and last timestamps each fall on a day of their own, and the middle
     * three share one day at falling hours.
     */
    private static final String[] DATES = {"2024-05-03 10:00:00", "2024-05-02 12:00:00", "2024-05-02 11:00:00",
            "2024-05-02 10:00:00", "2024-05-01 10:00:00"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rowsBoundBottomUpAsWhenScrollingUpAreGroupedByDay() {
        List<OxygenHisListData.ResultDataBean.DataBean> oxygen = new ArrayList<>();
        List<TemHisListData.ResultDataBean.DataBean> temperature = new ArrayList<>();
        // Each timestamp gets one oxygen row and one temperature row, so both adapters see
        // identical dates at identical positions.
        for (String date : DATES) {
            oxygen.add(new OxygenHisListData.ResultDataBean.DataBean());
            oxygen.get(oxygen.size() - 1).testDate = date;
            temperature.add(new TemHisListData.ResultDataBean.DataBean());
            temperature.get(temperature.size() - 1).testDate = date;
        }
        OxygenHistoryListAdapter oxygenRows = new OxygenHistoryListAdapter(app);
        oxygenRows.setNewInstance(oxygen);
        assertGroupedByDay(oxygenRows);
        TempHistoryListAdapter temperatureRows = new TempHistoryListAdapter(app);
        temperatureRows.setNewInstance(temperature);
        assertGroupedByDay(temperatureRows);
    }

    /** Rows 0 and 4 are days of their own, rows 1 to 3 share a day (row 2 is a flat middle row). */
    private void assertGroupedByDay(BaseQuickAdapter<?, BaseViewHolder> adapter) {
        // The RecyclerView with its layout manager serves as the parent passed to
        // onCreateViewHolder.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        BaseViewHolder[] rows = new BaseViewHolder[DATES.length];
        // Binding from the bottom up means each row is bound before the rows above it, so the
        // grouping cannot rely on the row above having been bound first.
        for (int position = rows.length - 1; position >= 0; position--) {
            rows[position] = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(rows[position], position);
        }
        // Expected drawable per position: a lone day uses oxygen_list_item3, the first row of a
        // shared day oxygen_list_item, the last oxygen_list_item2, and 0 marks row 2, which sits
        // between rows of its own day.
        int[] backgrounds = {R.drawable.oxygen_list_item3, R.drawable.oxygen_list_item, 0, R.drawable.oxygen_list_item2, R.drawable.oxygen_list_item3};
        // The date header shows only on the first row of each day, so on rows 0, 1 and 4.
        boolean[] headers = {true, true, false, false, true};
        // The separator shows only on rows followed by a row of the same day: rows 1 and 2, not
        // row 3, which closes its day, nor the lone days.
        boolean[] separators = {false, true, true, false, false};
        for (int position = 0; position < rows.length; position++) {
            Drawable background = rows[position].getView(R.id.ll_body).getBackground();
            // A flat middle row must carry a ColorDrawable of login_bg; if it has any other
            // drawable, the cast fails the test.
            if (backgrounds[position] == 0) {
                assertEquals(ContextCompat.getColor(app, R.color.login_bg), ((ColorDrawable) background).getColor());
            } else {
                // Drawables loaded from the same resource share one constant state, so comparing
                // states checks which resource was set.
                assertEquals("row " + position, ContextCompat.getDrawable(app, backgrounds[position]).getConstantState(), background.getConstantState());
            }
            assertEquals("row " + position, headers[position], rows[position].getView(R.id.line_date).getVisibility() == View.VISIBLE);
            assertEquals("row " + position, separators[position], rows[position].getView(R.id.item_view_line).getVisibility() == View.VISIBLE);
        }
    }
}
