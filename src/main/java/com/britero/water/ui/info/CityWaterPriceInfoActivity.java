/*
 * Shows water prices by loading a bundled HTML page from the app's assets into the web view that
 * the base web activity prepares. doOnCreate inflates the layout before setupHeardView and
 * setupWebView look up views in it, and it sets up the web view before loadUrl. The header's back
 * button closes only this screen. The home button also closes the list screen recorded in
 * twoLevelActivity.
 */
package com.britero.water.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britero.water.ui.R;
import com.britero.water.ui.view.TableThreeRowView;
import com.britero.water.ui.web.BaseCityWaterWebActivity;

/**
 * 城巿水价显示
 */
public class CityWaterPriceInfoActivity extends BaseCityWaterWebActivity {
	
	// /////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// Activity Override Methods ///////////////////////////

	/*
	 * (non-Javadoc)
	 * @see com.britero.water.ui.BaseActivity#doOnCreate()
	 */
	@Override
	protected void doOnCreate() {
		setContentView(R.layout.city_water_price_info_activity_new);
		setupHeardView();
		setupWebView();
		loadUrl("file:///android_asset/water_price.html");
	}

	/**
	 * Fills two tables from constant strings. Each table starts with a header row built with
	 * false, followed by three rows built with true.
	 */
	private void setupTableView() {
		LinearLayout table1 =  (LinearLayout)findViewById(R.id.layout_table_now);
		LinearLayout table2 =  (LinearLayout)findViewById(R.id.layout_table_next);
		table1.addView(new TableThreeRowView(this,"用水类别","自来水","排水","综合水价",false) .getViewGroup() );
		table1.addView(new TableThreeRowView(this,"桑拿","10.6","1.80","12.22",true) .getViewGroup() );
		table1.addView(new TableThreeRowView(this,"洗车","5.6","1.8","8.6",true) .getViewGroup() );
		table1.addView(new TableThreeRowView(this,"饮料","3.1","1.8","6.1",true) .getViewGroup() );
		
		table2.addView(new TableThreeRowView(this,"用水类别","自来水","排水","综合水价",false) .getViewGroup() );
		table2.addView(new TableThreeRowView(this,"桑拿","11.49","2.34","13.6",true) .getViewGroup() );
		table2.addView(new TableThreeRowView(this,"洗车","6.49","2.34","8.6",true) .getViewGroup() );
		table2.addView(new TableThreeRowView(this,"饮料","3.99","2.34","6.1",true) .getViewGroup() );
		
	}


	// /////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////// Private Methods /////////////////////////////

	/**
	 * 布局头部视图
	 */
	protected void setupHeardView() {
		ImageView backButton = (ImageView) findViewById(R.id.btn_back);
		ImageView homeButton = (ImageView) findViewById(R.id.btn_home);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing this screen and then the recorded list screen goes back past both of
				// them. Clearing the field afterwards means a later press finds null and finishes
				// only the current screen.
				finish();
				if(twoLevelActivity!=null){
					twoLevelActivity.finish();
					twoLevelActivity = null;
				}
			}
		});

	}

}
