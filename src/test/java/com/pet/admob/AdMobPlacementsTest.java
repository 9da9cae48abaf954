package com.pet.admob;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.ads.interstitial.InterstitialAdHelper;
import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import kotlin.Unit;
import app.ads.reward.RewardedAdHelper;
import app.router.RouterConfig;
import app.util.TestConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import com.dranelix.lemonpet.gp.openad.OpenAdFragment;
import server.StandInServer;

/**
 * The AdMob placements run against the ad stand-in, where no ad ever loads, so each user action goes on as the
 * code's no-ad path says: the app-open ad page closes, the interstitial before a pet's page lets the page open, and
 * the rewarded-video gate reports that no ad could be shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobPlacementsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** No one is signed in: an earlier test's member would get no ads. */
    @Before
    public void signedOut() {
        AccountModel.oauthEntity = null;
        SessionManager.setAccount(null);
    }

    @After
    public void resetCounts() {
        TestConfig.setEnabled(false);
        InterstitialAdHelper.openCount = 0;
        RewardedAdHelper.openCount = 0;
    }

    /** The app-open ad page (by its app link) asks AdMob for an ad; none loads, so it closes over the home page. */
    @Test
    public void openAdPageClosesWhenNoAdLoads() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        await(() -> "m.app.example".equals(RouterConfig.host));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "petappgppet://m.app.example/share?pullUpFrom=test&pageType=" + OpenAdFragment.class.getName())));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            log.add(item.msg);
        }
        assertTrue(log.toString(), log.contains("isAdUnavailable"));
        assertFalse(home.getTopFragment() instanceof OpenAdFragment);
        assertTrue(home.findViewById(R.id.mHomeViewPager).isShown());
    }

    /** A pet in the list, tapped on the open that shows an interstitial: no ad loads, and the pet's page opens. */
    @Test
    public void interstitialBeforeAPetsPageLetsItOpen() throws Exception {
        TestConfig.setEnabled(true);
        InterstitialAdHelper.openCount = 1;
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        ((ViewPager2) home.findViewById(R.id.mHomeViewPager)).setCurrentItem(1, false);
        View root = home.getWindow().getDecorView();
        await(() -> findText(root, "Lemon Cat") != null);

        View item = findText(root, "Lemon Cat");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, InterstitialAdHelper.openCount);
        assertTrue(InterstitialAdHelper.shouldShowAd());
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        assertEquals("g101", home.getTopFragment().getFragmentData().getString("groupId"));
    }

    /**
     * The gate shows its tips dialog on the third and sixth open only (others pass with 0); confirming plays the
     * rewarded ad, which is not ready (1); declining withholds the reward (-1).
     */
    @Test
    public void rewardGateAsksOnTheThirdAndSixthOpen() throws Exception {
        TestConfig.setEnabled(true);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        List<Integer> results = new ArrayList<>();

        RewardedAdHelper.openCount = 2;
        RewardedAdHelper.showRewardedAdOrSkip(home, "pet_detail", result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        assertNull(ShadowDialog.getLatestDialog());

        RewardedAdHelper.openCount = 3;
        RewardedAdHelper.showRewardedAdOrSkip(home, "pet_detail", result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.mTvBtnOk).performClick();
        assertFalse(tips.isShowing());

        RewardedAdHelper.openCount = 6;
        RewardedAdHelper.showRewardedAdOrSkip(home, "pet_detail", result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvBtnCancel).performClick();

        assertEquals(List.of(0, 1, -1), results);
    }

    /** The shown text view with this text under the view, or null. */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
