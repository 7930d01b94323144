/*
 * Tests launch: the application registers itself and starts the map SDK with itself as context.
 * The splash screen ignores back, runs through 35 animation frames without starting anything, then
 * opens the home screen and finishes itself.
 */
package com.britero.water.ui;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;

import com.baidu.mapapi.SDKInitializer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestCase {

    @Test
    public void applicationStartsTheMapSdkAndTheSplashSwallowsBackThenOpensHome() {
        // The application instance must be the one the sandbox created, so its static getInstance
        // holds that object.
        assertSame(RuntimeEnvironment.getApplication(), ShwApplication.getInstance());
        // The map SDK's static context field must hold the application itself, not an activity.
        assertSame(ShwApplication.getInstance(), ReflectionHelpers.getStaticField(SDKInitializer.class, "context"));

        // The window is given focus after setup, because the splash reacts to gaining focus.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().windowFocusChanged(true).get();
        // Pressing back must return false; the loop below also shows that back never starts a
        // screen.
        assertFalse(launch.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The set collects distinct frame resource ids, so repeated frames are counted once.
        Set<Integer> frames = new HashSet<Integer>();
        // The first 800 ms pass before sampling begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // 36 samples 20 ms apart cover 800 to 1500 ms. The last check runs at 1500 ms, and the
        // final step advances the clock to 1520 ms.
        for (int step = 0; step < 36; step++) {
            Drawable background = view(launch, R.id.image).getBackground();
            // The resource id the current background was created from identifies the animation
            // frame showing at this moment.
            frames.add(shadowOf(background).getCreatedFromResId());
            // Up to 1500 ms the splash has started nothing, so home must open in the last 20 ms
            // step.
            assertNull(shadowOf(launch).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // 36 samples give 35 distinct frames, so exactly one frame is seen twice.
        assertEquals(35, frames.size());
        // By 1520 ms the splash has finished itself and started the home screen.
        assertTrue(launch.isFinishing());
        assertEquals(CityWaterStartActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
