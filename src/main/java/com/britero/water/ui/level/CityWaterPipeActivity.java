package com.britero.water.ui.level;

import android.widget.TextView;

import com.britero.water.ui.R;

public class CityWaterPipeActivity extends BaseCityWaterLevelActivity {

	@Override
	protected void doOnCreate() {
		super.doOnCreate();
		setContentView(R.layout.city_water_pipe_activity);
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
		setupDataAsyTask(this,"http://demo.watersite.example/alazls/index.php?s=/xml/waterrequest.html&type=gws&code=");
	}
	private void setupNoteView() {
		TextView note = (TextView) findViewById(R.id.table_list_note);
		// Only city 11 has its own note here; city 12 uses the default note.
		String s = getResources().getString(cityIndex==11?R.string.pipe_water_table_note2:R.string.pipe_water_table_note);
		// the note text holds a "u0020" placeholder for the city name
		if(cityIndex==2) {
			// For city 2, the placeholder and the "自来水" after it are replaced together, so that
			// word does not follow the city name.
			note.setText(s.replaceAll("u0020自来水",cityName));
		} else {
			note.setText(s.replaceAll("u0020",cityName));
		}
	}
	@Override
	public int getWaterType() {
		return 1;
	}

}
