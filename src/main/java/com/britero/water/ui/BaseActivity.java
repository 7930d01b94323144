/*
 * Shared base for the app's activities: subclasses do their setup in doOnCreate instead of
 * overriding onCreate. Static fields keep references that outlive any one instance, so one screen
 * can finish another or reuse a list loaded by another. Each instance also gets a data manager and
 * an image loader for HTML text.
 */
package com.britero.water.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import com.britero.water.manager.FindWaterDataManager;
import com.britero.water.manager.impl.FindWaterDataManagerImpl;
import com.britero.water.model.WaterSpaceItem;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * 所有页面的基类：onCreate 调用子类的 doOnCreate
 */
public abstract class BaseActivity extends Activity {

    /**
     * 二级列表页面，后续页面的主页按钮会关闭它
     */
    protected static Activity twoLevelActivity;

    /**
     * 水务资讯列表页面，详情页的主页按钮会关闭它
     */
    protected static Activity spaceListActivity;

    /**
     * 水务资讯列表，列表页和详情页共用
     */
    protected static List<WaterSpaceItem> waterSpaceItems;

    /**
     * Each activity instance creates its own manager; the field is not shared across screens.
     */
    protected FindWaterDataManager findManager = new FindWaterDataManagerImpl();

    /**
     * 加载 HTML 中 img 的图片，加载不到时返回 null
     */
    protected Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // Every failure in this block returns null, so the image loader never throws back into
            // HTML rendering.
            try {
                InputStream in = new URL(source).openStream();
                try {
                    // createFromStream returns null when the bytes cannot be decoded, and
                    // setBounds then throws; the catch below turns that into null too.
                    Drawable drawable = Drawable.createFromStream(in, source);
                    // Without bounds a Drawable has zero size. Using the intrinsic width and
                    // height keeps the image at its own pixel size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                } finally {
                    // Closing in finally releases the connection even when decoding or setBounds
                    // throws.
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running after super.onCreate means the window exists, so subclasses can call
        // setContentView and findViewById in doOnCreate.
        doOnCreate();
    }

    protected abstract void doOnCreate();
}
