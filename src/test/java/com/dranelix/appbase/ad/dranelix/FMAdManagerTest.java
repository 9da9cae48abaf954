package com.dranelix.appbase.ad.dranelix;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.listener.AdCallback;
import app.ad.provider.AdProvider;
import app.navigation.BaseActivity;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.R;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.appbase.adapter.framework.BaseResizeActivityWrapper;
import com.dranelix.appbase.ad.dkzm.DkzmAdManager;
import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;
import com.dranelix.appbase.ad.dkzm.model.pojo.ClickPoint;
import com.dranelix.appbase.ad.dranelix.impl.AdResultListener;
import com.dranelix.appbase.ad.dranelix.impl.FMAd;
import com.dranelix.appbase.ad.dranelix.impl.SplashImageListener;
import com.dranelix.appbase.ad.model.pojo.Ad;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.dranelix.appbase.widget.CommonWebviewFragment;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import kotlin.Unit;
import server.AdRoutes;
import server.StandInServer;

/**
 * FMAdManager's providers, filled at the start: the own splash ad (the ad centre's position 12) shows with its
 * countdown, and the feed ad comes from the Dkzm ad server, here the stand-in that its setting names, which counts the
 * ad's tracking pings.
 */
@RunWith(RobolectricTestRunner.class)
public class FMAdManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /**
     * The splash tries the own ad first: the ad centre's first ad of position 12 is placed over the page with its
     * picture requested. (Fresco decodes it with its native library, which this JVM lacks, so the picture-set event
     * that starts the countdown comes from Fresco on a device; the next test starts from that event.)
     */
    @Test
    public void ownSplashAdIsPlacedFromTheAdCentre() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        FrameLayout container = placeSplash(home, new ArrayList<>());

        SimpleDraweeView image = (SimpleDraweeView) container.getChildAt(0);
        assertEquals(1201L, ((Ad) image.getTag()).getAdId());
        assertTrue(image.getController().toString().contains("uri=data:image/png;base64,"));
    }

    /**
     * Once the picture is set, the splash names its provider, marks the ad shown and counts down 5 s to its end; the
     * skip button ends it at once, and a tap marks the ad clicked and opens its page.
     */
    @Test
    public void splashCountsDownOnceItsPictureIsSetAndATapOpensItsPage() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        List<String> events = new ArrayList<>();
        FrameLayout container = placeSplash(home, events);
        SimpleDraweeView image = (SimpleDraweeView) container.getChildAt(0);
        View skip = (View) container.getTag();
        Events callback = new Events(events);
        new SplashImageListener(new AdResultListener(new FMAd(), home, container, callback, skip), (Ad) image.getTag(),
                image).onFinalImageSet("splash", new Picture(), null);

        assertEquals(Arrays.asList("chosen fm", "shown 5000"), events);
        assertTrue(CommonDBCache.INSTANCE.getString(R.string.db_splash_showed_ad_list).contains("1201"));
        for (int second = 0; second < 5; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(Arrays.asList("chosen fm", "shown 5000", "shown 4000", "shown 3000", "shown 2000", "shown 1000",
                "loaded"), events);
        skip.performClick();
        assertEquals("loaded", events.get(events.size() - 1));

        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clicked", events.get(events.size() - 1));
        assertTrue(CommonDBCache.INSTANCE.getString(R.string.db_splash_clicked_ad_list).contains("1201"));
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        assertEquals("g101", home.getTopFragment().getFragmentData().getString("groupId"));
    }

    @Test
    public void feedAdComesFromTheDkzmStandInWhichCountsItsPings() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        GetAdResponse.AdItem[] loaded = new GetAdResponse.AdItem[1];
        FMAdManager.INSTANCE.loadNewsFeedAd((item, width) -> loaded[0] = (GetAdResponse.AdItem) item, home,
                new FrameLayout(home), -1, new Events(new ArrayList<>()), 0);
        await(() -> loaded[0] != null);
        assertEquals(Long.valueOf(1), loaded[0].getAdType());

        DkzmAdManager.INSTANCE.onShow(loaded[0]);
        await(() -> AdRoutes.pings("dk1", "view") == 1);
        DkzmAdManager.INSTANCE.onClick(loaded[0], new ClickPoint());
        await(() -> AdRoutes.pings("dk1", "click") == 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseResizeActivityWrapper.class.getName(), next.getComponent().getClassName());
        BaseActivity web = Robolectric.buildActivity(BaseResizeActivityWrapper.class, next).setup().get();
        assertTrue(web.getTopFragment() instanceof CommonWebviewFragment);
        assertEquals(loaded[0].getClickUrl(), web.getTopFragment().getFragmentData().getString("url"));
        assertTrue(loaded[0].getClickUrl().startsWith("http://127.0.0.1:"));
    }

    /** Starts the splash in a container over the home page and waits for its picture; the skip view is the container's tag. */
    private static FrameLayout placeSplash(HomeActivity home, List<String> events) throws InterruptedException {
        FrameLayout container = new FrameLayout(home);
        View skip = new View(home);
        container.setTag(skip);
        home.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FMAdManager.INSTANCE.loadSplashAd(() -> {
            events.add("finished");
            return Unit.INSTANCE;
        }, home, container, skip, new Events(events), 0);
        await(() -> container.getChildCount() == 1);
        return container;
    }

    /** What Fresco reports of a decoded picture. */
    private static final class Picture implements ImageInfo {
        @Override
        public int getWidth() {
            return 72;
        }

        @Override
        public int getHeight() {
            return 128;
        }

        @Override
        public QualityInfo getQualityInfo() {
            return ImmutableQualityInfo.FULL_QUALITY;
        }

        @Override
        public Map<String, Object> getExtras() {
            return Collections.emptyMap();
        }
    }

    /** Writes down what the ad manager reports. */
    private static final class Events implements AdCallback {
        final List<String> events;

        Events(List<String> events) {
            this.events = events;
        }

        @Override
        public void onAdShown(long millis) {
            events.add("shown " + millis);
        }

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdFailed(int code, String message) {
            events.add("failed");
        }

        @Override
        public void onProviderChosen(AdProvider provider) {
            events.add("chosen " + provider.getName());
        }
    }
}
