/*
 * Declares a single initialisation hook, implemented by starting the map SDK.
 */
package com.britero.water.manager;

public interface MapManager {
    void initialize();
}
