/*
 * Lists twelve water company names as tappable rows. Tapping one opens CityWaterPriceInfoActivity
 * with the row's one-based position as its only extra. doOnCreate records this activity in
 * twoLevelActivity so that the price screen's home button can close it too. It then builds the
 * header and the list.
 */
package com.britero.water.ui.info;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britero.water.IConstant;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TextListItemView;

/**
 * 水价城巿列表
 */
public class CityWaterPriceListActivity extends BaseActivity {
	
	// /////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// Activity Override Methods ///////////////////////////

	/*
	 * (non-Javadoc)
	 * @see com.britero.water.ui.BaseActivity#doOnCreate()
	 */
	@Override
	protected void doOnCreate() {
		setContentView(R.layout.city_water_price_list_activity);
		twoLevelActivity = this;
		setupHeardView();
		setupListView();
	}

	/**
	 * 设置城巿列表
	 */
	private void setupListView() {
		String[] name = new String[]{"上水市北公司","上水市南公司","浦东威立雅自来水公司","浦东新区自来水公司","上水奉贤公司","嘉定自来水有限公司",
				"松江自来水有限公司","南汇自来水有限公司","金山自来水有限公司","崇明县自来水有限公司"
				,"石化水务有限公司","临港供排水"
				};
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_content);
		for(int i=0;i<name.length;i++){
			TextListItemView itemView = new TextListItemView(this, 0, 
					name[i], R.drawable.ic_left_arrow);
			// 传给详情页的序号从1开始
			final int finalI = i+1;
			itemView.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CityWaterPriceListActivity.this,CityWaterPriceInfoActivity.class);
				intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX, finalI);
				startActivity(intent);
			}
		});
			// Rows are added in array order, so each row's place on screen matches the index it
			// sends.
			layout.addView(itemView.getViewGroup() );
		}
	}

	// /////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////// Private Methods /////////////////////////////

	/**
	 * 布局头部视图
	 */
	protected void setupHeardView() {
		ImageView backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


	}

}
