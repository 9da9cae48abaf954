/*
 * Each test launches the home activity, then talks to the ad centre only through action names and
 * bundle keys sent on the framework's RouteManager. send turns the asynchronous reply into a
 * returned Bundle by polling while the main looper runs, and list and ids unpack the ads from that
 * Bundle. The marks a test sends change what its later fetches return.
 */
package app.ad.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.manager.Framework;
import app.core.manager.RouteManager;
import app.util2.BundleBuilder;
import cn.com.dranelix.genericframework.basic.IResultListener;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.appbase.ad.model.pojo.Ad;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import server.StandInServer;

/**
 * The app's own ad centre, asked through the framework's module actions, loads a position's ads from the
 * stand-in server, leaves out those already shown or clicked, and a click on an ad opens what it names.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCenterHandlerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before any test launches the app, so the app's ad requests
        // reach this server.
        StandInServer.start(0);
    }

    @Test
    public void splashAdsLeaveOutTheShownOneAndAClickOpensItsPage() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        List<Ad> ads = list(fetchAds(12, false));
        // Before anything is marked, position 12 lists two ads in this order.
        assertEquals(Arrays.asList(1201L, 1202L), ids(ads));
        assertTrue(ads.get(0).getPic1().startsWith("data:image/png;base64,"));

        // Marking 1201 as shown drops it from the next fetch of position 12, leaving only 1202.
        env().sendMessage("mark_self_ad_show", new BundleBuilder().putLong("ad_center_ad_id", 1201L).getBundle());
        assertEquals(Arrays.asList(1202L), ids(list(fetchAds(12, false))));

        // ads.get(0) is the 1201 ad fetched before it was marked, so a click still opens an ad
        // that is marked shown.
        env().sendMessage("click_self_ad", new BundleBuilder().putSerializable("ad_center_ad_object", ads.get(0)).getBundle());
        // The page opens through work posted to the main looper, so the looper must run before the
        // top fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        assertEquals("g101", home.getTopFragment().getFragmentData().getString("groupId"));
    }

    /** A clicked ad stays out; once every other ad has been shown the fetch has none, and the next one starts afresh. */
    @Test
    public void clickedAdsStayOutAndShownOnesComeBackAfterARound() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // With 1202 clicked and 1201 shown, no ad of position 12 is left to offer.
        env().sendMessage("mark_self_ad_click", new BundleBuilder().putLong("ad_center_ad_id", 1202L).getBundle());
        env().sendMessage("mark_self_ad_show", new BundleBuilder().putLong("ad_center_ad_id", 1201L).getBundle());

        Bundle allLeftOut = fetchAds(12, false);
        // has_data stays true while the ad object is null: the server had ads, but every one was
        // left out.
        assertTrue(allLeftOut.getBoolean("ad_center_has_data"));
        assertNull(allLeftOut.getSerializable("ad_center_ad_object"));
        // The next fetch starts a new round, so the shown 1201 returns while the clicked 1202
        // stays out, with or without the cycle flag.
        assertEquals(Arrays.asList(1201L), ids(list(fetchAds(12, false))));
        assertEquals(Arrays.asList(1201L), ids(list(fetchAds(12, true))));
    }

    /** One ad of a position (/ad/get); a position without ads answers no result. */
    @Test
    public void oneAdOfAPositionOrNone() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // Position 5 answers ad 501; position 99 has no ads, so its result flag is false.
        Bundle one = send("ad_center_fetch_ad", new BundleBuilder().putInt("ad_center_ad_position", 5).getBundle());
        assertTrue(one.getBoolean("ad_center_result"));
        assertEquals(501L, ((Ad) one.getSerializable("ad_center_ad_object")).getAdId());
        assertFalse(send("ad_center_fetch_ad", new BundleBuilder().putInt("ad_center_ad_position", 99).getBundle())
                .getBoolean("ad_center_result"));
    }

    private static RouteManager env() {
        return Framework.getInstance().getEnvironment();
    }

    private static Bundle fetchAds(int position, boolean cycle) throws InterruptedException {
        return send("ad_center_fetch_ads", new BundleBuilder().putInt("ad_center_ad_position", position)
                .putBoolean("ad_center_show_cycle", cycle).getBundle());
    }

    /** Sends the action and waits (at most 10 s) for its result, running the main looper meanwhile. */
    private static Bundle send(String action, Bundle message) throws InterruptedException {
        // A one-element array, because the anonymous listener cannot assign a local variable.
        Bundle[] result = new Bundle[1];
        env().sendMessageForResult(action, message, new IResultListener() {
            @Override
            public void onResult(Bundle bundle) {
                result[0] = bundle;
            }
        });
        // 100 passes of 100 ms give the 10 s limit, and each pass idles the looper so posted
        // callbacks can deliver the result.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result[0]);
        return result[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Ad> list(Bundle result) {
        // For ad_center_fetch_ads this key holds a List of ads, whereas ad_center_fetch_ad puts a
        // single Ad under the same key.
        return (List<Ad>) result.getSerializable("ad_center_ad_object");
    }

    private static List<Long> ids(List<Ad> ads) {
        List<Long> ids = new ArrayList<>();
        for (Ad ad : ads) {
            ids.add(ad.getAdId());
        }
        return ids;
    }
}
