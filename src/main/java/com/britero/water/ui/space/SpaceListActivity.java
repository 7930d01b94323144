/*
 * Lists news items fetched from the server and opens SpaceDetailActivity for the tapped row. Items
 * live in the base-class field waterSpaceItems, which the adapter reads on every call and the
 * detail screen indexes by the tapped position. The list starts empty, a background task loads it,
 * and onPostExecute swaps in the result and refreshes the adapter. This activity also stores
 * itself in spaceListActivity so the detail screen's home button can finish it.
 */
package com.britero.water.ui.space;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britero.water.IConstant;
import com.britero.water.model.WaterSpaceItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

public class SpaceListActivity extends BaseActivity {

    private ListView listView;
    private SpaceListAdapter adapter;

    private ImageView backImage;

    @Override
    protected void doOnCreate() {
        setContentView(R.layout.space_list_activity);
        // Registered so SpaceDetailActivity can close this screen from its home button.
        spaceListActivity = this;
        setupAction();
    }

    private void setupAction() {
        backImage = (ImageView) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.list_view);
        // The shared list is reset to empty before the adapter is attached, so getCount returns 0
        // while loading instead of reading a stale or null list.
        waterSpaceItems = new ArrayList<WaterSpaceItem>();
        adapter = new SpaceListAdapter();
        listView.setAdapter(adapter);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpaceListActivity.this.finish();
            }
        });
        setupAsyTaskView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SpaceListActivity.this, SpaceDetailActivity.class);
                // The position passed here is read by the detail screen as an index into the same
                // shared list, so the list must not be replaced while a detail screen is open.
                intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX, position);
                SpaceListActivity.this.startActivity(intent);
            }
        });
    }

    private void setupAsyTaskView() {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            int exception = 0;
            // The adapter keeps reading the shared list until onPostExecute hands this one over;
            // on an exception the assignment never happens and the empty list stays.
            List<WaterSpaceItem> items = waterSpaceItems;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    items = findManager.findWaterSpaceListData("http://demo.waterapp.example/alazls/index.php?s=/xml/hynewsrequest.html");
                } catch (InterruptedIOException e) {
                    exception = 1;
                    e.printStackTrace();
                } catch (Exception e) {
                    exception = 2;
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                waterSpaceItems = items;
                if (exception == 1) {
                    Toast.makeText(SpaceListActivity.this, "查询失败!", Toast.LENGTH_LONG).show();
                } else if (exception == 2) {
                    Toast.makeText(SpaceListActivity.this, "网络连接失败,请确认您的网络已连接！", Toast.LENGTH_LONG).show();
                }
                setupListContentView();
            }
        };
        asyncTask.execute();
    }

    private void setupListContentView() {
        // A null result from the list request is replaced with an empty list, so the adapter's
        // size() and get() calls stay valid after the refresh.
        if (waterSpaceItems == null) {
            Toast.makeText(this, "没有查询到任何数据!", Toast.LENGTH_LONG).show();
            waterSpaceItems = new ArrayList<WaterSpaceItem>();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Every method reads the outer waterSpaceItems field directly, so a reassigned list becomes
     * visible as soon as notifyDataSetChanged runs.
     */
    private class SpaceListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return waterSpaceItems.size();
        }

        @Override
        public Object getItem(int position) {
            return waterSpaceItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, matching the position used as the detail index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WaterSpaceItem item = waterSpaceItems.get(position);
            LinearLayout linearLayout;
            // A new row view is always inflated; convertView is not reused
            if (true) {
                // Inflating with a null parent and attach false returns the row's root layout
                // itself, so the cast to LinearLayout holds.
                linearLayout = (LinearLayout) LayoutInflater.from(SpaceListActivity.this).inflate(R.layout.space_list_item, null, false);
            } else {
                linearLayout = (LinearLayout) convertView;
            }

            TextView textContent = (TextView) linearLayout.findViewById(R.id.text_content);
            TextView textTime = (TextView) linearLayout.findViewById(R.id.text_time);

            textContent.setText(item.getTitle());
            textTime.setText(item.getCreate_time());

            // The row's item is stored as the view tag.
            linearLayout.setTag(item);
            return linearLayout;
        }
    }
}
