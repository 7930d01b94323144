/*
 * Lists water-knowledge article titles fetched from a fixed URL and opens the detail screen for a
 * tapped title. An AsyncTask loads commonItemList in the background; onPostExecute reports any
 * failure and then builds one row per item in a vertical container. Each row's click passes the
 * item's id, not its list position, to CityWaterCommonInfoActivity, which appends it to its own
 * URL.
 */
package com.britero.water.ui.info;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.britero.water.IConstant;
import com.britero.water.model.WaterCommonItem;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TextListItemView;

import java.io.InterruptedIOException;
import java.util.List;

public class CityWaterCommonListActivity  extends BaseActivity {

    /**
     * Written on the AsyncTask's worker thread and read in onPostExecute on the main thread; stays
     * null if the fetch threw.
     */
    private List<WaterCommonItem> commonItemList;

    @Override
    protected void doOnCreate() {
        setContentView(R.layout.city_water_common_list_activity);
        setupHeardView();
        setupAsyTaskView();
    }


    private void setupListContentView(){
        // A null list from a failed fetch and an empty list are handled alike: one toast, then the
        // screen closes without building any rows.
        if(commonItemList==null || commonItemList.size()==0){
            Toast.makeText(this,
                    "没有查询到任何数据!", Toast.LENGTH_LONG).show();
            finish();

        }else{
            LinearLayout linearLayout = (LinearLayout)findViewById(R.id.layout_content);

            for (int i=0; i< commonItemList.size();i++) {
                // Rows keep the list's order; 0 is passed where CityWaterHelpListActivity supplies
                // a left icon drawable.
                TextListItemView itemView = new TextListItemView(this,
                        0, commonItemList.get(i).getTitle(),
                        R.drawable.ic_left_arrow);
                // Captured as a final local so the click listener can use it; an item with id 12
                // sends 12 to the detail screen, whatever its position in the list.
                final int finalI = commonItemList.get(i).getId();
                itemView.setOnButtonClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(
                                CityWaterCommonListActivity.this,
                                CityWaterCommonInfoActivity.class);
                        intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX,
                                finalI);
                        startActivity(intent);

                    }
                });
                linearLayout.addView(itemView.getViewGroup());
            }
        }
    }

    private void setupAsyTaskView(){
        new AsyncTask<Void,Void,Void>(){
            int exception = 0;//0代表没有异常，1代表读取中断，2代表其他异常
            @Override
            protected Void doInBackground(Void... params) {
                // The InterruptedIOException catch must stay ahead of the Exception catch; in the
                // other order Java rejects it as unreachable and code 1 could never be set.
                try {
                    commonItemList = findManager.findWaterCommonListData(IConstant.URL.SHANGHAI_WATER_WATER_COMMON_LIST_URL);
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
                if(exception==1){
                    Toast.makeText(CityWaterCommonListActivity.this, "查询失败!",
                            Toast.LENGTH_LONG).show();
                }else if(exception==2) {
                    Toast.makeText(
                            CityWaterCommonListActivity.this,
                            "网络连接失败,请确认您的网络已连接！",
                            Toast.LENGTH_LONG).show();
                }
                // Always called, so after a failure the null list leads to a second toast and
                // finish().
                setupListContentView();
            }
        }.execute();
    }

    protected void setupHeardView() {
        ImageView back = (ImageView) findViewById(R.id.btn_back);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
