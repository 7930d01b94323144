/*
 * Shows a static phone directory built in code: two hotlines, then a table of local water
 * companies and a table of district water offices. Each group is filled into its own container
 * from the layout. Rows are TableTwoRowView objects taking a label, a number and a flag; the
 * header rows, reading unit and phone, pass false and every data row passes true. The home button
 * closes this screen and also the activity held in twoLevelActivity, which
 * CityWaterHelpListActivity sets to itself.
 */
package com.britero.water.ui.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;
import com.britero.water.ui.view.TableTwoRowView;

public class CityWaterHelpTelActivity extends BaseActivity {
	@Override
	protected void doOnCreate() {
		setContentView(R.layout.city_water_help_tel_activity);
		setupHeardView();
		setupTableView();
	}

	private void setupTableView() {

		// layout_content1 receives the hotlines, layout_content3 the company table and
		// layout_content4 the office table; rows in each follow the order they are added.
		LinearLayout cwht_layout_one = (LinearLayout) findViewById(R.id.layout_content1);
		LinearLayout cwht_layout_three = (LinearLayout) findViewById(R.id.layout_content3);
		LinearLayout cwht_layout_four = (LinearLayout) findViewById(R.id.layout_content4);

		TableTwoRowView cwht_TableView_1 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "给水热线", "65090015", true);
		cwht_layout_one.addView(cwht_TableView_1.getViewGroup());

		TableTwoRowView cwht_TableView_2 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "供水热线", "962740", true);
		cwht_layout_one.addView(cwht_TableView_2.getViewGroup());

		// Header row for the company table, followed by nine company rows.
		TableTwoRowView cwht_TableView_3 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "单位", "电话", false);
		cwht_layout_three.addView(cwht_TableView_3.getViewGroup());

		TableTwoRowView cwht_TableView_4 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "嘉定自来水有限公司", "59522644", true);
		cwht_layout_three.addView(cwht_TableView_4.getViewGroup());

		TableTwoRowView cwht_TableView_5 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "浦东新区自来水公司", "58982193", true);
		cwht_layout_three.addView(cwht_TableView_5.getViewGroup());

		TableTwoRowView cwht_TableView_6 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "南汇自来水有限公司", "58023450", true);
		cwht_layout_three.addView(cwht_TableView_6.getViewGroup());

		TableTwoRowView cwht_TableView_7 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "松江自来水有限公司", "57705392", true);
		cwht_layout_three.addView(cwht_TableView_7.getViewGroup());

		TableTwoRowView cwht_TableView_8 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "奉贤自来水有限公司", "57197744", true);
		cwht_layout_three.addView(cwht_TableView_8.getViewGroup());

		TableTwoRowView cwht_TableView_9 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "金山自来水有限公司", "57317474", true);
		cwht_layout_three.addView(cwht_TableView_9.getViewGroup());

		TableTwoRowView cwht_TableView_10 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "青浦自来水有限公司", "59725972", true);
		cwht_layout_three.addView(cwht_TableView_10.getViewGroup());

		TableTwoRowView cwht_TableView_11 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "崇明县自来水有限公司", "69698397", true);
		cwht_layout_three.addView(cwht_TableView_11.getViewGroup());

		TableTwoRowView cwht_TableView_12 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "临港供排水发展有限公司", "58065353", true);
		cwht_layout_three.addView(cwht_TableView_12.getViewGroup());

		// Header row for the district office table, followed by three office rows.
		TableTwoRowView cwht_TableView_13 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "单位", "电话", false);
		cwht_layout_four.addView(cwht_TableView_13.getViewGroup());

		TableTwoRowView cwht_TableView_14 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "嘉定区给排水管理署",
				"59919477", true);
		cwht_layout_four.addView(cwht_TableView_14.getViewGroup());

		TableTwoRowView cwht_TableView_15 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "金山区给水管理所", "57317474", true);
		cwht_layout_four.addView(cwht_TableView_15.getViewGroup());

		TableTwoRowView cwht_TableView_16 = new TableTwoRowView(
				CityWaterHelpTelActivity.this, "崇明县给排水管理所", "69693600",
				true);
		cwht_layout_four.addView(cwht_TableView_16.getViewGroup());
	}

	protected void setupHeardView() {
		ImageView back = (ImageView) findViewById(R.id.btn_back);
		ImageView home = (ImageView) findViewById(R.id.btn_home);

		// Back closes only this screen and returns to whatever launched it.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes this screen first, then the referenced menu if the reference is still
				// set; nulling it keeps a later tap or another child screen from finishing it
				// again and drops the held Activity reference.
				finish();
				if (twoLevelActivity != null) {
					twoLevelActivity.finish();
					twoLevelActivity = null;
				}
			}
		});
	}
}
