/*
 * Shows a fixed list of twelve water company names as tappable rows. Tapping a row opens
 * CityWaterHelpWinInfoActivity, passing that row's name and its zero-based position as extras.
 * doOnCreate inflates the layout first, because both setup methods look up views in it. The back
 * button only finishes this screen.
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
 * 城巿营业窗口列表
 */
public class CityWaterHelpWindowActivity extends BaseActivity {
	
	// /////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// Activity Override Methods ///////////////////////////

	/*
	 * (non-Javadoc)
	 * @see com.britero.water.ui.BaseActivity#doOnCreate()
	 */
	@Override
	protected void doOnCreate() {
		setContentView(R.layout.city_water_help_win_activity);
		setupHeardView();
		setupListView();
	}

	/**
	 * 设置营业窗口列表
	 */
	private void setupListView() {
		String[] names = new String[]{"上海城投水务(集团)有限公司","上海浦东威立雅自来水公司","浦东新区自来水公司","奉贤自来水有限公司",
				"嘉定自来水有限公司","松江自来水有限公司","南汇自来水有限公司","金山自来水有限公司","崇明县自来水有限公司"
				,"金山新城自来水公司","临港供排水发展有限公司","青浦自来水有限公司"
		};
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_content);
		for(int i=0;i<names.length;i++){
			TextListItemView itemView = new TextListItemView(this, 0, 
					names[i], R.drawable.ic_left_arrow);
			// Copied into final locals so that each anonymous listener keeps its own row's values.
			// For example, tapping the fourth row sends index 3 with the name 奉贤自来水有限公司.
			final int finalI = i;
			final String name = names[i];
			itemView.setOnButtonClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(CityWaterHelpWindowActivity.this,CityWaterHelpWinInfoActivity.class);
				intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_STRING, name);
				intent.putExtra(IConstant.Extra.CITY_WATER_EXTRA_INDEX, finalI);
				startActivity(intent);
			}
		});
			// Rows are appended in array order, so a row's place on screen matches the index sent
			// in its extra.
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
