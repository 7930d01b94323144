/*
 * Shows the bill sending web page, preparing base state, layout, back button and web view before
 * the page is loaded.
 */
package com.britero.water.ui.web;

import com.britero.water.ui.R;

public class CityWaterSendBillActivity extends BaseCityWaterWebActivity {
    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        setContentView(R.layout.city_water_send_bill_activity);
        setupBackView();
        setupWebView();
        loadUrl("http://citywater.example/pages/zdfw_bjzd.aspx");
    }
}
