/*
 * Drives the category's "more pets" list end to end under Robolectric. StandInServer starts once
 * for the class, and each test signs account 1 in before it runs and clears the session after.
 * openMore launches HomeActivity with a deep link whose pageType names FreePetMoreFragment and
 * whose categoryID is CATEGORY. The tests then wait on the list's RecyclerView, click or drag it,
 * and drain the main looper so that clicks, page loads and toasts land before each assert.
 * openMore waits for RouterConfig.host before building the link, so it relies on the application
 * having started after the server.
 */
package com.dranelix.lemonpet.petfree.more;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailPageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.router.RouterConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import server.StandInServer;

/** The "more pets" list of a feed category, opened by the link the feed's menu gives, signed in as Mia. */
@RunWith(RobolectricTestRunner.class)
public class FreePetMoreTest {

    /**
     * Category sent in the deep link. The tests rely on the server returning three pets for it on
     * the first page and an empty second page.
     */
    private static final String CATEGORY = "MDwv9HJ8T2O27YYxP6Wvg1";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test launches the application.
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        // Every test opens the list under this session (id 1, token "token-mia"); signOut clears
        // it afterwards so the next test class starts signed out.
        SessionManager.setAccount(new Account(1, "token-mia", "Mia", ""));
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    private static HomeActivity openMore() throws InterruptedException {
        // Polls until the router host is set, so the link below is launched only after routing
        // setup has run.
        FreePetDetailPageTest.await(() -> RouterConfig.host != null);
        // The returned HomeActivity shows FreePetMoreFragment on top; the tests reach its views
        // through getTopFragment().
        return FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "petappgppet://m.app.example/share?pullUpFrom=test&pageType=" + FreePetMoreFragment.class.getName()
                        + "&categoryID=" + CATEGORY)));
    }

    @Test
    public void listsTheCategoryAndOpensAPet() throws Exception {
        HomeActivity home = openMore();
        // R.id.mDataContent is the fragment's list; rows arrive asynchronously, so the next line
        // waits for all three before any child is read.
        RecyclerView list = home.getTopFragment().getView().findViewById(R.id.mDataContent);
        FreePetDetailPageTest.await(() -> list.getChildCount() == 3);
        // Child 1 is the second row; the expected name comes from the server's data for this
        // category.
        TextView second = list.getChildAt(1).findViewById(R.id.mPetName);
        assertEquals("Mint Dog", second.getText().toString());

        // Clicking the row navigates; idling the main looper lets that navigation commit before
        // the top fragment is checked.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getTopFragment() instanceof FreePetDetailFragment);
        // The detail page receives the clicked pet's group ("g102") in its fragment data, so the
        // second row's pet belongs to that group.
        assertEquals("g102", home.getTopFragment().getFragmentData().getString("groupID"));
    }

    /** The end of the list asks for the next page; past the last page nothing more is asked and the user is told. */
    @Test
    public void pagingEndsAfterTheLastPage() throws Exception {
        // Same start as the other test: wait for the three first-page rows before dragging.
        HomeActivity home = openMore();
        RecyclerView list = home.getTopFragment().getView().findViewById(R.id.mDataContent);
        FreePetDetailPageTest.await(() -> list.getChildCount() == 3);
        // An upward drag from y=200 to y=100 reaches the list's end and makes it ask for page two.
        drag(list);
        // the second page, empty: the last one
        Thread.sleep(1000);
        // The sleep lets the server's answer arrive off the main thread, and idle then delivers
        // it. No toast follows the first empty page; the user is only told when they ask again
        // after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // A second drag past the known end shows the toast and does not add rows: the count stays
        // at the first page's 3.
        drag(list);
        FreePetDetailPageTest.await(() -> "已经加载完毕！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, list.getAdapter().getItemCount());

        // Its view made again (as when the screen turns; the view model stays), it lists the first page again.
        Fragment more = home.getTopFragment();
        // Detach then attach with commitNow destroys and recreates the fragment's view
        // synchronously while the same Fragment instance is kept.
        home.getSupportFragmentManager().beginTransaction().detach(more).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(more).commitNow();
        RecyclerView again = more.getView().findViewById(R.id.mDataContent);
        // The recreated list must show the first page's 3 items again, not stay empty after the
        // ended paging.
        FreePetDetailPageTest.await(() -> again.getAdapter().getItemCount() == 3);
    }

    /**
     * Sends a synthetic vertical swipe to the view: DOWN at y=200, MOVE to y=100 10 ms later, UP
     * 20 ms after the start, all at x=10 and all sharing one down time. Idling the main looper
     * afterwards runs whatever load the swipe posted.
     */
    private static void drag(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
