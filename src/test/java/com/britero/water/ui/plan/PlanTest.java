/*
 * Checks the two company lists, meter-change plans and stop-water notices, and the tables they
 * open. A tapped row starts an info screen with the company's server code, whose table is read
 * once its rows arrive; tests cover the row-to-code mapping, a company with no records and the
 * home button closing both screens.
 */
package com.britero.water.ui.plan;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.britero.water.ui.AppTestCase;
import com.britero.water.ui.R;
import com.britero.water.ui.plan.stop.CityWaterStopWaterInfoActivity;
import com.britero.water.ui.plan.stop.CityWaterStopWaterListActivity;
import com.britero.water.ui.plan.table.CityWaterPlanTableInfoActivity;
import com.britero.water.ui.plan.table.CityWaterPlanTableListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlanTest extends AppTestCase {

    /** Taps the list's row (1-based). */
    private static void tapRow(Activity list, int row) {
        LinearLayout content = (LinearLayout) view(list, R.id.layout_content);
        // Rows are 1-based for the caller; the tap lands on the row's layout_click view, not on
        // the row itself.
        content.getChildAt(row - 1).findViewById(R.id.layout_click).performClick();
    }

    private static List<String> rows(final Activity table) throws Exception {
        final LinearLayout layout = (LinearLayout) view(table, R.id.layout_table);
        // Rows are added after the data arrives, so this polls before reading; the content layout
        // is also expected visible once loaded.
        await(() -> layout.getChildCount() > 0);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(String.join("|", texts(layout.getChildAt(i))));
        }
        assertEquals(View.VISIBLE, view(table, R.id.layout_content).getVisibility());
        return rows;
    }

    @Test
    public void meterChangePlansOpenTheCompanysTable() throws Exception {
        CityWaterPlanTableListActivity list = start(CityWaterPlanTableListActivity.class);
        // Both lists hold 11 companies.
        assertEquals(11, ((LinearLayout) view(list, R.id.layout_content)).getChildCount());
        tapRow(list, 1);
        CityWaterPlanTableInfoActivity table = startNext(list, CityWaterPlanTableInfoActivity.class);
        assertEquals(Arrays.asList("杨浦区长阳路一带水表更换|2026-12-18|2026-12-20", "静安区大统路一带水表更换|2026-12-22|2026-12-23"),
                rows(table));
    }

    @Test
    public void stopWaterNoticesOpenTheCompanysTable() throws Exception {
        CityWaterStopWaterListActivity list = start(CityWaterStopWaterListActivity.class);
        assertEquals(11, ((LinearLayout) view(list, R.id.layout_content)).getChildCount());
        tapRow(list, 2);
        CityWaterStopWaterInfoActivity table = startNext(list, CityWaterStopWaterInfoActivity.class);
        assertEquals(Arrays.asList("浦东新区上南路管道接驳停水|2026-12-21 21:00|2026-12-22 04:00"), rows(table));
    }

    @Test
    public void rowsMapToServerCodes() {
        // Row 1 and row 2 swap codes (1→2, 2→1) while rows 3 and 11 add one (3→4, 11→12); both
        // lists use this same mapping.
        int[][] rowToCode = {{1, 2}, {2, 1}, {3, 4}, {11, 12}};
        Activity plans = start(CityWaterPlanTableListActivity.class);
        Activity stops = start(CityWaterStopWaterListActivity.class);
        for (int[] pair : rowToCode) {
            for (Activity list : new Activity[] {plans, stops}) {
                tapRow(list, pair[0]);
                assertEquals(pair[1], shadowOf(list).getNextStartedActivity().getIntExtra("city_water_extra_index", -1));
            }
        }
    }

    @Test
    public void noRecordsToastsAndCloses() throws Exception {
        Activity list = start(CityWaterStopWaterListActivity.class);
        // Row 5's company has no stop-water notices, so its table toasts NO_DATA and finishes.
        tapRow(list, 5);
        Activity table = startNext(list, CityWaterStopWaterInfoActivity.class);
        awaitToast(NO_DATA);
        assertTrue(table.isFinishing());
    }

    @Test
    public void homeClosesTheTableAndTheList() throws Exception {
        Activity list = start(CityWaterPlanTableListActivity.class);
        tapRow(list, 1);
        Activity table = startNext(list, CityWaterPlanTableInfoActivity.class);
        // Waiting for rows first means the finishing below comes from the home button, not from an
        // empty-data close.
        rows(table);
        view(table, R.id.btn_home).performClick();
        assertTrue(table.isFinishing());
        // Home also finishes the list that opened the table.
        assertTrue(list.isFinishing());
    }
}
