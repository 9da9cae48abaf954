package com.dranelix.lemonpet.petfree.home;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.lastToast;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.common.ThrottleUtil;
import app.jalveza.RateDialogPrefs;
import cn.com.dranelix.lemonpet.R;
import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.home.top.dialog.HouseWidgetGuideDialog;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** The guides of the free-pet home's top area: collecting the first heart, the house widget. */
@RunWith(RobolectricTestRunner.class)
public class FreeTalnoLinGuidesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        // Bo adopted Cocoa Bear, who is hungry; Bo has never fed a pet and has one heart ready.
        SessionManager.setAccount(new Account(1401, "feedtop-bo", "Bo", ""));
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    /** Feeding a pet for the first time shows the guide to collecting a heart, which waits for the heart to cool. */
    @Test
    public void theFirstFeedShowsTheHeartGuide() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        View guide = home.getTopFragment().getView().findViewById(R.id.mCollectHeartGuide);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() == 1
                && PetAttrManager.INSTANCE.hasPetAttrs());
        assertEquals(View.GONE, guide.getVisibility());

        // the vending machine's free biscuit feeds Cocoa, Bo's first use of a product
        tap(home.findViewById(R.id.mIvVendingMachine));
        RecyclerView goods = home.getTopFragment().getView().findViewById(R.id.mRvGoods);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        ThrottleUtil.lastActionTime = 0;
        tap(itemAt(goods, 0));
        waitFor(() -> guide.getVisibility() == View.VISIBLE);
        assertTrue(RateDialogPrefs.instance.isFirstUseProduct());

        // the guide's heart cools first (the dictionary's first_heart_cool_time, 3 s): a tap on it now collects nothing
        tap(guide.findViewById(R.id.mHeart));
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(0, serverGet("v3/startup/info?token=feedtop-bo").getAsJsonObject().get("myHeart").getAsInt());
        // once cooled, a tap draws it (POST /v3/heart/draw) and the guide goes
        Thread.sleep(3000);
        tap(guide.findViewById(R.id.mHeart));
        waitFor(() -> serverGet("v3/startup/info?token=feedtop-bo").getAsJsonObject().get("myHeart").getAsInt() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, guide.getVisibility());
    }

    /** The house task is locked until a pet is opened; then it opens the widget guide, whose button goes home. */
    @Test
    public void theHouseTaskOpensTheWidgetGuideOnceAPetIsOpened() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        RecyclerView tasks = home.findViewById(R.id.mRvTasks);
        waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        tap(itemAt(tasks, 2));
        assertEquals(home.getString(R.string.pet_home_top_click_house_tip), lastToast());

        // opening a pet unlocks the house (what the preview dialog's open does)
        Axis.Companion.getService(IFreePetService.class).unlockHouse();
        shadowOf(Looper.getMainLooper()).idle();
        tap(itemAt(tasks, 2));
        DialogFragment guide = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HouseWidgetGuideDialog.class.getName());
        assertTrue(guide.getDialog().isShowing());
        // the first time it only shows how; tapping outside closes it
        assertFalse(guide.getView().findViewById(R.id.mTvOpen).isShown());
        tap(guide.getView().findViewById(R.id.mOutsideView));
        assertFalse(guide.isAdded());

        tap(itemAt(tasks, 2));
        guide = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HouseWidgetGuideDialog.class.getName());
        tap(guide.getView().findViewById(R.id.mTvOpen));
        Intent launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (launcher != null && !launcher.hasCategory(Intent.CATEGORY_HOME)) {
            launcher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue(launcher != null && Intent.ACTION_MAIN.equals(launcher.getAction()));
        assertFalse(guide.isAdded());
    }
}
