/*
 * Builds a fixed menu of four rows: hotline, service window, water price and water knowledge. Each
 * row opens its own activity when tapped, with no extras. The menu also stores itself in
 * twoLevelActivity, so a deeper screen such as CityWaterHelpTelActivity can finish this menu from
 * its home button.
 */
package com.britero.water.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TextListItemView;

public class CityWaterHelpListActivity extends BaseActivity{
	@Override
	protected void doOnCreate() {
		setContentView(R.layout.city_water_help_list_activity);
		// Set before any row can be tapped; the child's home button finishes whatever activity it
		// finds in this reference and then clears it.
		twoLevelActivity = this;
		setupHeardView();
		setupActionView();
	}
	
	private void setupActionView(){
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.layout_content);
		
		// Each row takes a left icon, a label and the right arrow drawable; rows show in the
		// container in the order they are added below.
		TextListItemView cwhl_itemView_1 = new TextListItemView(this, R.drawable.ic_tel,"行业热线",R.drawable.ic_left_arrow );
		cwhl_itemView_1.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CityWaterHelpListActivity.this,
						CityWaterHelpTelActivity.class);
				startActivity(intent);	
			}
		});
		linearLayout.addView(cwhl_itemView_1.getViewGroup());
		
		TextListItemView cwhl_itemView_2 = new TextListItemView(this, R.drawable.ic_service,"服务窗口", R.drawable.ic_left_arrow);
		cwhl_itemView_2.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CityWaterHelpListActivity.this,
						CityWaterHelpWindowActivity.class);
				startActivity(intent);	
			}
		});
		linearLayout.addView(cwhl_itemView_2.getViewGroup());
		
		TextListItemView cwhl_itemView_3 = new TextListItemView(this, R.drawable.ic_water_price,"水价信息", R.drawable.ic_left_arrow);
		cwhl_itemView_3.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CityWaterHelpListActivity.this,
						CityWaterPriceInfoActivity.class);
				startActivity(intent);	
			}
		});
		linearLayout.addView(cwhl_itemView_3.getViewGroup());
		
		TextListItemView cwhl_itemView_4 = new TextListItemView(this, R.drawable.ic_water_com,"用水常识", R.drawable.ic_left_arrow);
		cwhl_itemView_4.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CityWaterHelpListActivity.this,
						CityWaterCommonListActivity.class);
				startActivity(intent);	
			}
		});
		linearLayout.addView(cwhl_itemView_4.getViewGroup());
	}

	protected void setupHeardView() {
		ImageView back = (ImageView) findViewById(R.id.btn_back);
		
		// Back closes only this menu and leaves twoLevelActivity as it was set.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
}
