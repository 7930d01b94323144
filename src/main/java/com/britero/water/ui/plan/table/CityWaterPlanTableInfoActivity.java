/*
 * Reads the announcement code from the launching intent and closes the screen when that code is
 * zero. It then sets up the header and passes setupDataAsyTask a request URL that carries the code
 * and type 0.
 */
package com.britero.water.ui.plan.table;

import android.os.Bundle;

import com.britero.water.IConstant;
import com.britero.water.ui.R;
import com.britero.water.ui.plan.BaseCityWaterPlanActivity;

public class CityWaterPlanTableInfoActivity extends BaseCityWaterPlanActivity{

    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        setContentView(R.layout.city_water_plan_table_info_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An absent extra falls back to 0, so a missing code and an explicit 0 both reach the
            // finish() check below.
            index = bundle.getInt(IConstant.Extra.CITY_WATER_EXTRA_INDEX, 0);
        }
        if (index == 0) {
            finish();
        }
        setupHeardView();
        setupDataAsyTask(this, "http://demo.waterapp.example/alazls/index.php?s=/xml/planrequest.html&code=" + index + "&type=0");
    }

}
