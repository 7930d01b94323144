/*
 * Stand-in for the Baidu map SDK, which no registry here serves: only the members that the app calls.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The stand-in never reverse-geocodes; the type exists for the listener. */
public class ReverseGeoCodeResult extends SearchResult {

    private String address;

    /**
     * Always null here; Baidu's fills it.
     */
    public String getAddress() {
        return address;
    }
}
