package com.dranelix.lemonpet.petfree.home;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.lastToast;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.auth.session.Account;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.pet.task.TopTaskAdapter;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.setting.QuestionFragment;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;
import com.dranelix.lemonpet.petfree.home.jetpack.PetJetPackDialog;
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNicknameDialog;
import com.dranelix.lemonpet.petfree.home.top.dialog.SetNotificationDialog;
import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;
import server.StandInServer;

/** The top area of the free-pet home: the user's profile, the task row and collecting hearts. */
@RunWith(RobolectricTestRunner.class)
public class FreeTalnoLinTopTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and serverGet finds it again through the
        // server's base-URL system property, so the start must come before any test's requests.
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        // The token must match the token= query of the serverGet calls below, because those read
        // back this same user's hearts and pet names.
        SessionManager.setAccount(new Account(1, "token-mia", "Mia", ""));
    }

    @After
    public void signOut() {
        // A null account signs out, so no later test inherits Mia's session.
        SessionManager.setAccount(null);
    }

    @Test
    public void topAreaShowsTheProfileAndCollectsAReadyHeart() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        RecyclerView hearts = home.findViewById(R.id.mRvHearts);
        // Two heart items mean the startup info has been loaded, so the profile figures checked
        // next are the server's and not placeholders.
        waitFor(() -> hearts.getAdapter().getItemCount() == 2);
        TextView myHearts = home.findViewById(R.id.mTvMyHearts);
        assertEquals("5", myHearts.getText().toString());
        assertEquals("100", ((TextView) home.findViewById(R.id.mTvCoin)).getText().toString());
        // red dots: a heart message and a chat that Mia has not seen
        assertTrue(home.findViewById(R.id.mTopUserInfoView).findViewById(R.id.mRedDot).isShown());
        assertTrue(home.findViewById(R.id.mTopHomeLayout).findViewById(R.id.mRedDot).isShown());
        // Q&A, notification, house and (not signed in today) the daily sign-in
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.mRvTasks)).getAdapter().getItemCount());

        // the ready heart comes first; a tap collects its two hearts
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the heart list lay out its row, and tap waits past the 300 ms
        // fast-click window so the press is not dropped.
        tap(itemAt(hearts, 0).findViewById(R.id.mIvHeart));
        // 7 is the 5 hearts shown before plus the two hearts of the collected heart; the text
        // changes only once the draw request has answered.
        waitFor(() -> "7".equals(myHearts.getText().toString()));
        // The server's own count must agree, which shows the collection was sent and not only
        // drawn on screen.
        assertEquals(7, serverGet("v3/startup/info?token=token-mia").getAsJsonObject().get("myHeart").getAsInt());

        // the Q&A task opens the questions; its red dot goes once they have been opened
        RecyclerView tasks = home.findViewById(R.id.mRvTasks);
        // Task 0 is the Q&A task; its red dot must show before the tap for the later check to mean
        // anything.
        assertEquals(View.VISIBLE, itemAt(tasks, 0).findViewById(R.id.mRedPot).getVisibility());
        tap(itemAt(tasks, 0));
        assertTrue(home.getTopFragment() instanceof QuestionFragment);
        // The dot is tied to the item's enabled flag, which turns false once the questions have
        // been opened.
        waitFor(() -> !((TopTaskAdapter) tasks.getAdapter()).items.get(0).isEnabled());
    }

    /** The notification task opens its settings; the "match a pet" bar opens a random pet, rolled again and opened. */
    @Test
    public void theTaskRowAndTheMatchBarOpenTheirDialogs() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        FragmentManager fragments = home.getSupportFragmentManager();
        RecyclerView tasks = home.findViewById(R.id.mRvTasks);
        RecyclerView list = home.findViewById(R.id.mDataSets);
        // Both lists must be loaded: the match bar needs the feed, and the task row needs all four
        // tasks before position 1 is tapped.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && tasks.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the notification task, after Q&A.
        tap(itemAt(tasks, 1));
        DialogFragment notification = (DialogFragment) fragments.findFragmentByTag(SetNotificationDialog.class.getName());
        assertTrue(notification.getDialog().isShowing());
        // The dialog is dismissed and the looper idled so it is gone before the match bar is
        // tapped.
        notification.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        tap(home.findViewById(R.id.mTvMatch));
        PetJetPackDialog jetPack = (PetJetPackDialog) fragments.findFragmentByTag(PetJetPackDialog.class.getName());
        // The match is random, so rolling again still lands on one of the free pets, and the group
        // check below accepts any of the three.
        tap(jetPack.getView().findViewById(R.id.mTvMatchAgain));
        tap(jetPack.getView().findViewById(R.id.mTvUsePet));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getTopFragment() instanceof FreePetDetailFragment);
        assertTrue(Arrays.asList("g101", "g102", "g105")
                .contains(home.getTopFragment().getFragmentData().getString("groupID")));
    }

    /** The "change nickname" task names the opened pet; the server keeps the name with the adopted pet. */
    @Test
    public void theNicknameTaskNamesTheAdoptedPet() throws Exception {
        // An opened pet on this device gives the nickname task a pet to name; without it there
        // would be nothing to rename.
        FreeTalnoLinFeedTest.petOpenedBefore();
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() > 0);
        // what the Mine tab's task does through the home page
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of("notification_task_change_nickname"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SetNicknameDialog);
        ((EditText) dialog.findViewById(R.id.mEditText)).setText("Lemony");
        tap(dialog.findViewById(R.id.mTvConfirm));
        // The new name is read from the first pet of petInfoList, the adopted pet the server keeps
        // it with.
        waitFor(() -> "Lemony".equals(serverGet("v3/startup/info?token=token-mia").getAsJsonObject()
                .getAsJsonArray("petInfoList").get(0).getAsJsonObject().get("petNickname").getAsString()));
    }

    /** A nickname is 1 to 20 characters; the dialog refuses others without asking the server. */
    @Test
    public void theNicknameDialogRefusesAnEmptyOrTooLongName() throws Exception {
        // The callback records every name the dialog accepts, so the final check shows that the
        // refused names never reached it.
        List<String> asked = new ArrayList<>();
        // A plain launch is enough because the dialog is built by hand here and not opened through
        // the home page.
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        SetNicknameDialog dialog = new SetNicknameDialog(home, "101", "Lemon Cat",
                (petId, name) -> asked.add(name));
        dialog.show();
        EditText input = dialog.findViewById(R.id.mEditText);
        // "A name well over twenty" is 23 characters, over the 20-character limit, so the dialog
        // stays open with the oversize toast.
        input.setText("A name well over twenty");
        tap(dialog.findViewById(R.id.mTvConfirm));
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.pet_dialog_change_nickname_oversize), lastToast());
        input.setText("Lemon");
        tap(dialog.findViewById(R.id.mTvConfirm));
        assertFalse(dialog.isShowing());

        SetNicknameDialog empty = new SetNicknameDialog(home, "101", "Lemon Cat", (petId, name) -> asked.add(name));
        empty.show();
        ((EditText) empty.findViewById(R.id.mEditText)).setText("");
        // An empty name is refused with its own toast; asked still holds only "Lemon" afterwards.
        tap(empty.findViewById(R.id.mTvConfirm));
        assertEquals(home.getString(R.string.pet_home_top_input_nickname_empty), lastToast());
        assertEquals(Arrays.asList("Lemon"), asked);
    }

    /** A pet's fullness and cleanness run down from the time they were read: hungry and dirty at 0, never below. */
    @Test
    public void petStatusRunsDownFromWhenItWasRead() {
        // The third argument is the hungry time and the second the clean time, in seconds, as the
        // checks below trace.
        AdoptedPetBean lemon = new AdoptedPetBean(3, 600, 300, "g101", "101", "", "Lemon");
        lemon.setGetDataLocalTime(System.currentTimeMillis() - 120_000);
        // Read 120 s ago: hungry time is 300 − 120 = 180 and clean time is 600 − 120 = 480.
        assertEquals(180, lemon.getHungryRemainTime());
        assertEquals(480, lemon.getCleanRemainTime());
        assertFalse(lemon.isHungry());
        lemon.setGetDataLocalTime(System.currentTimeMillis() - 400_000);
        // Read 400 s ago: 300 − 400 would be negative, so hungry time stops at 0 and the pet is
        // hungry, while clean time is 600 − 400 = 200, so it is not dirty.
        assertEquals(0, lemon.getHungryRemainTime());
        assertTrue(lemon.isHungry());
        assertFalse(lemon.isDirty());
    }

    /** A heart can be collected once its cooling is over, and only once. */
    @Test
    public void aHeartIsAvailableWhenCooledAndNotYetReceived() {
        HeartInfo heart = new HeartInfo(60, 2, 5, "h9");
        heart.setLocalStampTime(System.currentTimeMillis() - 20_000);
        // Stamped 20 s ago, 60 s of cooling leaves 40, so the heart cannot be collected yet.
        assertEquals(40, heart.getCoolingTime());
        assertFalse(heart.isAvailable());
        heart.setLocalStampTime(System.currentTimeMillis() - 70_000);
        assertTrue(heart.isAvailable());
        // Once received, a cooled heart is no longer available, so it can be collected only once.
        heart.setReceived(true);
        assertFalse(heart.isAvailable());
    }
}
