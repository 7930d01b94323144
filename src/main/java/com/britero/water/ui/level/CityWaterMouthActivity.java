/*
 * Shows the monthly water-quality screen for one city inside the tab host. It takes the city index
 * and name from the hosting tab screen and closes when no city is set. It then builds the header,
 * chooser and note, and starts the data load with the monthly request address.
 */
package com.britero.water.ui.level;

import android.widget.TextView;

import com.britero.water.ui.R;

public class CityWaterMouthActivity extends BaseCityWaterLevelActivity {

	@Override
	protected void doOnCreate() {
		super.doOnCreate();
		setContentView(R.layout.city_water_mouth_activity);
		if(tabActivity!=null) {
			cityIndex = tabActivity.getCityIndex();
			cityName = tabActivity.getCityName();
		}
		// Index 0 means no city was passed: the screen closes without its setup.
		if(cityIndex==0) {
			finish();
			return;
		}
		setupHeardView();
		setupChooseView();
		setupNoteView();
		setupDataAsyTask(this,"http://demo.watersite.example/alazls/index.php?s=/xml/waterrequest.html&type=months&code=");
	}
	private void setupNoteView() {
		TextView note = (TextView) findViewById(R.id.table_list_note);
		int id = R.string.mouth_water_table_note;
		// Cities 11 and 12 get their own note texts; any other index uses the default note.
		if(cityIndex==11) {
			id = R.string.mouth_water_table_note2;
		} else if(cityIndex==12) {
			id = R.string.mouth_water_table_note3;
		}
		String s = getResources().getString(id);
		// the note text holds a "u0020" placeholder for the city name
		if(cityIndex==2) {
			note.setText(s.replaceAll("u0020自来水",cityName));
		} else {
			note.setText(s.replaceAll("u0020",cityName));
		}
	}
	@Override
	public int getWaterType() {
		return 2;
	}

}
