package com.dranelix.lemonpet.gp.home.fragment;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import app.bean.list.ViewUtilsKt;
import app.core.manager.Framework;
import app.core.manager.Notification2;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.home.GpHomeDrawerTest;
import com.dranelix.lemonpet.petfree.R;
import com.google.android.material.navigation.NavigationView;
import server.StandInServer;

/**
 * The GP home pager turns between the lawn and the pet list (by taps, notifications and a swipe), the list's drawer
 * icon opens the drawer, and the drawer follows the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GpHomePagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void pagerTurnsOnNotificationsAndDrawerShowsTheSignedInUser() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        ViewPager2 pager = home.findViewById(R.id.mHomeViewPager);
        home.findViewById(R.id.mIvPullUp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        post("notification_pet_list_to_lawn_page");
        assertEquals(0, pager.getCurrentItem());
        post("notification_go_tordara_list_from_home");
        assertEquals(1, pager.getCurrentItem());
        // with no pet open the list has no "Home" button: a swipe down at the list's top turns back to the lawn
        swipeDown(home, home.findViewById(R.id.mNestedScrollView));
        assertEquals(0, pager.getCurrentItem());

        // the list's drawer icon opens the drawer, as the lawn's does (GpHomeDrawerTest)
        post("notification_go_tordara_list_from_home");
        ViewUtilsKt.lastClickTime = 0L;
        home.findViewById(R.id.mIvDrawerMenu).performClick();
        GpHomeDrawerTest.drawFrames(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.START));
        View header = ((NavigationView) home.findViewById(R.id.mNavigationView)).getHeaderView(0);

        // The provider's sign-in hands its account to the app's own server login.
        AccountModel.INSTANCE.loginByThird(ELoginType.GOOGLE, "drawer-user", "Drawer User", "", "{}", null);
        await(SessionManager::isLoggedIn);
        assertEquals("100", ((TextView) header.findViewById(R.id.mTvCoinNum)).getText().toString());

        post("notification_pet_list_to_lawn_page");
        post("notification_hide_pets_in_lawn_page");
        assertFalse(home.findViewById(R.id.mTopPetMotionArea).isShown());
    }

    /** A user's finger drawn down the screen from the top of the view. */
    private static void swipeDown(HomeActivity home, View from) {
        int[] at = new int[2];
        from.getLocationInWindow(at);
        View window = home.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10 + i * 20, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void post(String name) {
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of(name));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
