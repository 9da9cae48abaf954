/*
 * Checks two things on the free flavour: the home's share button starts a chooser around a text
 * share of the app's store link, and the file provider under AUTHORITY maps the internal and
 * external cache directories to URI paths while refusing a file under the private files directory.
 * File provider roots are forgotten before each test, and the signed-in account is cleared after
 * each.
 */
package cn.com.dranelix.lemonpet.utils;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import server.StandInServer;

/** Sharing from the free flavour's home, and which files the app's file provider shares. */
@RunWith(RobolectricTestRunner.class)
public class MyFileProviderTest {

    /**
     * FileProvider.getUriForFile finds the provider by this authority, so the tests read the paths
     * configured for it.
     */
    private static final String AUTHORITY = "cn.com.dranelix.lemonpet.provider";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void forgetRoots() {
        // FileProvider keeps the roots it has read per authority; forgetting them makes each test
        // read the paths for this application again.
        FMApplicationStartTest.forgetFileProviderRoots();
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    /** The share button on the home's top offers the app's download link to the apps that take text. */
    @Test
    public void shareOnTheFpHomeOffersTheDownloadLink() throws Exception {
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        Application app = RuntimeEnvironment.getApplication();
        // Drains the activities the launch started, so that the next started activity read after
        // the tap is the share chooser.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the launch itself started
        }
        // The share button is added to the home asynchronously, so the test waits for it before
        // tapping.
        await(() -> home.findViewById(com.dranelix.lemonpet.petfree.R.id.mIvShare) != null);
        home.findViewById(com.dranelix.lemonpet.petfree.R.id.mIvShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text ends with the app's own package name, so the link matches whichever package
        // runs the test.
        assertEquals("Download it here: https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The paths file shares the app's caches (internal and external) and external storage; its private files are refused. */
    @Test
    public void pathsFileSharesTheCachesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Uri cached = FileProvider.getUriForFile(app, AUTHORITY, new File(app.getCacheDir(), "upgrade/update1.1.jar"));
        // The cache root is named cache, so a file at upgrade/update1.1.jar under the cache
        // directory maps to /cache/upgrade/update1.1.jar.
        assertEquals("/cache/upgrade/update1.1.jar", cached.getPath());
        Uri externalCached = FileProvider.getUriForFile(app, AUTHORITY, new File(app.getExternalCacheDir(), "a.zip"));
        assertEquals("/external_cache/a.zip", externalCached.getPath());
        try {
            // The files directory is under no configured root, so getUriForFile throws
            // IllegalArgumentException, and its message names the file.
            FileProvider.getUriForFile(app, AUTHORITY, new File(app.getFilesDir(), "secret.db"));
            fail("a private file was shared");
        } catch (IllegalArgumentException refused) {
            assertTrue(refused.getMessage().contains("secret.db"));
        }
    }
}
