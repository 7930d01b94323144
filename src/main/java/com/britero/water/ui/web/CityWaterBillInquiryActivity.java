/*
 * Shows the bill inquiry web page in this screen, after base setup, layout, back button and web
 * view are prepared in that order.
 */
package com.britero.water.ui.web;

import com.britero.water.ui.R;

public class CityWaterBillInquiryActivity extends BaseCityWaterWebActivity {
    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        setContentView(R.layout.city_water_bill_inquiry_activity);
        setupBackView();
        setupWebView();
        loadUrl("http://citywater.example/phoneweb/pages/zdfw_zdcx.aspx");
    }
}
