/*
 * Hosts the four water-level screens of one city as tabs, each tab running its own child activity
 * inside this group. The city index and name arrive as intent extras in onCreate and are kept
 * here; the child screens read them back through getCityIndex and getCityName. Each tab indicator
 * carries its tag as the view tag, so the recolouring code can pick the plain or highlighted icon
 * when the current tab changes.
 */
package com.britero.water.ui.level;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.britero.water.IConstant;
import com.britero.water.ui.R;
import com.britero.water.utils.StringUtils;

public class TabActivity extends ActivityGroup {

	protected TabHost tabHost;
	
	public static final String TAB_PIPE = "TAB_PIPE";
	public static final String TAB_MOUTH = "TAB_MOUTH";
	public static final String TAB_HALF_YEAR = "TAB_HALF_YEAR";
	public static final String TAB_FAC = "TAB_FACTORY";
	/**
	 * Both stay at their defaults (null and 0) when the intent has no extras, and a child screen
	 * then sees index 0 and closes.
	 */
	protected String cityName;
	protected int cityIndex;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_activity);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null) {
			cityIndex = bundle.getInt(IConstant.Extra.CITY_WATER_EXTRA_INDEX);
			cityName = bundle.getString(IConstant.Extra.CITY_WATER_EXTRA_STRING);
		}
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// The local activity manager must be given to setup before any tab whose content is an
		// intent is added.
		tabHost.setup(getLocalActivityManager());
		addTabs();
		setOnTabChange();
	}

	private void setOnTabChange() {
		tabHost.setOnTabChangedListener(new onTabSelectChangedListener());
		// The listener only fires on later changes, so the first tab is coloured here by hand.
		updateTabById(tabHost,tabHost.getCurrentTab());
	}
	

	/**
	 * Tabs are added in this order, so the factory tab is index 0 and is shown first.
	 */
	private void addTabs() {
		addFacTab();
		addPipeTab();
		addMouthTab();
		addHalfYear();
	}

	private void addPipeTab() {
		addTab(R.drawable.ic_pipe,"管网水",TAB_PIPE,CityWaterPipeActivity.class);
	}
	
	private void addMouthTab() {
		addTab(R.drawable.ic_mouth,"月度",TAB_MOUTH,CityWaterMouthActivity.class);
	}
	
	private void addHalfYear() {
		addTab(R.drawable.ic_half_year,"半年度",TAB_HALF_YEAR,CityWaterHalfYearActivity.class);
	}
	
	private void addFacTab() {
		addTab(R.drawable.ic_fac,"出厂水",TAB_FAC,CityWaterFactoryActivity.class);
	}
	private void addTab(int id,String text,String tag,Class activity) {
		addTab(id,text,tag,new Intent(this,activity));
	}
	
	private void addTab(int id,String text,String tag,Intent intent) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_item,tabHost.getTabWidget(), false);
		// updateTabById reads this tag back to choose the icon for the tab.
		view.setTag(tag);
		TextView tabText = (TextView) view.findViewById(R.id.tab_text);
		tabText.setText(text);
		ImageView imageView = (ImageView) view.findViewById(R.id.tab_image);
		imageView.setBackgroundResource(id);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(view).setContent(intent));
	}
	private void updateTabs(TabHost tabHost) {
		for(int i=0;i<tabHost.getTabWidget().getChildCount();i++) {
			updateTabById(tabHost,i);
		}
	}
	private void updateTabById(TabHost tabHost,int i) {
		View view = tabHost.getTabWidget().getChildAt(i);
		TextView tv = (TextView) view.findViewById(R.id.tab_text);
		ImageView im = (ImageView) view.findViewById(R.id.tab_image);
		int current = tabHost.getCurrentTab();
		tv.setTextColor(getResources().getColor((current==i)?R.color.special_blue:R.color.white));
		im.setBackgroundResource(getSelectTabBackground((current==i),String.valueOf(view.getTag())));
	}
	/**
	 * Maps a tab tag and its selected state to an icon: for example, TAB_PIPE with on set to true
	 * gives ic_pipe_on. An unknown tag leaves the id at 0.
	 */
	private int getSelectTabBackground(boolean on,String tag) {
		int id = 0;
		if(StringUtils.equals(TAB_FAC, tag)) {
			id = on?R.drawable.ic_fac_on:R.drawable.ic_fac;
		} else if(StringUtils.equals(TAB_PIPE, tag)) {
			id = on?R.drawable.ic_pipe_on:R.drawable.ic_pipe;
		} else if(StringUtils.equals(TAB_MOUTH, tag)) {
			id = on?R.drawable.ic_mouth_on:R.drawable.ic_mouth;
		} else if(StringUtils.equals(TAB_HALF_YEAR, tag)) {
			id = on?R.drawable.ic_half_year_on:R.drawable.ic_half_year;
		}
		return id;
	}
	
	public TabHost getTabHost() {
		return tabHost;
	}
	
	public String getCityName() {
		return cityName;
	}
	public int getCityIndex() {
		return cityIndex;
	}
	protected void onResume() {
		super.onResume();
	}
	private class onTabSelectChangedListener implements TabHost.OnTabChangeListener {
		public void onTabChanged(String tabId) {
			// Every indicator is recoloured, so the old tab goes back to white and the new one
			// turns blue.
			tabHost.setCurrentTabByTag(tabId);
			updateTabs(tabHost);
		}
	}
	
}
