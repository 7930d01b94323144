/*
 * Tests the home screen: each tile opens its screen, and toasts from the map SDK broadcasts stop
 * once home is destroyed. The rest cover the update flow: the check runs in the background without
 * blocking home, and a newer version shows a dialog. Confirming downloads into external storage
 * and opens the installer, or asks for an sdcard when storage is missing. Choosing later closes
 * the dialog.
 */
package com.britero.water.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.britero.water.ui.info.CityWaterHelpListActivity;
import com.britero.water.ui.intro.CityWaterIntroActivity;
import com.britero.water.ui.level.CityWaterChooseActivity;
import com.britero.water.ui.plan.stop.CityWaterStopWaterListActivity;
import com.britero.water.ui.plan.table.CityWaterPlanTableListActivity;
import com.britero.water.ui.space.SpaceListActivity;
import com.britero.water.ui.web.CityWaterBillInquiryActivity;
import com.britero.water.ui.web.CityWaterSendBillActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    @Test
    public void eightTilesOpenTheirScreens() {
        CityWaterStartActivity home = start(CityWaterStartActivity.class);
        // Pairs each tile id with the activity it must start; the order does not matter because
        // each start is taken in the same loop round.
        Object[][] tiles = {
                {R.id.layout_water_num, CityWaterChooseActivity.class},
                {R.id.layout_water_table, CityWaterPlanTableListActivity.class},
                {R.id.layout_water_info, CityWaterHelpListActivity.class},
                {R.id.layout_water_intro, CityWaterIntroActivity.class},
                {R.id.layout_water_stop, CityWaterStopWaterListActivity.class},
                {R.id.layout_water_space, SpaceListActivity.class},
                {R.id.layout_water_bill, CityWaterBillInquiryActivity.class},
                {R.id.layout_water_send, CityWaterSendBillActivity.class},
        };
        for (Object[] tile : tiles) {
            // performClick returns true only when a click listener is set, so a tile without a
            // handler fails here.
            assertTrue(view(home, (Integer) tile[0]).performClick());
            // getNextStartedActivity removes the intent, so each round sees only the start caused
            // by its own tile.
            assertEquals(((Class<?>) tile[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mapSdkBroadcastsShowToastsUntilHomeIsDestroyed() throws Exception {
        ActivityController<CityWaterStartActivity> home = Robolectric.buildActivity(CityWaterStartActivity.class).setup();
        // The intents carry only an action string; the home screen's receiver answers each action
        // with its own toast.
        home.get().sendBroadcast(new Intent("permission check error"));
        await(() -> ShadowToast.showedToast("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置!"));
        home.get().sendBroadcast(new Intent("network error"));
        awaitToast("网络出错!");
        // Tearing home down to destroy must unregister the receiver. After that, the same
        // broadcast sent through the application must reach nobody.
        home.pause().stop().destroy();
        // Clears the earlier toasts, so the null check below sees only what the post-destroy
        // broadcast caused.
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("network error"));
        idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void newerVersionDownloadsIntoTheSdcardAndOpensTheInstaller() throws Exception {
        // The download path is taken only when external storage reports mounted; the sdcard test
        // below leaves this unset and gets a prompt instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CityWaterStartActivity home = start(CityWaterStartActivity.class);
        AlertDialog dialog = updateDialog();
        assertEquals("检查更新", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
        assertEquals("稍后更新", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Confirming starts the download, shown by a ProgressDialog that replaces the update
        // dialog as the latest dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // peekNextStartedActivity does not remove the intent, so getNextStartedActivity below
        // still returns the installer intent.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The download is saved under water/upgrade/CityWater.apk in external storage.
        File apk = new File(Environment.getExternalStorageDirectory(), "water/upgrade/CityWater.apk");
        Intent installer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
        // The APK MIME type, together with ACTION_VIEW, is what lets the platform's package
        // installer open the file.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // A non-zero file length shows the bytes were written before the installer was started.
        assertTrue(apk.length() > 0);
        // The progress dialog is dismissed once the download ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeOpensBeforeTheUpdateCheckAnswers() throws Exception {
        // While the update check's background work is held back, start still returns a resumed
        // home, so the check never blocks the screen.
        holdingTasks(() -> start(CityWaterStartActivity.class));
        // No dialog yet, because the check has not run; updateDialog then waits for it once the
        // hold is released.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(updateDialog().isShowing());
    }

    @Test
    public void laterDismissesTheUpdateDialog() throws Exception {
        start(CityWaterStartActivity.class);
        AlertDialog dialog = updateDialog();
        // The negative button carries the later text, and pressing it only dismisses the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutSdcardTheUpdateAsksForOne() throws Exception {
        // External storage is not marked mounted here, so confirming the update must prompt for an
        // sdcard instead of downloading.
        start(CityWaterStartActivity.class);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请插入sdcard以便保存下载的软件包", shadowOf(ask).getMessage().toString());
        assertTrue(ask.isShowing());
    }

    @Test
    public void versionsCompareByTheirParts() throws Exception {
        // Editing the package manager's own mutable PackageInfo changes the versionName that the
        // app reads about itself.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // the server offers 1.0.4
        info.versionName = "1.0.4";
        start(CityWaterStartActivity.class);
        // awaitBackground lets the check finish and idle delivers its result. With equal versions,
        // 1.0.4 against 1.0.4, no dialog of any kind appears.
        awaitBackground();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Compared part by part, 0.9.12 against 1.0.4 is decided by the first part, 0 < 1, so the
        // server's version is newer and the dialog shows.
        info.versionName = "0.9.12";
        start(CityWaterStartActivity.class);
        assertTrue(updateDialog().isShowing());
    }

    private static AlertDialog updateDialog() throws Exception {
        // Waits for any alert dialog to exist and returns the newest one.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
