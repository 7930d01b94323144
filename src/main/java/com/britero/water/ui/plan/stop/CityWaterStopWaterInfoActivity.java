/*
 * Shows the stop-water notices of one supplier: the code comes from the intent extra, defaulting
 * to 0, and is placed in the plan request address with type 1.
 */
package com.britero.water.ui.plan.stop;

import android.os.Bundle;

import com.britero.water.IConstant;
import com.britero.water.ui.R;
import com.britero.water.ui.plan.BaseCityWaterPlanActivity;

public class CityWaterStopWaterInfoActivity extends BaseCityWaterPlanActivity {

	protected void doOnCreate() {
		super.doOnCreate();
		setContentView(R.layout.city_water_stop_info_activity);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null) {
			index = bundle.getInt(IConstant.Extra.CITY_WATER_EXTRA_INDEX,0);
		}
		if(index==0) finish();
		setupHeardView();
		setupDataAsyTask(this,"http://demo.watersite.example/alazls/index.php?s=/xml/planrequest.html&code="+index+"&type=1");
	}

}
