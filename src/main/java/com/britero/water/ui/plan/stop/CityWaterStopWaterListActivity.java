/*
 * Lists the suppliers whose stop-water notices can be opened; tapping a row starts the notice
 * screen with that supplier's request code.
 */
package com.britero.water.ui.plan.stop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britero.water.IConstant;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TextListItemView;

public class CityWaterStopWaterListActivity extends BaseActivity {

	protected void doOnCreate() {
		setContentView(R.layout.city_water_stop_list_activity);
		// Registers this screen so the home button on the notice screen can close it too.
		twoLevelActivity = this;
		setupHeardView();
		setupListView();
	}
	private void setupListView() {
		String[] strings = {
				"上海城投水务(集团)有限公司停水公告",
				"上海浦东威立雅公司停水公告",
				"金山自来水有限公司停水公告",
				"青浦自来水有限公司停水公告",
				"南汇自来水有限公司停水公告",
				"嘉定自来水有限公司停水公告",
				"奉贤自来水有限公司停水公告",
				"松江自来水有限公司停水公告",
				"浦东新区自来水公司停水公告",
				"崇明县自来水有限公司停水公告",
				"临港供排水发展有限公司停水公告",
		};
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout_content);
		for(int i=0;i<strings.length;i++) {
			TextListItemView itemView = new TextListItemView(this,0,strings[i],R.drawable.ic_left_arrow);
			// Positions are counted from 1 so they can be turned into request codes below.
			final int finalI = i+1;
			itemView.setOnButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// map the list position to the request code
					int i = finalI;
					// The first two rows swap codes and every later row adds one: row 1 sends 2,
					// row 2 sends 1, row 3 sends 4 and row 11 sends 12, so code 3 is never sent.
					if(finalI==1) {
						i = 2;
					} else if(finalI==2) {
						i = 1;
					}
					if(finalI>=3) {
						i = i + 1;
					}
					Intent intent = new Intent(CityWaterStopWaterListActivity.this,CityWaterStopWaterInfoActivity.class);
					intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX,i);
					startActivity(intent);
				}
			});
			linearLayout.addView(itemView.getViewGroup());
		}
	}
	protected void setupHeardView() {
		ImageView back = (ImageView) findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
