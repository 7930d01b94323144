/*
 * Shows a fixed list of meter-replacement announcement titles and opens
 * CityWaterPlanTableInfoActivity for the tapped title. The tapped row's position is turned into a
 * server code, which travels in the intent extra that the info screen reads. This activity also
 * stores itself in the base-class field twoLevelActivity and wires the back arrow to close itself.
 */
package com.britero.water.ui.plan.table;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britero.water.IConstant;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TextListItemView;

public class CityWaterPlanTableListActivity extends BaseActivity {


    @Override
    protected void doOnCreate() {
        setContentView(R.layout.city_water_plan_table_list_activity);
        twoLevelActivity = this;
        setupHeardView();
        setupListView();
    }

    private void setupListView() {
        // The order of this array fixes which server code each title sends, so reordering or
        // inserting titles changes the mapping below.
        String[] contents = {"上海城投水务(集团)有限公司换表公告", "上海浦东威立雅公司换表公告", "金山自来水有限公司换表公告", "青浦自来水有限公司换表公告",
                "南汇自来水有限公司换表公告", "嘉定自来水有限公司换表公告", "奉贤自来水有限公司换表公告", "松江自来水有限公司换表公告", "浦东新区自来水公司换表公告",
                "崇明县自来水有限公司换表公告", "临港供排水发展有限公司换表公告"};
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_content);

        for (int i = 0; i < contents.length; i++) {
            TextListItemView textListItemView = new TextListItemView(this, 0, contents[i], R.drawable.ic_left_arrow);
            // The row number is 1-based and copied into a final local so the anonymous listener
            // can capture each row's own value.
            final int finalI = i + 1;
            textListItemView.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num= finalI;
                    Intent intent = new Intent(CityWaterPlanTableListActivity.this, CityWaterPlanTableInfoActivity.class);
                    // Map list position to the server code: first two entries swapped, the rest shifted by one
                    if  (finalI == 1) {
                        num= 2;
                    } else if (finalI == 2){
                        num= 1;
                    }
                    // Worked mapping: row 1 sends 2, row 2 sends 1, row 3 sends 4, and the last
                    // row (11) sends 12, so code 3 is never sent from this list.
                    if(finalI>=3)
                        num++;
                    intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX, num);
                    CityWaterPlanTableListActivity.this.startActivity(intent);
                }
            });
            layout.addView(textListItemView.getViewGroup());
        }
    }


    /**
     * Overrides the base header setup so the back arrow closes only this list screen.
     */
    protected void setupHeardView() {
        ImageView backImage = (ImageView) findViewById(R.id.btn_back);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityWaterPlanTableListActivity.this.finish();
            }
        });
    }
}
