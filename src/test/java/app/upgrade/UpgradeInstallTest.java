/*
 * Drives the upgrade flow through the home and settings pages against StandInServer. A check from
 * settings offers an UpgradeDialog, and its positive button downloads the release into the
 * external cache. The download then starts an APK install intent whose content URI the app's file
 * provider serves. The server is started before the application and restarted before each test to
 * reseed it, storage is reported mounted, and the account is cleared afterwards. UpgradeHelper is
 * also called directly to cover the unknown-sources prompt and the version comparison.
 */
package app.upgrade;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.auth.session.SessionManager;
import app.dialog.CustomAlertDialog;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import cn.com.dranelix.lemonpet.business.setting.SettingFragment;
import cn.com.dranelix.lemonpet.business.upgrade.UpgradeDialog;
import cn.com.dranelix.lemonpet.business.upgrade.model.pojo.UpgradeInfo;
import com.dranelix.appbase.activity.HomeActivity;
import server.StandInServer;

/** The APK download and install, and the file provider that hands the download to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeInstallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void reseed() throws Exception {
        StandInServer.start(0);
        // Reports external storage as mounted, since the release is downloaded under the external
        // cache folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    /** "Upgrade now" downloads the release from the server; the installer gets it through the app's file provider. */
    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Allows installs from unknown sources, so the download goes on to the installer instead
        // of the prompt the second test covers.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        HomeActivity home = MineTabTest.openMineTab();
        MineTabTest.visibleMine(home).getView().findViewById(R.id.layout_settings).performClick();
        await(() -> home.getTopFragment() instanceof SettingFragment);
        ((SettingFragment) home.getTopFragment()).mItemCheckoutUpgrade.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        ((UpgradeDialog) ShadowDialog.getLatestDialog()).mBtnPositive.performClick();

        // A one-slot array lets the lambda store the intent it finds.
        Intent[] install = new Intent[1];
        await(() -> {
            // Each call removes one started activity; intents of any other type are dropped until
            // one with the APK MIME type appears.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && "application/vnd.android.package-archive".equals(started.getType())) {
                install[0] = started;
            }
            return install[0] != null;
        });
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The data URI's authority is the app's file provider, so the installer reads the download
        // through the provider rather than by file path.
        assertEquals("cn.com.dranelix.lemonpet.provider", install[0].getData().getAuthority());
        // Without the read grant the installer could not open the content URI.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // What the installer reads through the provider: the downloaded release, whole.
        byte[] release = Files.readAllBytes(Paths.get("target", "app.ap_"));
        // Queried through the provider, the URI reports the downloaded file's name and its size in
        // bytes, which must equal the release file read above.
        try (Cursor shared = home.getContentResolver().query(install[0].getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("update1.1.jar", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(release.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The copy kept in the external cache's upgrade folder matches the release byte for byte.
        assertArrayEquals(release, Files.readAllBytes(new File(home.getExternalCacheDir(), "upgrade/update1.1.jar").toPath()));
    }

    /** With installs from unknown sources off, the download asks to allow them and opens the settings for it. */
    @Test
    public void unknownSourcesOffAskToAllowThem() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        // Installs from unknown sources are not turned on in this test, so asking to install 1.1
        // shows a CustomAlertDialog before any installer intent.
        new UpgradeHelper(home).checkAndInstall("1.1");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomAlertDialog && ask.isShowing());
        ask.findViewById(R.id.positiveButton).performClick();
        // The positive button starts the application settings for a result, not the installer.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, settings.getAction());
    }

    /**
     * This build is version code 1: the same latest version is "newest"; a newer one found by the silent check is
     * offered once, and the same version is not offered again that day.
     */
    @Test
    public void versionCompare() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        boolean[] result = new boolean[2];
        // Latest code 1 equals this build's, so a non-silent check shows the "newest" alert and
        // reports upgrade false, checked true.
        new UpgradeHelper(home).checkVersion(info(1), (upgrade, checked) -> {
            result[0] = upgrade;
            result[1] = checked;
        }, false);
        Dialog newest = ShadowDialog.getLatestDialog();
        assertTrue(newest instanceof CustomAlertDialog);
        assertNotNull(find(newest.getWindow().getDecorView(), home.getString(R.string.version_newest)));
        assertFalse(result[0]);
        assertTrue(result[1]);

        // Code 2 is newer; with the silent flag set the check offers an UpgradeDialog and reports
        // an upgrade.
        new UpgradeHelper(home).checkVersion(info(2), (upgrade, checked) -> result[0] = upgrade, true);
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(offered instanceof UpgradeDialog && offered.isShowing());
        assertTrue(result[0]);
        offered.dismiss();
        // Same version, same day, silent again: no new dialog is shown, so the latest one is still
        // the dismissed offer; the callback is passed as null here.
        new UpgradeHelper(home).checkVersion(info(2), null, true);
        assertEquals(offered, ShadowDialog.getLatestDialog());
    }

    private static UpgradeInfo info(int latest) {
        UpgradeInfo info = new UpgradeInfo();
        info.setLatestVersionCode(latest);
        // The name follows the code: 1 gives "1.0", 2 gives "1.1"; the lowest version code 0 is
        // below this build's 1.
        info.setLatestVersionName("1." + (latest - 1));
        info.setLowestVersionCode(0);
        info.setUpdateContent("Pets can sit on the clock.");
        return info;
    }
}
