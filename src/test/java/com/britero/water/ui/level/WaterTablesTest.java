/*
 * Drives TabActivity the way the chooser opens it, with a city name and index extra, and checks
 * its four child tables. Tabs are child activities reached through the local activity manager, so
 * every check first selects a tab and takes the current child. Table content arrives after a data
 * request, so table() waits for rows before reading them. Other tests cover the tab bar's drawing,
 * the value chooser, note text, an unsplittable date and the three ways a table closes: no city,
 * no records, or a failed request.
 */
package com.britero.water.ui.level;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.britero.water.ui.AppTestCase;
import com.britero.water.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WaterTablesTest extends AppTestCase {

    /** The tabs, opened with the intent that the chooser starts for a city. */
    private static TabActivity tabs(String name, int index) {
        // Uses the same extra keys that CityWaterChooseTest expects on the chooser's intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class);
        intent.putExtra("city_water_extra_string", name);
        intent.putExtra("city_water_extra_index", index);
        return start(TabActivity.class, intent);
    }

    private static Activity current(TabActivity tabs) {
        // Each tab's content is a child activity; this returns the one belonging to the selected
        // tab.
        return tabs.getLocalActivityManager().getCurrentActivity();
    }

    /** Selects the tab and waits until its table holds rows. */
    private static BaseCityWaterLevelActivity table(TabActivity tabs, int tab) throws Exception {
        // Selecting the tab makes its child the current activity, but reading rows right away
        // could still see an empty layout.
        tabs.getTabHost().setCurrentTab(tab);
        final BaseCityWaterLevelActivity table = (BaseCityWaterLevelActivity) current(tabs);
        await(() -> ((LinearLayout) view(table, R.id.layout_table)).getChildCount() > 0);
        return table;
    }

    /** Each row's name, limit and value. */
    private static List<String> rows(Activity table) {
        List<String> rows = new ArrayList<String>();
        LinearLayout layout = (LinearLayout) view(table, R.id.layout_table);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Joins each row's texts with |, giving for example 浑浊度(NTU)|≤1|0.12.
            rows.add(String.join("|", texts(layout.getChildAt(i))));
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    @Test
    public void fourTabsDrawTheCurrentOneOn() {
        TabActivity tabs = tabs("城投水务(集团)", 2);
        TabWidget widget = tabs.getTabHost().getTabWidget();
        assertEquals(4, widget.getTabCount());
        int[] on = {R.drawable.ic_fac_on, R.drawable.ic_pipe_on, R.drawable.ic_mouth_on, R.drawable.ic_half_year_on};
        int[] off = {R.drawable.ic_fac, R.drawable.ic_pipe, R.drawable.ic_mouth, R.drawable.ic_half_year};
        List<String> names = Arrays.asList("出厂水", "管网水", "月度", "半年度");
        // Tab 0 and tab 2 are both checked so the drawing is shown to follow the selection, not
        // just the first state.
        for (int current : new int[] {0, 2}) {
            tabs.getTabHost().setCurrentTab(current);
            for (int i = 0; i < 4; i++) {
                View tab = widget.getChildTabViewAt(i);
                TextView text = tab.findViewById(R.id.tab_text);
                Drawable icon = tab.findViewById(R.id.tab_image).getBackground();
                assertEquals(names.get(i), text.getText().toString());
                // Only the selected tab gets the blue text and the on icon; every other tab shows
                // white text and its off icon.
                assertEquals(tabs.getResources().getColor(i == current ? R.color.special_blue : R.color.white),
                        text.getCurrentTextColor());
                assertEquals(i == current ? on[i] : off[i], shadowOf(icon).getCreatedFromResId());
            }
        }
        // The loop ends on tab 2, whose child is the monthly table.
        assertTrue(current(tabs) instanceof CityWaterMouthActivity);
    }

    @Test
    public void factoryTableShowsRowsDatedVolumeAndNoteWithTheCity() throws Exception {
        BaseCityWaterLevelActivity table = table(tabs("威立雅", 1), 0);
        assertTrue(table instanceof CityWaterFactoryActivity);
        assertEquals(Arrays.asList("浑浊度(NTU)|≤1|0.12", "余氯(mg/L)|≥0.3|1.12"), rows(table));
        assertEquals("2026年12月11日水量", text(table, R.id.btn_water_num));
        assertEquals("110.5万立方米", text(table, R.id.text_today_water));
        assertEquals("威立雅水质水量", text(table, R.id.text_title));
        String note = text(table, R.id.table_list_note);
        // The city name fills the note and no placeholder text u0020 is left behind.
        assertTrue(note, note.contains("威立雅自来水") && !note.contains("u0020"));
    }

    @Test
    public void pipeTableShowsRowsAndPeriod() throws Exception {
        BaseCityWaterLevelActivity table = table(tabs("威立雅", 1), 1);
        assertTrue(table instanceof CityWaterPipeActivity);
        assertEquals(Arrays.asList("浑浊度(NTU)|≤1|0.19", "余氯(mg/L)|≥0.05|0.62"), rows(table));
        assertEquals("时间段：2026-12-01至2026-12-15", text(table, R.id.water_update_time));
    }

    @Test
    public void monthlyTableShowsRowsAndMonth() throws Exception {
        BaseCityWaterLevelActivity table = table(tabs("威立雅", 1), 2);
        assertTrue(table instanceof CityWaterMouthActivity);
        assertEquals(Arrays.asList("色度(度)|≤15|<5", "浑浊度(NTU)|≤1|0.15"), rows(table));
        assertEquals("时间段：2026-11", text(table, R.id.water_update_time));
    }

    @Test
    public void halfYearTableShowsRowsAndHalf() throws Exception {
        BaseCityWaterLevelActivity table = table(tabs("威立雅", 1), 3);
        assertTrue(table instanceof CityWaterHalfYearActivity);
        assertEquals(Arrays.asList("铁(mg/L)|≤0.3|0.02", "锰(mg/L)|≤0.1|0.01"), rows(table));
        assertEquals("时间段：2026年 上半年", text(table, R.id.water_update_time));
    }

    @Test
    public void chooserSwitchesTheValueColumnRowByRow() throws Exception {
        BaseCityWaterLevelActivity table = table(tabs("城投水务(集团)", 2), 0);
        // Each row is the menu label followed by the four rows' expected values; the default
        // average comes last so switching back is checked.
        String[][] choices = {
                {"最小值", "0.08", "0.95", "0", "1.60"},
                {"最大值", "0.21", "1.35", "3", "2.10"},
                {"默认平均值", "0.12", "1.12", "1", "1.85"},
        };
        for (String[] choice : choices) {
            view(table, R.id.layout_check_value).performClick();
            // The menu lists its items in a fixed order, so the label's position there picks the
            // child to click.
            LinearLayout items = table.dropDownView.getLinearLayout_content();
            assertEquals(Arrays.asList("默认平均值", "最小值", "最大值"), texts(items));
            items.getChildAt(Arrays.asList("默认平均值", "最小值", "最大值").indexOf(choice[0])).performClick();
            // The header shows the chosen label after each pick.
            assertEquals(choice[0], text(table, R.id.text_arrow));
            LinearLayout layout = (LinearLayout) view(table, R.id.layout_table);
            // Only the first four rows are compared, matching the four values per choice.
            for (int row = 0; row < 4; row++) {
                assertEquals(choice[row + 1], ((TextView) layout.getChildAt(row).findViewById(R.id.text_value)).getText().toString());
            }
        }
    }

    @Test
    public void notesPutTheCityInThePlaceholder() throws Exception {
        String fac = RuntimeEnvironment.getApplication().getString(R.string.fac_water_table_note);
        String fac2 = RuntimeEnvironment.getApplication().getString(R.string.fac_water_table_note2);
        String pipe2 = RuntimeEnvironment.getApplication().getString(R.string.pipe_water_table_note2);
        String mouth2 = RuntimeEnvironment.getApplication().getString(R.string.mouth_water_table_note2);
        // index 2 replaces the following 自来水 too
        TabActivity center = tabs("城投水务(集团)", 2);
        // For index 2 the placeholder together with the 自来水 after it becomes the group's name.
        assertEquals(fac.replace("u0020自来水", "城投水务(集团)"), text(current(center), R.id.table_list_note));
        // index 11 has notes of its own
        TabActivity chongming = tabs("崇明", 11);
        // Index 11 uses the note2 strings, and there only the placeholder itself is replaced, on
        // the factory, pipe and monthly tabs.
        assertEquals(fac2.replace("u0020", "崇明"), text(current(chongming), R.id.table_list_note));
        chongming.getTabHost().setCurrentTab(1);
        assertEquals(pipe2.replace("u0020", "崇明"), text(current(chongming), R.id.table_list_note));
        chongming.getTabHost().setCurrentTab(2);
        assertEquals(mouth2.replace("u0020", "崇明"), text(current(chongming), R.id.table_list_note));
    }

    @Test
    public void dateThatDoesNotSplitInThreeLeavesTheButtonText() throws Exception {
        // 金山's record has a date that does not split into three parts; the button stays visible
        // but empty while the volume still shows.
        BaseCityWaterLevelActivity table = table(tabs("金山", 4), 0);
        Button date = (Button) view(table, R.id.btn_water_num);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals("", date.getText().toString());
        assertEquals("142.0万立方米", text(table, R.id.text_today_water));
    }

    @Test
    public void withoutCityEachTableCloses() {
        // No extras at all: each tab's table finishes as soon as it is selected.
        TabActivity tabs = start(TabActivity.class);
        for (int tab = 0; tab < 4; tab++) {
            tabs.getTabHost().setCurrentTab(tab);
            assertTrue(current(tabs).isFinishing());
        }
    }

    @Test
    public void noRecordsToastsAndCloses() throws Exception {
        // 浦东新区 at index 10 has no records, so the first table toasts NO_DATA and finishes.
        Activity table = current(tabs("浦东新区", 10));
        awaitToast(NO_DATA);
        assertTrue(table.isFinishing());
    }

    @Test
    public void serverDownToastsAndCloses() throws Throwable {
        withServerDown(() -> {
            Activity table = current(tabs("威立雅", 1));
            // A failed request toasts both the network failure and the no-data message before the
            // table finishes.
            await(() -> ShadowToast.showedToast(NETWORK_FAILED) && ShadowToast.showedToast(NO_DATA));
            assertTrue(table.isFinishing());
        });
    }
}
