/*
 * Runs the update check through the update library's builder, the way a screen of the app would,
 * and observes the outcome. The outcome shows up as the offer dialog, a toast, or the listener's
 * downloaded file and failure flag. Tests change the appPackages record in backend before logging
 * in, which switches the check between an optional offer, a forced one and no offer.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.gallera.mylibrary.update.DownloadFileListener;
import com.gallera.mylibrary.update.UpdateManager;
import com.valmedex.zhengzhou.newversion.constant.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app update over https (the stand-in reached through the proxy and trust store settings). */
public class UpdateTest extends AppTest {

    /**
     * Set by the download listener; each test runs on a fresh instance, so the listener's values
     * start empty.
     */
    private File downloaded;
    private boolean failed;

    /** checks for an update from the given screen, installing what is downloaded, as a caller of UpdateManager does */
    private void checkVersion(final Activity host, String appId) {
        new UpdateManager.Builder().setDownloadFileListener(new DownloadFileListener() {
            @Override
            public void downloadSuccessful(File file) {
                downloaded = file;
                // Installing right after download is what starts the view intent checked in the
                // optional-update test.
                UpdateManager.installApk(host, Constants.PROVIDER, file);
            }

            @Override
            public void downloadFailed() {
                failed = true;
            }
        }).register(host, appId).checkVersion();
        // settle lets the version request finish so that the dialog or toast exists before the
        // test inspects it.
        settle();
    }

    private static String message(AlertDialog d) {
        // The dialog message is read from its android.R.id.message view.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void optionalUpdateIsDownloadedAndInstalled() throws Exception {
        Activity home = loginAs("broker");
        checkVersion(home, "xiangyu_work");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("1.3: 修复若干问题", message(offer));
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(failed);
        // The APK is saved as appId plus ".apk" in the app's external Downloads folder.
        assertEquals(new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "xiangyu_work.apk"), downloaded);
        assertEquals("APK 1.3", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's URI comes from the file provider named by Constants.PROVIDER.
        assertEquals(Constants.PROVIDER, install.getData().getAuthority());
    }

    @Test
    public void forcedUpdateOffersNoWayOut() {
        // Raising compelBuildVersion to 2 in the package record turns the offer into a forced
        // update.
        backend.find("appPackages", "appId", "xiangyu_work").put("compelBuildVersion", 2);
        Activity home = loginAs("broker");
        checkVersion(home, "xiangyu_work");
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("旧版本已停用，请更新", message(forced));
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void currentVersionOrUnknownAppShowsNoOffer() {
        // A versionCode of 1 yields no offer dialog, and an unknown appId shows the "没有该应用" toast
        // instead.
        backend.find("appPackages", "appId", "xiangyu_work").put("versionCode", 1);
        Activity home = loginAs("broker");
        checkVersion(home, "xiangyu_work");
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        checkVersion(home, "other_app");
        assertEquals("没有该应用", ShadowToast.getTextOfLatestToast());
    }
}
