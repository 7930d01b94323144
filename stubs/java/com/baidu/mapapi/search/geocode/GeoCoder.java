/*
 * Stand-in for the Baidu map SDK, which no registry here serves: only the members that the app calls.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Geocodes from a small table of outlet addresses in 上海 instead of Baidu's servers. The answer comes
 * on the main thread after geocode returns; an address or city not in the table is not found.
 */
public class GeoCoder {

    private static final String CITY = "上海";
    private static final Map<String, LatLng> ADDRESSES = new HashMap<String, LatLng>();

    static {
        ADDRESSES.put("江浦路175号", new LatLng(31.2620, 121.5230));
        ADDRESSES.put("武宁路500号", new LatLng(31.2400, 121.4270));
        ADDRESSES.put("浦东大道840号", new LatLng(31.2410, 121.5280));
        ADDRESSES.put("浦建路703号", new LatLng(31.2050, 121.5240));
        ADDRESSES.put("嘉定环城路2351号", new LatLng(31.3800, 121.2550));
        ADDRESSES.put("乐都路460号", new LatLng(31.0230, 121.2300));
        ADDRESSES.put("青湖路783号", new LatLng(31.1550, 121.1150));
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult(CITY.equals(option.city) ? ADDRESSES.get(option.address) : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        // Always true here, found or not; Baidu's reports whether the request was issued.
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
