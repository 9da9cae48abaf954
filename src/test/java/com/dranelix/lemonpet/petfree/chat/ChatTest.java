/*
 * Opens the free-pet home, goes from its inbox into Leo's conversation, and checks a sent message
 * both in the conversation list and in the server's records for both users. Mia, with id 1 and
 * token token-mia, is signed in before each test and signed out after, so the session doesn't leak
 * into other test classes. Opening links, tapping, waiting and server queries come from
 * FreeTalnoLinFeedTest's static helpers.
 */
package com.dranelix.lemonpet.petfree.chat;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.newPage;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.navigation.BaseActivity;
import cn.com.dranelix.lemonpet.R;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.home.FreeTalnoLinFragment;
import com.dranelix.lemonpet.petfree.msg.MyMessageFragment;
import server.StandInServer;

/** The inbox of the free-pet home's top area and a conversation in it. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class and is not restarted before each test.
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

    @Test
    public void inboxOpensAConversationThatSendsToTheOtherSide() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        // Waits for the top area's hearts list to fill, so the inbox button is tapped on a page
        // that has loaded.
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() > 0);
        tap(home.findViewById(R.id.mIvInbox));
        assertTrue(home.getTopFragment() instanceof MyMessageFragment);
        RecyclerView inbox = home.getTopFragment().getView().findViewById(R.id.mRvMsgList);
        waitFor(() -> inbox.getAdapter().getItemCount() > 0);
        // Idles the main looper so the inbox rows are laid out before itemAt reads the first one.
        shadowOf(Looper.getMainLooper()).idle();
        View leo = itemAt(inbox, 0);
        assertEquals("Leo", ((TextView) leo.findViewById(R.id.mTvName)).getText().toString());
        // not read yet
        assertEquals(View.VISIBLE, leo.findViewById(R.id.mTvUnread).getVisibility());

        // The conversation opens in a new activity, which newPage returns.
        tap(leo);
        BaseActivity page = newPage();
        assertTrue(page.getTopFragment() instanceof ChatFragment);
        View chat = page.getTopFragment().getView();
        RecyclerView messages = chat.findViewById(R.id.mRvChat);
        // One message is already in the conversation before anything is sent.
        waitFor(() -> messages.getAdapter().getItemCount() == 1);

        // empty text is not sent; text is, and Leo's inbox shows it
        tap(chat.findViewById(R.id.mTvBtnSend));
        ((EditText) chat.findViewById(R.id.mEtInput)).setText("Hello Leo");
        tap(chat.findViewById(R.id.mTvBtnSend));
        // The count is two after two taps because the first tap, with empty input, added nothing.
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        // Read with Mia's token, the server's log for the conversation holds the same two
        // messages.
        assertEquals(2, serverGet("v3/chat/chatlog/2?token=token-mia&page=0&size=8").getAsJsonArray().size());
        // Leo's inbox, read with his own token, has Mia's message as its first entry.
        JsonObject leosInbox = serverGet("v3/chat/msglist?token=token-leo&page=0&size=10").getAsJsonArray().get(0)
                .getAsJsonObject();
        assertEquals("Hello Leo", leosInbox.get("content").getAsString());
        assertEquals("Mia", leosInbox.get("userName").getAsString());
    }
}
