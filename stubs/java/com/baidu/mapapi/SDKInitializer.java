/*
 * Stand-in for the Baidu map SDK, which no registry here serves: only the members that the app calls.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    /** Keeps the application context; this stand-in checks no key. */
    public static void initialize(Context applicationContext) {
        context = applicationContext;
    }
}
