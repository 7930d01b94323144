/*
 * Half-year level screen: it reads the city from the tab host and closes when the index is 0. It
 * then sets up the header, chooser and note and fetches the year query with the city index
 * appended. Type 3 shows the period as start and end joined by a space.
 */
package com.britero.water.ui.level;

import android.content.Context;
import android.widget.TextView;

import com.britero.water.ui.R;

//半年数据
public class CityWaterHalfYearActivity extends BaseCityWaterLevelActivity {
    private Context context;
    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        setContentView(R.layout.city_water_half_year_activity);
        if (tabActivity != null) {
            cityIndex = tabActivity.getCityIndex();
            cityName = tabActivity.getCityName();
        }
        // Index 0 means the tab host gave no city: the screen closes without its setup.
        if (cityIndex == 0) {
            finish();
            return;
        }
        context = this;
        setupHeardView();
        setupChooseView();
        setupNoteView();
        setupDataAsyTask(context,"http://water-data.example/alazls/index.php?s=/xml/waterrequest.html&type=year&code=");
    }

    private void setupNoteView() {
        TextView noteView = (TextView) findViewById(R.id.table_list_note);
        // The text u0020 in the note becomes the city name; for index 2 the following 自来水 is
        // replaced as well.
        String note = getResources().getString(R.string.half_water_table_note);
        if (cityIndex == 2) {
            noteView.setText(note.replaceAll("u0020自来水",cityName));
        } else {
            noteView.setText(note.replaceAll("u0020",cityName));
        }
    }

    @Override
    public int getWaterType() {
        return 3;
    }
}
