package com.dranelix.lemonpet.petfree.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.jalveza.AppCounters;
import app.router.RouterConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import app.talnolin.adapter.HomeRecyclerAdapter;
import server.StandInServer;

/** J16: the free-pet feed, opened by an app link naming it, signed in as the seed's first user. */
@RunWith(RobolectricTestRunner.class)
public class FreeTalnoLinFeedTest {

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

    /** Opens the page the app link names over the home page (the share link a bubble or a shortcut opens). */
    static HomeActivity openByLink(String pageType) throws InterruptedException {
        waitFor(() -> RouterConfig.host != null);
        return FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "petappgppet://m.app.example/share?pullUpFrom=test&pageType=" + pageType)));
    }

    /** Waits (at most 10 s) for a background answer, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void feedListsItsSectionsLoadsMoreAndOpensAPet() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        assertTrue(home.getTopFragment() instanceof FreeTalnoLinFragment);
        RecyclerView list = home.findViewById(R.id.mDataSets);
        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        waitFor(() -> AppCounters.hintCount == 3);

        // banner, menu, recommended row, new cards, hot row and the "all" grid, each titled where the code titles it
        StringBuilder types = new StringBuilder();
        for (String item : adapter.getItems()) {
            types.append(new JSONObject(item).optInt("type")).append(' ');
        }
        assertEquals("2 5 -1 6 -1 7 7 -1 8 10 -1 1 1 1 ", types.toString());
        assertTrue(list.isShown());

        // the user reaches the end of the list: the next page is asked for; it is the last, so the bottom row ends it
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list);
        waitFor(() -> adapter.getItemCount() == 15);
        assertEquals(9, new JSONObject(adapter.getItems().get(14)).optInt("type"));

        // a pet of the grid opens its detail page
        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("Lemon Cat", ((TextView) card.findViewById(R.id.mPetName)).getText().toString());
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getTopFragment() instanceof FreePetDetailFragment);
        assertEquals("g101", home.getTopFragment().getFragmentData().getString("groupID"));
    }

    private static void drag(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
