package app.cache.flash;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.lastToast;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.pet.hometop.flash.PetEdgeFlashViewModel;
import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNotificationDialog;
import kotlin.Unit;
import pet.notify.PetNotificationListenerTest;
import server.StandInServer;

/**
 * A pet group's edge flash, listed on the free pet detail page: its dialog downloads and unzips it, previews it
 * and applies it; a relayed notification then plays it over the screen for the animation's 3 s. The frames' pictures
 * need the key that the app hides (Turing's stand-in reveals none): the frames stay undecoded, so the overlay plays
 * them without a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeFlashTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** The detail page asks with the signed-in user's token. */
    @Before
    public void signIn() {
        SessionManager.setAccount(new Account(1, "token-mia", "Mia", ""));
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void flashIsDownloadedPreviewedAppliedAndPlayedOnANotification() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        Axis.Companion.getService(IFreePetService.class).launchFreePetFragmentName("g101");
        waitFor(() -> home.getTopFragment() instanceof FreePetDetailFragment
                && home.getTopFragment().getView().findViewById(R.id.mEdgeFlash).isShown());
        RecyclerView flashes = home.getTopFragment().getView().findViewById(R.id.mEdgeFlash).findViewById(R.id.list);
        tap(itemAt(flashes, 0));
        SetNotificationDialog dialog = dialog(home);
        assertTrue(dialog.getView().findViewById(R.id.mTvApply).isShown());

        // the preview downloads the zip, unzips its frames and plays them over the screen for 3 s (frames come as the
        // clock goes)
        ShadowChoreographer.setPaused(true);
        tap(dialog.getView().findViewById(R.id.mTvEdgeFlashPreview));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return EdgeFlashController.FLOAT_WINDOW.isAttachedToWindow();
        });
        File frames = new File(AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.AndrTempCache), "flash101");
        assertEquals(6, frames.list().length);
        // without the hidden key a frame does not decrypt: it stays the Base64 text that came
        assertTrue(new String(Files.readAllBytes(new File(frames, "0").toPath())).startsWith("iVBORw0KGgo"));
        runFor(3100);
        assertFalse(EdgeFlashController.FLOAT_WINDOW.isAttachedToWindow());

        tap(dialog.getView().findViewById(R.id.mTvApply));
        assertEquals(home.getString(R.string.pet_dialog_edge_flash_apply_successful), lastToast());
        assertEquals("101", FlashResourceCache.INSTANCE.getLatestPetId());
        assertTrue(FlashResourceCache.INSTANCE.isEdgeFlashShown());

        PetNotificationListenerTest.post("com.tencent.mm", "Ann", "See you at six");
        // the overlay stays for the animation's 3 s
        runFor(2900);
        assertTrue(EdgeFlashController.FLOAT_WINDOW.isAttachedToWindow());
        runFor(200);
        assertFalse(EdgeFlashController.FLOAT_WINDOW.isAttachedToWindow());
    }

    /** The cache check: a pet's flash counts as cached once its own zip is down; a zip the server lacks fails. */
    @Test
    public void aFlashIsCachedForItsPetOnceDownloaded() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        String url = serverGet("v1/pet/detail/edgeflash/g101").getAsJsonArray().get(0).getAsJsonObject()
                .get("resourceUrl").getAsString();
        PetEdgeFlashViewModel flash = new PetEdgeFlashViewModel();
        assertFalse(flash.isFlashCached("101", url));
        List<Boolean> results = new ArrayList<>();
        flash.downloadFlash("101", url, (ok, path) -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> results.size() == 1);
        assertTrue(results.get(0));
        assertTrue(flash.isFlashCached("101", url));
        assertFalse(flash.isFlashCached("102", url));

        flash.downloadFlash("102", url, (ok, path) -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        waitFor(() -> results.size() == 2);
        assertFalse(results.get(1));
        assertFalse(flash.isFlashCached("102", url));
    }

    /** The clock goes on by the milliseconds, a frame interval at a time, the frames running as it goes. */
    private static void runFor(long millis) {
        for (long run = 0; run < millis; run += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static SetNotificationDialog dialog(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetNotificationDialog) {
                return (SetNotificationDialog) fragment;
            }
        }
        throw new AssertionError("the flash dialog is not open");
    }
}
