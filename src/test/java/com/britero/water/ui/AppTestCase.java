/*
 * Base for the app's UI tests, all of which share one Robolectric sandbox. The four custom shadows
 * keep the real framework code running where Robolectric would otherwise substitute its own, so
 * tab activities are hosted as the platform does. Static helpers launch activities, drive the main
 * looper and AsyncTask's serial executor so background results get delivered, read back the text
 * shown on screen, and take the data server down for one run.
 */
package com.britero.water.ui;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one Robolectric sandbox in which TabActivity runs the framework's own
 * TabHost and hosts its tab activities as on a device (shared/NOTES.md), and the data server
 * stand-in answers the app's requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestCase.FrameworkTabHost.class, AppTestCase.FrameworkTabSpec.class,
        AppTestCase.NoSdkSandbox.class, AppTestCase.GroupChildActivity.class})
public abstract class AppTestCase {

    // These match the toast texts the app shows, and subclasses compare against them.
    public static final String NO_DATA = "没有查询到任何数据!";
    public static final String NETWORK_FAILED = "网络连接失败,请确认您的网络已连接！";

    // Declaring an empty shadow for TabHost replaces Robolectric's default one; with no
    // @Implementation methods, the framework's own TabHost code runs.
    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    // Same as for TabHost: the framework's real TabSpec code runs instead of Robolectric's shadow.
    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }

    // The target class is not in the public SDK, so it is named by string with isInAndroidSdk =
    // false.
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Always false, so every intent the sandbox starts is treated as an ordinary activity
            // intent.
            return false;
        }
    }

    // Replaces Robolectric's Activity shadow with one that keeps all of ShadowActivity except
    // getParent.
    @Implements(Activity.class)
    public static class GroupChildActivity extends ShadowActivity {
        @Implementation
        @Override
        protected Activity getParent() {
            // Reads the real mParent field, so a child activity hosted inside a group sees the
            // group as its parent.
            return ReflectionHelpers.getField(realActivity, "mParent");
        }
    }

    @Before
    public void systemContext() {
        // Before each test, gives the ActivityThread the application's base context as its system
        // context, so framework code that reads that field finds a context.
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext",
                RuntimeEnvironment.getApplication().getBaseContext());
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its layout and listeners in place.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** Starts the activity that the previous screen started, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Compares class names only; extras in the intent reach the new activity unchanged.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to be started, was " + intent);
        }
        return start(expected, intent);
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, including AsyncTask results posted back from
        // background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the AsyncTasks work, until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for at most 15000 ms, idling the looper before each check, so a result
        // that lands after about 300 ms passes on roughly the 15th round.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.call()) {
                return;
            }
        }
        // Reached only when the 15 seconds pass without the condition ever being true.
        fail("condition not reached");
    }

    /** Runs the call while the AsyncTasks wait, so that their background work starts after it. */
    protected static <T> T holdingTasks(Callable<T> call) throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        // The serial executor runs one task at a time. Queuing a task that blocks on the latch
        // keeps every AsyncTask started during call from doing its background work until
        // countDown.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        try {
            return call.call();
        } finally {
            // Releasing in finally unblocks the executor even if call throws; otherwise later
            // tests would hang on a stuck queue.
            hold.countDown();
        }
    }

    /** Waits until the AsyncTasks started so far have done their background work. */
    protected static void awaitBackground() throws Exception {
        FutureTask<Object> mark = new FutureTask<Object>(() -> null);
        // Because the executor is serial, mark runs only after every task queued before it has
        // finished.
        AsyncTask.SERIAL_EXECUTOR.execute(mark);
        // Waits at most 15 seconds and throws TimeoutException if earlier tasks are still running.
        mark.get(15, TimeUnit.SECONDS);
    }

    protected static void awaitToast(final String text) throws Exception {
        // Compares against the newest toast only, so an earlier toast with the same text does not
        // satisfy the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // Buttons and EditTexts are TextViews, so their labels count too. A TextView is not a
        // ViewGroup, so the recursion stops there.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts come out row by row for the vertical lists
            // under test.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Stops the data server (which the test listener started outside the sandbox) for the run. */
    protected static void withServerDown(ThrowingRunnable run) throws Throwable {
        // The sandbox loads classes through its own loader, so the server class, which lives
        // outside it, is reached through the system class loader and called reflectively.
        Class<?> server = ClassLoader.getSystemClassLoader().loadClass("waterserver.DataServer");
        server.getMethod("stop").invoke(null);
        try {
            run.run();
        } finally {
            // Restarts on port 80 with the stubs/data directory even when run throws, so later
            // tests find the server up.
            server.getMethod("start", int.class, String.class).invoke(null, 80, "stubs/data");
        }
    }
}
