package cn.com.dranelix.lemonpet.business.receiver.packagechange;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.manager.Framework;
import app.core.manager.NotificationListener;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.appbase.ad.dkzm.DkzmAdManager;
import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;
import com.dranelix.appbase.ad.dkzm.model.pojo.ClickPoint;
import server.AdRoutes;
import server.StandInServer;

/**
 * The package-change relay. A tap on a Dkzm download ad fetches its APK and starts its install; the system's
 * PACKAGE_ADDED broadcast for that app, reaching the manifest's PackageChangeReceiver, finishes the wait with the
 * ad's install-success report, counted by the stand-in Dkzm server.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageChangeReceiverTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void installOfTheDownloadedAdAppReportsItsInstallSuccess() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // The ad manager listens from its first use on, which an earlier test's framework may have seen.
        Field notify = DkzmAdManager.class.getDeclaredField("mNotify");
        notify.setAccessible(true);
        Framework.getInstance().getEnvironment().addNotificationListener("package_action_added",
                (NotificationListener) notify.get(DkzmAdManager.INSTANCE));
        GetAdResponse.AdItem[] download = new GetAdResponse.AdItem[1];
        int[] answers = new int[1];
        // The stand-in serves its ads in turn; the download ad comes within two answers.
        for (int position = 100; position < 103 && download[0] == null; position++) {
            DkzmAdManager.INSTANCE.getAd(home, new DkzmAdManager.AdListener() {
                @Override
                public void onNoAd() {
                    answers[0]++;
                }

                @Override
                public void onAdLoaded(GetAdResponse.AdItem ad) {
                    answers[0]++;
                    if (ad.getAdType() == 2) {
                        download[0] = ad;
                    }
                }
            }, position);
            int asked = position - 99;
            await(() -> answers[0] == asked);
        }
        assertEquals("com.example.dkzmgame", download[0].getPackName());

        DkzmAdManager.INSTANCE.onClick(download[0], new ClickPoint());
        await(() -> AdRoutes.pings("dk2", "install_start") == 1);
        assertEquals(0, AdRoutes.pings("dk2", "install_suc"));

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.dkzmgame"));
        List<ResolveInfo> receivers = home.getPackageManager().queryBroadcastReceivers(
                new Intent(added).setPackage(home.getPackageName()), 0);
        assertEquals(1, receivers.size());
        assertEquals(PackageChangeReceiver.class.getName(), receivers.get(0).activityInfo.name);
        home.sendBroadcast(added);
        await(() -> AdRoutes.pings("dk2", "install_suc") == 1);
    }
}
