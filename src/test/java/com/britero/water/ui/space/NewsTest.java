/*
 * Checks the news list and its detail screen, which steps through the same three items with next
 * and last buttons. detail() opens the list, waits for its three items and clicks one, keeping the
 * list in a field so a test can later check that home closed it too.
 */
package com.britero.water.ui.space;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.britero.water.ui.AppTestCase;
import com.britero.water.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTestCase {

    private static String title(Activity detail) {
        return ((TextView) view(detail, R.id.text_title)).getText().toString();
    }

    private static void awaitTitle(final Activity detail, final String title) throws Exception {
        await(() -> title.equals(title(detail)));
    }

    private Activity list;

    /** Opens the news list, then the item at the position as the list does. */
    private Activity detail(int position) throws Exception {
        list = start(SpaceListActivity.class);
        final ListView items = (ListView) view(list, R.id.list_view);
        // The items are loaded after start, so the click waits for the full count of three.
        await(() -> items.getAdapter().getCount() == 3);
        // The position doubles as the row id.
        items.performItemClick(null, position, position);
        return startNext(list, SpaceDetailActivity.class);
    }

    @Test
    public void newsListOpensDetailThatStepsThroughTheList() throws Exception {
        Activity detail = detail(1);
        // The second text of item 1's row is its date.
        assertEquals("2026-12-02", texts(((ListView) view(list, R.id.list_view)).getAdapter().getView(1, null, null)).get(1));
        awaitTitle(detail, "新建水厂深度处理工艺投产");
        assertEquals("新工艺投产后，出厂水的耗氧量进一步下降。",
                ((TextView) view(detail, R.id.text_content)).getText().toString().trim());
        view(detail, R.id.btn_next).performClick();
        awaitTitle(detail, "供水热线服务时间调整");
        // From item 2, two steps back reach item 0.
        view(detail, R.id.btn_last).performClick();
        view(detail, R.id.btn_last).performClick();
        awaitTitle(detail, "中心城区完成年度管网改造");
        view(detail, R.id.btn_home).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void listCountChangesOnlyWithTheNotification() throws Exception {
        // Main-thread tasks are held, so after the background load finishes the count stays 0
        // until idle() runs the posted notification.
        list = holdingTasks(() -> start(SpaceListActivity.class));
        ListView items = (ListView) view(list, R.id.list_view);
        awaitBackground();
        assertEquals(0, items.getAdapter().getCount());
        idle();
        assertEquals(3, items.getAdapter().getCount());
    }

    @Test
    public void firstAndLastItemsToastAtTheirEnds() throws Exception {
        Activity first = detail(0);
        awaitTitle(first, "中心城区完成年度管网改造");
        view(first, R.id.btn_last).performClick();
        // At either end the detail stays open and only toasts.
        awaitToast("没有上一条动态了!");
        Activity last = detail(2);
        awaitTitle(last, "供水热线服务时间调整");
        view(last, R.id.btn_next).performClick();
        awaitToast("没有下一条动态了!");
        // The list button finishes the detail.
        view(last, R.id.btn_list).performClick();
        assertTrue(last.isFinishing());
    }

    @Test
    public void missingPositionClosesTheDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpaceDetailActivity.class);
        // The intent carries a string extra but no position, which the detail treats as a reason
        // to finish.
        intent.putExtra("city_water_extra_string", "");
        assertTrue(start(SpaceDetailActivity.class, intent).isFinishing());
    }
}
