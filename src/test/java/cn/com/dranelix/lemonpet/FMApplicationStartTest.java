package cn.com.dranelix.lemonpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bean.list.ViewUtilsKt;
import app.core.manager.Framework;
import app.launch.Launcher;
import app.launch.LauncherActivity;
import app.overlay.window.WindowOverlay;
import app.pet.desktop.PetWindowManager;
import app.pet.hometop.PetTopManager;
import app.router.RouterConfig;
import butterknife.internal.DebouncingOnClickListener;
import cn.com.dranelix.appbase.env.RuntimeContext;
import cn.com.dranelix.appbase.util.AppCacheFileUtil;
import cn.com.dranelix.db.CommonDBCache;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.gp.setting.feedback.FeedbackFragment;
import server.StandInServer;

/**
 * The application from the manifest boots whole: its main-thread work (cache folders, analytics
 * key kept on the device) and its background task (page-router meta-data, then the launch counter).
 * Then the launcher activity opens the GP home page.
 */
@RunWith(RobolectricTestRunner.class)
public class FMApplicationStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void applicationBootsWhole() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FMApplication);
        assertSame(RuntimeEnvironment.getApplication(), FMApplication.appInstance);
        assertSame(FMApplication.appInstance, RuntimeContext.a());
        assertTrue(AppCacheFileUtil.getCacheDir(AppCacheFileUtil.CacheFileType.FrescoCache).isDirectory());
        assertNotNull(CommonDBCache.INSTANCE.getString(R.string.api_idx_umeng_key));

        // The background task reads the router's meta-data, then counts this first launch.
        awaitBackgroundStart(() -> CommonDBCache.INSTANCE.getInt(R.string.api_idx_launch_times, 0) != 0);
        assertEquals(1, CommonDBCache.INSTANCE.getInt(R.string.api_idx_launch_times, 0));
        assertEquals("petappgppet", RouterConfig.scheme);
        assertEquals("m.app.example", RouterConfig.host);
    }

    @Test
    public void launcherOpensTheHomePage() {
        HomeActivity home = launch(new Intent(Intent.ACTION_MAIN));
        TextView tip = home.findViewById(R.id.mTvText);
        assertTrue(home.findViewById(R.id.mHomeViewPager).isShown());
        assertTrue(tip.isShown());
        assertEquals(home.getString(R.string.pet_top_default_tip), tip.getText().toString());
    }

    /** A share link the app is started with opens the page it names over the home page. */
    @Test
    public void shareLinkOpensItsPageOverTheHomePage() throws Exception {
        awaitBackgroundStart(() -> "m.app.example".equals(RouterConfig.host));
        HomeActivity home = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "petappgppet://m.app.example/share?pullUpFrom=test&pageType=" + FeedbackFragment.class.getName())));
        assertTrue(home.getTopFragment() instanceof FeedbackFragment);
        assertTrue(home.getTopFragment().getView().isShown());
    }

    /** Waits (at most 10 s) for FMApplication's background task, running the main looper meanwhile. */
    private static void awaitBackgroundStart(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** FileProvider keeps each authority's roots in a static: they would be an earlier test's application's folders. */
    public static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity with the intent, then the home activity that it opens (also the start command's). */
    public static HomeActivity launch(Intent intent) {
        // Statics outlive an application here: the framework is started again for this test's one.
        Framework.instance = null;
        // The desktop pets of an earlier test's application stood in that application's windows: none is open here.
        try {
            Field pets = DorneRenManager.class.getDeclaredField("pets");
            pets.setAccessible(true);
            ((List<?>) pets.get(DorneRenManager.INSTANCE)).clear();
            // Their window manager too: it held the first application's (and its window list, so a pet hidden, shown
            // and hidden again was removed from a stale list); it places this application's windows itself.
            Field windows = DorneRenManager.class.getDeclaredField("petWindowManager");
            windows.setAccessible(true);
            ((PetWindowManager) windows.get(null)).delegate = new WindowOverlay(RuntimeEnvironment.getApplication());
            // So do the click guards: the app's last click time (on an earlier test's clock) and ButterKnife's
            // debounce, which only that test's main looper would have enabled again.
            ViewUtilsKt.lastClickTime = 0L;
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        forgetFileProviderRoots();
        Launcher.init(RuntimeEnvironment.getApplication());
        // The free-pet home's pets on top stood in an earlier test's home: a pet still listed is not added again.
        PetTopManager.pets.clear();
        Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
