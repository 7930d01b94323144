/*
 * Declares the entry point that checks for a newer app version and offers its download.
 */
package com.britero.water.manager;

import android.content.Context;

public interface UpgradeManager {
    /**
     * 检测版本更新
     */
    void upgradeVersion(Context context);
}
