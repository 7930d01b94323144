/*
 * Checks that the water chooser sends each company tile and suburb grid item to TabActivity with
 * matching name and index extras. Fixed tiles are clicked in turn, then the suburb grid's count, a
 * recycled item view and two item clicks are checked, each intent read from the shadow's
 * started-activity queue.
 */
package com.britero.water.ui.level;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.britero.water.ui.AppTestCase;
import com.britero.water.ui.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CityWaterChooseTest extends AppTestCase {

    @Test
    public void fixedTilesAndSuburbGridOpenTabsWithNameAndIndex() {
        CityWaterChooseActivity choose = start(CityWaterChooseActivity.class);
        // Each row holds the tile id, the name extra and the index extra; indexes do not follow
        // the tile order (威立雅 is 1, the group 2).
        Object[][] tiles = {
                {R.id.layout_CHENGTOU, "城投水务(集团)", 2},
                {R.id.layout_VEOLIA, "威立雅", 1},
                {R.id.layout_PUDONG, "浦东新区", 10},
                {R.id.layout_CHON, "崇明", 11},
        };
        for (Object[] tile : tiles) {
            view(choose, (Integer) tile[0]).performClick();
            assertTabIntent(shadowOf(choose).getNextStartedActivity(), (String) tile[1], (Integer) tile[2]);
        }
        GridView grid = (GridView) view(choose, R.id.grid_suburbs_content);
        assertEquals(6, grid.getAdapter().getCount());
        // a recycled tile is filled again for its new position
        View tile = grid.getAdapter().getView(2, grid.getAdapter().getView(0, null, grid), grid);
        assertEquals(Arrays.asList("南 汇", "NANHUI"), texts(tile));
        assertEquals(R.drawable.bg_gird_item6, shadowOf(tile.getBackground()).getCreatedFromResId());
        // Position 2 gives index 6 and position 5 gives 9; the name extra lacks the tile's
        // spacing.
        grid.performItemClick(null, 2, 2);
        assertTabIntent(shadowOf(choose).getNextStartedActivity(), "南汇", 6);
        grid.performItemClick(null, 5, 5);
        assertTabIntent(shadowOf(choose).getNextStartedActivity(), "松江", 9);
    }

    /**
     * A missing index reads as -1 and fails, since no expected index is negative.
     */
    private static void assertTabIntent(Intent intent, String name, int index) {
        assertEquals(TabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("city_water_extra_string"));
        assertEquals(index, intent.getIntExtra("city_water_extra_index", -1));
    }
}
