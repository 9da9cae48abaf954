/*
 * Exercises the free flavour's home, opened through the desktop pet's link for a signed-in user,
 * against a StandInServer reseeded before each test. It covers the day's hatched-egg dialog, the
 * check-in that follows, the back-press guard, the once-a-day limits, the house notice and the
 * sign-in task. Each launch goes through FMApplicationStartTest.launch, and server effects are
 * read back with StandInServer.userState. ShadowDialog.reset between launches clears the record of
 * shown dialogs, so a later launch is judged only by its own.
 */
package cn.com.dranelix.lemonpet.business.home;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.find;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.checkin.request.IntParamRequest;
import app.dialog.CustomAlertDialog;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.hatchdialog.HatchSuccessDialog;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import cn.com.dranelix.network.DataFrom;
import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.home.top.dialog.GetHouseDialog;
import server.StandInServer;

/** The free flavour's home, opened by the desktop pet's link: the day's hatched egg, then the daily check-in, then the house. */
@RunWith(RobolectricTestRunner.class)
public class FpHomePageTest extends ReseededServerTest {

    @Test
    public void hatchedEggThenCheckInThenBackTwiceExits() throws Exception {
        HomeActivity home = launchSignedIn();
        HomeFragment fpHome = (HomeFragment) home.getTopFragment();
        assertTrue(fpHome.pager.getCurrentItem() == 0);

        // The egg that hatched shows its pet; closing it goes on to the day's check-in.
        await(() -> ShadowDialog.getLatestDialog() instanceof HatchSuccessDialog);
        HatchSuccessDialog hatched = (HatchSuccessDialog) ShadowDialog.getLatestDialog();
        // User 900's egg hatches Plum Fox; cancelling its dialog is what leads on to the check-in
        // alert.
        assertTrue(hatched.mHatchPetNameTv.getText().toString().contains("Plum Fox"));
        hatched.cancel();
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        Dialog checkin = ShadowDialog.getLatestDialog();
        // The check-in alert shows the +5 reward, and confirming it sends the check-in to the
        // server.
        assertNotNull(find(checkin.getWindow().getDecorView(), "+5"));
        checkin.findViewById(R.id.positiveButton).performClick();
        // The check-in is asynchronous, so the test waits for the server's user state to gain a
        // day count.
        await(() -> StandInServer.userState(900).getAsJsonObject("checkin").has("days"));
        JsonObject user = StandInServer.userState(900);
        assertEquals(1, user.getAsJsonObject("checkin").get("days").getAsInt());
        // One day checked in and 105 coins after the five-coin reward; the seed is restored per
        // test, so each test starts from the same balance.
        assertEquals(105, user.get("totalCoin").getAsInt());

        // Back once warns, a second back within two seconds lets the app close.
        assertTrue(fpHome.shouldInterceptBack());
        assertFalse(fpHome.shouldInterceptBack());
    }

    /** One check-in a day: a second one the same day is refused and pays nothing. */
    @Test
    public void secondCheckInTheSameDayIsRefused() throws Exception {
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        // One-slot arrays let the anonymous callback hand its results to the waits below.
        ErrorInfo[] refused = new ErrorInfo[1];
        Integer[] days = new Integer[1];
        Callback<Integer> callback = new Callback<Integer>() {
            @Override
            public void onSuccess(DataFrom from, Integer data) {
                days[0] = data;
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
                refused[0] = error;
            }
        };
        // The same request goes out twice straight through HttpMaster, with only the account set
        // above and no page opened.
        cn.com.dranelix.network.HttpMaster.INSTANCE.request(new IntParamRequest(203), callback);
        await(() -> days[0] != null);
        cn.com.dranelix.network.HttpMaster.INSTANCE.request(new IntParamRequest(203), callback);
        // The second call must end in onError rather than onSuccess.
        await(() -> refused[0] != null);
        assertEquals(1, (int) days[0]);
        // The refused call paid nothing: the balance is the same 105 the first test sees after one
        // check-in.
        assertEquals(105, StandInServer.userState(900).get("totalCoin").getAsInt());
    }

    /** The hatched egg is shown once a day: a second launch the same day goes straight to the check-in. */
    @Test
    public void hatchedEggShowsOnceADay() throws Exception {
        launchSignedIn();
        await(() -> ShadowDialog.getLatestDialog() instanceof HatchSuccessDialog);
        // Forgets the dialogs shown so far, so the loop below sees only the second launch's.
        ShadowDialog.reset();
        launchSignedIn();
        // No check-in was made on the first launch, so the second opens the check-in alert again;
        // none of its dialogs may be a hatch dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof HatchSuccessDialog);
        }
    }

    /** A pet opened unlocks the house; the next launch after the day's check-in tells of it, only once. */
    @Test
    public void theUnlockedHouseIsToldOfOnceAfterTheDaysCheckIn() throws Exception {
        launchSignedIn();
        await(() -> ShadowDialog.getLatestDialog() instanceof HatchSuccessDialog);
        ShadowDialog.getLatestDialog().cancel();
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        // what a successful open does (OpenPetCallback)
        Axis.Companion.getService(IFreePetService.class).unlockHouse();
        ShadowDialog.reset();

        launchSignedIn();
        // After the unlock, the next launch shows GetHouseDialog, and its I-know button closes it.
        await(() -> ShadowDialog.getLatestDialog() instanceof GetHouseDialog);
        Dialog house = ShadowDialog.getLatestDialog();
        house.findViewById(R.id.mTvIKnow).performClick();
        assertFalse(house.isShowing());
        ShadowDialog.reset();
        // A third launch must show no house dialog, because the notice is given once.
        launchSignedIn();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof GetHouseDialog);
        }
    }

    /** The free-pet home's sign-in task, for a user with no egg that day, opens the day's check-in, which pays. */
    @Test
    public void theSignInTaskOpensTheDaysCheckIn() throws Exception {
        // User 1401 has no egg for the day, so no hatch dialog leads to the check-in by itself.
        SessionManager.setAccount(new Account(1401, "feedtop-bo", "Bo", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        RecyclerView tasks = home.findViewById(R.id.mRvTasks);
        // The task list fills from the server; with four tasks, the fourth (index 3) is the
        // sign-in task.
        await(() -> tasks.getAdapter().getItemCount() == 4);
        // Before the tap, no check-in alert has opened on its own.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        tap(itemAt(tasks, 3));
        await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        await(() -> StandInServer.userState(1401).getAsJsonObject("checkin").has("days"));
        assertEquals(1, StandInServer.userState(1401).getAsJsonObject("checkin").get("days").getAsInt());
    }

    /**
     * Signs in as user 900 and opens the free home link; the home fragment must be on top.
     */
    private static HomeActivity launchSignedIn() {
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        assertTrue(home.getTopFragment() instanceof HomeFragment);
        return home;
    }
}
