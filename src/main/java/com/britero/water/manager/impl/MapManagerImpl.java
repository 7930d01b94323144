/*
 * Initialises the Baidu map SDK with the application instance from ShwApplication.getInstance().
 */
package com.britero.water.manager.impl;

import com.baidu.mapapi.SDKInitializer;
import com.britero.water.manager.MapManager;
import com.britero.water.ui.ShwApplication;

public class MapManagerImpl implements MapManager {

    @Override
    public void initialize() {
        SDKInitializer.initialize(ShwApplication.getInstance());
    }
}
