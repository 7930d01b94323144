/*
 * Geocodes an address string from the launching intent, limited to the city 上海, with the Baidu map
 * SDK, then marks the result on the map. doOnCreate reads the extra, wires the back button and
 * starts the geocode. The result comes back asynchronously through the listener field, which shows
 * a toast on failure or calls makerMapByLatLng on success. The activity forwards onResume, onPause
 * and onDestroy to the MapView and releases the GeoCoder on destroy, so setupMapView must have run
 * before those callbacks.
 */
package com.britero.water.ui.info;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.britero.water.IConstant;
import com.britero.water.ui.BaseActivity;
import com.britero.water.ui.R;

/**
 * 位置显示
 */
public class CityWaterLocationActivity extends  BaseActivity{
	/**
	 * Kept for the toasts raised inside the listener, where this refers to the anonymous listener
	 * rather than the activity.
	 */
	private Context context;
	/**
	 * Stays null when the intent has no extras at all, and becomes an empty string when extras
	 * exist but lack the key.
	 */
	private String location;
	  /*
     * 地图View
     */
    private MapView mapView = null;
	 /*
     * 编码查询对象
     */
    private GeoCoder mSearch = null;
    private BaiduMap mBaiduMap =null;
	// /////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// Activity Override Methods ///////////////////////////

	/*
	 * (non-Javadoc)
	 * @see com.britero.water.ui.BaseActivity#doOnCreate()
	 */
	@Override
	protected void doOnCreate() {
		setContentView(R.layout.city_water_location_activity);
		context = this;
		//获取地址
		Bundle data = getIntent().getExtras();
		if(data!=null){
		 location = data.getString(IConstant.Extra.CITY_WATER_EXTRA_STRING,"");
		}
		
		setupHeardView();
		setupMapView();
	}

	private void setupMapView() {
		mapView = (MapView)findViewById(R.id.bmapView);
		mBaiduMap = mapView.getMap();
		//普通地图 
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 初始化搜索模块，注册事件监听
		 mSearch = GeoCoder.newInstance();
		
		// The listener is registered before geocode is called so that the asynchronous result is
		// delivered. The listener field is already set here, because field initializers run before
		// doOnCreate.
		mSearch.setOnGetGeoCodeResultListener(listener);
		mSearch.geocode(new GeoCodeOption().city(
            		 "上海").address(location));
	}

	private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			// A null result, a missing location or any error code other than NO_ERROR counts as
			// failure; failure only shows the toast and leaves the map untouched.
			if (result == null || result.getLocation() == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				
				Toast.makeText(context, "未查到地址信息,请检查您的网络！", Toast.LENGTH_SHORT)
						.show();
			} else {
				LatLng latLng = result.getLocation();
				
				makerMapByLatLng(latLng);
				
			}
		}

		// This class only ever requests a forward geocode, so this callback just reports failures
		// and does nothing on success.
		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result == null || result.getAddress() == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				
				Toast.makeText(context, "未查到地址信息,请检查您的网络！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * 在指定位置添加标注并移动地图中心
	 * @param latLng 标注位置
	 */
	private void makerMapByLatLng(LatLng latLng) {
		// Clearing first removes the marker from any earlier result, so the map shows a single
		// marker. The map center moves to the same point where that marker is placed.
		double latitude = latLng.latitude;
		double longitude = latLng.longitude;
		
		// 设置一个Marker 和 Option
		// 纬度，经度定义
		LatLng ll = new LatLng(latitude, longitude);
		// 图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);

		// Marker和图标、位置这几个参数
		OverlayOptions option = new MarkerOptions().position(ll).icon(bitmap);
		// 清除地图绘图对象
		mBaiduMap.clear();
		//移动地图中心
		mBaiduMap.setMapStatus( MapStatusUpdateFactory.newLatLng(latLng));
		//添加地图上的标标注
		mBaiduMap.addOverlay(option);
	}

	// /////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////// Private Methods /////////////////////////////

	/**
	 * 布局头部视图
	 */
	protected void setupHeardView() {
		ImageView backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	
	

	// /////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////// CallBack Methods /////////////////////////////
	@Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }
    @Override
    protected void onStart() {
    	 super.onStart();
	}
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Releases the search object created in setupMapView, before the map view itself is torn
    	// down.
    	mSearch.destroy();
    	//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

}
