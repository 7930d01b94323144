/*
 * Level screen for water type 0. It reads the city from the tab host, closes when the index is 0,
 * and then builds the header, value chooser and note before fetching the ccs table with the city
 * index appended.
 */
package com.britero.water.ui.level;

import android.widget.TextView;

import com.britero.water.ui.R;

public class CityWaterFactoryActivity extends BaseCityWaterLevelActivity {

    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        setContentView(R.layout.city_water_fac_activity);
        if (tabActivity != null) {
            cityIndex = tabActivity.getCityIndex();
            cityName = tabActivity.getCityName();
        }
        // Index 0 means the tab host gave no city: the screen closes without its setup.
        if (cityIndex == 0) {
            finish();
            return;
        }
        setupHeardView();
        setupChooseView();
        setupNoteView();
        setupDataAsyTask(this,"http://water-data.example/alazls/index.php?s=/xml/waterrequest.html&type=ccs&code=");
    }

    private void setupNoteView() {
        TextView noteView = (TextView) findViewById(R.id.table_list_note);
        // Index 11 uses a second note text. The text u0020 in the note is replaced by the city
        // name, and for index 2 the following 自来水 is replaced too.
        String note = getResources().getString(cityIndex == 11 ? R.string.fac_water_table_note2 : R.string.fac_water_table_note);
        if (cityIndex == 2) {
            noteView.setText(note.replaceAll("u0020自来水",cityName));
        } else {
            noteView.setText(note.replaceAll("u0020",cityName));
        }
    }

    @Override
    public int getWaterType() {
        // Type 0 treats items with a dateTime as the header that fills the day-volume view.
        return 0;
    }
}
