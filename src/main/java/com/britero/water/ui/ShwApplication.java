/*
 * Android application object that stores itself in a static field when created and initializes its
 * map manager during startup.
 */
package com.britero.water.ui;

import android.app.Application;

import com.britero.water.manager.MapManager;
import com.britero.water.manager.impl.MapManagerImpl;

public class ShwApplication extends Application {

	private static ShwApplication instance = null;
	private MapManager mapManager = new MapManagerImpl();
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mapManager.initialize();
	}
	
	/**
	 * Returns null until onCreate has assigned the static instance.
	 */
	public static ShwApplication getInstance(){
		return instance;
	}
	
}
