/*
 * Checks the app's own rate dialog under Robolectric. promptAfterTwoPetOpenings sets an account,
 * marks two pet openings in RateDialogPrefs and has a new GpPetViewModel schedule the dialog, and
 * each test then taps one star. Three stars lead to FeedbackFragment, whose post reaches
 * StandInServer with the typed text and the rating 3. Five stars start an activity whose data
 * holds the market details link for the app's package and set the go-market preference. Waits use
 * MineTabTest's await, and the class extends ReseededServerTest.
 */
package com.dranelix.lemonpet.gp.setting.feedback;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.auth.session.Account;
import app.bean.list.ViewUtilsKt;
import app.auth.session.SessionManager;
import app.jalveza.RateDialogPrefs;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.home.RateMeDialog;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.home.viewmodel.GpPetViewModel;
import server.StandInServer;

/** The GP review prompt (the app's own rate dialog): fewer than five stars lead to feedback with the rating. */
@RunWith(RobolectricTestRunner.class)
public class RateAndFeedbackTest extends ReseededServerTest {

    @Test
    public void threeStarsSendFeedbackWithTheRating() throws Exception {
        HomeActivity home = promptAfterTwoPetOpenings();
        RateMeDialog rate = (RateMeDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) rate.mRateUsStarLayout).getChildAt(2).performClick();
        // The confirm button appears only after a star is chosen, so the test polls for it before
        // clicking.
        await(() -> rate.mTvConfirm.isShown());
        rate.mTvConfirm.performClick();
        assertFalse(rate.isShowing());

        await(() -> home.getTopFragment() instanceof FeedbackFragment);
        FeedbackFragment feedback = (FeedbackFragment) home.getTopFragment();
        ((EditText) feedback.getView().findViewById(R.id.mEditText)).setText("Needs more cats");
        // The page drops a tap within 300 ms after the last one: an earlier test's, on another run of the virtual clock.
        ViewUtilsKt.lastClickTime = 0L;
        feedback.getView().findViewById(R.id.mIvPost).performClick();
        // The post reaches the server asynchronously; stateOf stays null until feedback is stored,
        // and the first stored entry is then checked.
        await(() -> StandInServer.stateOf("feedback") != null);
        JsonObject sent = StandInServer.stateOf("feedback").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Needs more cats", sent.get("content").getAsString());
        assertEquals(3, sent.get("rate").getAsInt());
    }

    @Test
    public void fiveStarsOpenTheMarket() throws Exception {
        promptAfterTwoPetOpenings();
        RateMeDialog rate = (RateMeDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) rate.mRateUsStarLayout).getChildAt(4).performClick();
        await(() -> rate.mTvConfirm.isShown());
        rate.mTvConfirm.performClick();
        // The started activity is recorded rather than launched; its data must hold details?id=
        // followed by the package name.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(market.getDataString().contains("details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
        assertTrue(RateDialogPrefs.instance.isGoMarket());
    }

    /** The GP home's view model schedules the prompt once pets were opened twice; it shows a second later. */
    private static HomeActivity promptAfterTwoPetOpenings() throws Exception {
        // Sets a signed-in account directly, before launch, so the home screen starts signed in.
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // Both flags mark pets as opened once and twice, the state in which the view model
        // schedules the prompt.
        RateDialogPrefs.instance.setOpenPetOnce(true);
        RateDialogPrefs.instance.setOpenPetTwice(true);
        new GpPetViewModel().scheduleRateDialog(home.getLifecycle());
        // Advancing the main looper by two seconds covers the delay before the prompt shows; the
        // await then confirms that the latest dialog is a RateMeDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> ShadowDialog.getLatestDialog() instanceof RateMeDialog);
        return home;
    }
}
