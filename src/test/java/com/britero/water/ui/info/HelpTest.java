/*
 * Tests the help section: the menu rows open their four screens, the hotline tables show, and home
 * closes both the screen and the menu. Service windows list company outlets, switch the third
 * column through a drop-down, and open a map at an outlet's address. The map marks a geocoded
 * address or shows a toast. The price page loads from assets, and the knowledge list loads from
 * the server; a missing index closes both detail screens.
 */
package com.britero.water.ui.info;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.britero.water.ui.AppTestCase;
import com.britero.water.ui.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends AppTestCase {

    /**
     * Each row has a layout_click child that carries the listener, so the row itself is not
     * clicked.
     */
    private static void tapRow(Activity list, int position) {
        ((LinearLayout) view(list, R.id.layout_content)).getChildAt(position).findViewById(R.id.layout_click).performClick();
    }

    /**
     * Counts direct children only, which is one per row in these vertical lists.
     */
    private static int rowCount(Activity activity, int id) {
        return ((LinearLayout) view(activity, id)).getChildCount();
    }

    @Test
    public void serviceMenuOpensItsFourScreens() {
        Activity menu = start(CityWaterHelpListActivity.class);
        // The menu's four row labels in order; the index of each matches the screen in the array
        // below.
        assertEquals(Arrays.asList("行业热线", "服务窗口", "水价信息", "用水常识"), texts(view(menu, R.id.layout_content)));
        Class<?>[] screens = {CityWaterHelpTelActivity.class, CityWaterHelpWindowActivity.class,
                CityWaterPriceInfoActivity.class, CityWaterCommonListActivity.class};
        // Each round takes the intent it caused, so a wrong target shows up at its own index.
        for (int i = 0; i < screens.length; i++) {
            tapRow(menu, i);
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void hotlinesShowThreeTablesAndHomeClosesTheMenu() {
        Activity menu = start(CityWaterHelpListActivity.class);
        tapRow(menu, 0);
        // startNext fails unless the tapped row started exactly this screen, then starts it with
        // the same intent.
        Activity tel = startNext(menu, CityWaterHelpTelActivity.class);
        // Tables 1, 3 and 4 are expected to hold 2, 10 and 4 rows.
        assertEquals(2, rowCount(tel, R.id.layout_content1));
        assertEquals(10, rowCount(tel, R.id.layout_content3));
        assertEquals(4, rowCount(tel, R.id.layout_content4));
        // Child 1 of the first table is read here; its two texts are the label and the number.
        assertEquals(Arrays.asList("供水热线", "962740"), texts(((LinearLayout) view(tel, R.id.layout_content1)).getChildAt(1)));
        // Home finishes the hotline screen and also the menu that opened it, so both report
        // finishing.
        view(tel, R.id.btn_home).performClick();
        assertTrue(tel.isFinishing());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void serviceWindowsShowOutletsChooseColumnsAndOpenTheMap() {
        Activity companies = start(CityWaterHelpWindowActivity.class);
        // One row per company, 12 in all; row 4 is the one opened below.
        assertEquals(12, rowCount(companies, R.id.layout_content));
        tapRow(companies, 4);
        CityWaterHelpWinInfoActivity outlets = startNext(companies, CityWaterHelpWinInfoActivity.class);
        assertEquals("嘉定自来水有限公司", ((TextView) view(outlets, R.id.text_name)).getText().toString());
        LinearLayout table = (LinearLayout) view(outlets, R.id.layout_table);
        // By default the third column of each outlet row shows the phone number.
        assertEquals(Arrays.asList("营业所", "嘉定环城路2351号", "59532505"), texts(table.getChildAt(0)));

        // Tapping the value selector opens the drop-down, which the test reaches through the
        // activity's dropDownView field.
        view(outlets, R.id.layout_check_value).performClick();
        // The drop-down offers the two column choices, phone and hours, in that order.
        LinearLayout items = outlets.dropDownView.getLinearLayout_content();
        assertEquals(Arrays.asList("联系电话", "营业时间"), texts(items));
        // Choosing item 1 switches the third column to opening hours on every row, not only the
        // first.
        items.getChildAt(1).performClick();
        assertEquals(Arrays.asList("营业所", "嘉定环城路2351号", "8:30-16:30"), texts(table.getChildAt(0)));
        assertEquals(Arrays.asList("安亭营业厅", "安亭镇昌吉路153号", "8:00-16:30"), texts(table.getChildAt(1)));

        // Tapping the address cell of row 0 opens the map screen for that outlet.
        table.getChildAt(0).findViewById(R.id.text_limit).performClick();
        Intent map = shadowOf(outlets).getNextStartedActivity();
        assertEquals(CityWaterLocationActivity.class.getName(), map.getComponent().getClassName());
        // The address travels as the city_water_extra_string extra, the same key the map helper
        // below uses.
        assertEquals("嘉定环城路2351号", map.getStringExtra("city_water_extra_string"));
    }

    /**
     * Builds the intent by hand so any address can be tested without going through the outlet
     * list.
     */
    private static BaiduMap map(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityWaterLocationActivity.class);
        intent.putExtra("city_water_extra_string", address);
        Activity location = start(CityWaterLocationActivity.class, intent);
        return ((MapView) view(location, R.id.bmapView)).getMap();
    }

    @Test
    public void locationMarksTheGeocodedAddressAndCentresTheMap() {
        BaiduMap map = map("嘉定环城路2351号");
        // Idling delivers the geocoder's result to the map screen before anything is checked.
        idle();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(1, map.getOverlays().size());
        MarkerOptions marker = (MarkerOptions) map.getOverlays().get(0);
        assertEquals(R.drawable.icon_gcoding, marker.getIcon().getResourceId());
        // The marker sits at latitude 31.38 and longitude 121.255, the point the geocoder returned
        // for this address, within 1e-9.
        assertEquals(31.38, marker.getPosition().latitude, 1e-9);
        assertEquals(121.255, marker.getPosition().longitude, 1e-9);
        // The map status target equals the marker's position, so the map is centred on it.
        assertEquals(marker.getPosition().latitude, map.getMapStatus().getTarget().latitude, 1e-9);
        assertEquals(marker.getPosition().longitude, map.getMapStatus().getTarget().longitude, 1e-9);
    }

    @Test
    public void unknownAddressToasts() {
        BaiduMap map = map("不存在的路1号");
        idle();
        // An address the geocoder cannot resolve only gives a toast.
        assertEquals("未查到地址信息,请检查您的网络！", ShadowToast.getTextOfLatestToast());
        assertTrue(map.getOverlays().isEmpty());
        // With no result there is no marker and no map status at all.
        assertNull(map.getMapStatus());
    }

    @Test
    public void priceScreenLoadsTheBundledPage() throws Exception {
        Activity price = start(CityWaterPriceInfoActivity.class);
        WebView web = (WebView) view(price, R.id.webview);
        // The page comes from the APK's assets, so this screen needs no network.
        assertEquals("file:///android_asset/water_price.html", shadowOf(web).getLastLoadedUrl());
        // JavaScript is enabled, as the web base class's setupWebView does.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        try (InputStream page = price.getAssets().open("water_price.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            // Each figure is checked on its own and named in the failure message, so a missing one
            // is easy to spot.
            for (String figure : new String[] {"桑拿", "12.22", "洗车", "饮料", "11.49", "13.6", "3.99"}) {
                assertTrue(figure, html.contains(figure));
            }
        }
    }

    @Test
    public void priceListOpensThePricePageWithItsIndex() {
        Activity list = start(CityWaterPriceListActivity.class);
        assertEquals(12, rowCount(list, R.id.layout_content));
        // Row position 2 is tapped.
        tapRow(list, 2);
        Activity price = startNext(list, CityWaterPriceInfoActivity.class);
        // The index is one more than the row position: position 2 gives 3.
        assertEquals(3, price.getIntent().getIntExtra("city_water_extra_index", -1));
        // Home closes the price page and the list that started it.
        view(price, R.id.btn_home).performClick();
        assertTrue(price.isFinishing());
        assertTrue(list.isFinishing());
    }

    @Test
    public void waterKnowledgeListsItemsAndOpensTheOne() throws Exception {
        final Activity list = start(CityWaterCommonListActivity.class);
        // The rows come from an AsyncTask, so the test waits for the first one before reading
        // them.
        await(() -> rowCount(list, R.id.layout_content) > 0);
        assertEquals(Arrays.asList("冬季水表防冻小知识", "如何看懂水费账单", "家庭节水的几个办法"), texts(view(list, R.id.layout_content)));
        tapRow(list, 1);
        final Activity item = startNext(list, CityWaterCommonInfoActivity.class);
        // The detail screen loads its text in the background too, so the test waits for a
        // non-empty title.
        await(() -> ((TextView) view(item, R.id.text_title)).length() > 0);
        assertEquals("如何看懂水费账单", ((TextView) view(item, R.id.text_title)).getText().toString());
        // trim ignores whitespace around the text that the content view adds when it renders.
        assertEquals("账单上的综合水价包括自来水费和排水费。", ((TextView) view(item, R.id.text_content)).getText().toString().trim());
    }

    @Test
    public void missingIndexClosesTheKnowledgeItemAndTheOutlets() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityWaterCommonInfoActivity.class);
        // An empty string is given and no index extra is set, so both screens find no record to
        // show.
        intent.putExtra("city_water_extra_string", "");
        // Each screen finishes itself during setup instead of showing an empty page.
        assertTrue(start(CityWaterCommonInfoActivity.class, intent).isFinishing());
        assertTrue(start(CityWaterHelpWinInfoActivity.class, intent).isFinishing());
    }
}
