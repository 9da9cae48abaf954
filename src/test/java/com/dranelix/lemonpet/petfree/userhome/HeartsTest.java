package com.dranelix.lemonpet.petfree.userhome;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.newPage;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.R;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.chat.ChatFragment;
import com.dranelix.lemonpet.petfree.heart.records.HeartRecordsFragment;
import com.dranelix.lemonpet.petfree.home.FreeTalnoLinFragment;
import server.StandInServer;

/** Finding users to take hearts from, the ranking, the heart records and another user's home. */
@RunWith(RobolectricTestRunner.class)
public class HeartsTest {

    private static final String LEOS_PROFILE = "v5/talnolin/profile?userId=2&token=token-mia";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        SessionManager.setAccount(new Account(1, "token-mia", "Mia", ""));
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    private static HomeActivity openHome() throws InterruptedException {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() > 0);
        return home;
    }

    /** Find a user with hearts, visit their home, take a heart, leave them a message. */
    @Test
    public void aFoundUsersHomeLetsTakeAHeartOnceAndLeaveAMessage() throws Exception {
        HomeActivity home = openHome();
        int myHearts = serverGet("v3/startup/info?token=token-mia").getAsJsonObject().get("myHeart").getAsInt();
        int leosHearts = serverGet(LEOS_PROFILE).getAsJsonObject().get("myHeart").getAsInt();
        tap(home.findViewById(R.id.mIvStealHeart));
        Dialog find = ShadowDialog.getLatestDialog();
        RecyclerView users = find.findViewById(R.id.mRvHeartList);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(itemAt(users, 0));
        assertTrue(home.getTopFragment() instanceof UserTalnoLinFragment);

        TextView name = home.getTopFragment().getView().findViewById(R.id.mTvUserName);
        RecyclerView hearts = home.getTopFragment().getView().findViewById(R.id.mRvHearts);
        waitFor(() -> "Leo".equals(name.getText().toString()) && hearts.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // the ready heart of three (the other one is Leo's last, which can't be taken)
        tap(itemAt(hearts, 0));
        waitFor(() -> serverGet("v3/startup/info?token=token-mia").getAsJsonObject().get("myHeart").getAsInt()
                == myHearts + 1);
        // the heart moved: Leo's total is one less
        assertEquals(leosHearts - 1, serverGet(LEOS_PROFILE).getAsJsonObject().get("myHeart").getAsInt());
        // Leo's newest record: one heart (the app reads the content as the count), taken by Mia
        JsonObject leosRecord = serverGet("v3/heart/msglist/2?page=0&size=10").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", leosRecord.get("content").getAsString());
        assertEquals("Mia", leosRecord.get("userName").getAsString());

        // the same heart again: the app lets it be taken once
        tap(itemAt(hearts, 0));
        assertEquals(myHearts + 1, serverGet("v3/startup/info?token=token-mia").getAsJsonObject().get("myHeart").getAsInt());

        // "leave a message" opens the chat with Leo
        tap(home.getTopFragment().getView().findViewById(R.id.mIvInbox));
        assertTrue(newPage().getTopFragment() instanceof ChatFragment);
    }

    /** The ranking and the user's heart records. */
    @Test
    public void rankingAndRecordsShowTheHearts() throws Exception {
        HomeActivity home = openHome();
        tap(home.findViewById(R.id.mIvHeartRanking));
        Dialog ranking = ShadowDialog.getLatestDialog();
        TextView myRanking = ranking.findViewById(R.id.mTvMyRanking);
        // Leo has more hearts than Mia
        waitFor(() -> "2".equals(myRanking.getText().toString()));
        assertEquals(serverGet("v3/startup/info?token=token-mia").getAsJsonObject().get("myHeart").getAsString(),
                ((TextView) ranking.findViewById(R.id.mTvMyHeartNumber)).getText().toString());
        // The first three of the seeded users stand on top, the others in the list below
        assertEquals(3, ((RecyclerView) ranking.findViewById(R.id.mRvTopThree)).getAdapter().getItemCount());
        assertEquals(serverGet("v3/heart/ranking?token=token-mia").getAsJsonObject().getAsJsonArray("data").size() - 3,
                ((RecyclerView) ranking.findViewById(R.id.mRvRanking)).getAdapter().getItemCount());
        ranking.dismiss();

        tap(home.findViewById(R.id.mTvMyHearts));
        assertTrue(home.getTopFragment() instanceof HeartRecordsFragment);
        RecyclerView records = home.getTopFragment().getView().findViewById(R.id.mRvHeartRecords);
        waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() > 1);
        // under the date: Mia took one heart from Leo
        View record = itemAt(records, 1);
        assertEquals("“Leo” lost hearts to me", ((TextView) record.findViewById(R.id.mTvPrefix)).getText().toString());
        assertEquals("1 heart(s)", ((TextView) record.findViewById(R.id.mTvNum)).getText().toString());
    }
}
