package com.dranelix.lemonpet.gp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import app.bean.list.ViewUtilsKt;
import app.jalveza.RateDialogPrefs;
import app.navigation.BaseActivity;
import app.pet.account.AccountDeletionDialog;
import app.router.RouterConfig;
import cn.com.dranelix.genericframework.ui.BaseFragment;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.SignInTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.appbase.widget.CommonWebviewFragment;
import com.dranelix.lemonpet.petfree.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.navigation.NavigationView;
import server.StandInServer;

/** The GP home's drawer opens from the lawn; its sign-in row, review, privacy and account-deletion items. */
@RunWith(RobolectricTestRunner.class)
public class GpHomeDrawerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signedOut() {
        AccountModel.oauthEntity = null;
        SessionManager.setAccount(null);
    }

    /** The lawn's drawer button opens the drawer over the home page; its Home item closes it. */
    @Test
    public void drawerButtonOpensTheDrawerAndHomeClosesIt() {
        HomeActivity home = openDrawer();
        DrawerLayout drawer = home.findViewById(R.id.mDrawerLayout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(home.findViewById(R.id.mNavigationView).isShown());

        select(home, R.id.mMenuHome);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(home.findViewById(R.id.mHomeViewPager).isShown());
    }

    /** Signed out, the drawer shows the sign-in rows; the Google row signs in and the drawer shows the user. */
    @Test
    public void googleRowOfTheSignedOutDrawerSignsTheUserIn() throws Exception {
        HomeActivity home = openDrawer();
        // An earlier test's Google session would be taken without the sign-in screen.
        GoogleSignIn.getClient(home, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        View header = SignInTest.drawerHeader(home);
        assertTrue(header.findViewById(R.id.mLlLoginGoogle).isShown());
        assertFalse(header.findViewById(R.id.mTvSignOut).isShown());

        header.findViewById(R.id.mLlLoginGoogle).performClick();
        SignInTest.answerGoogleSignIn(home, true);
        SignInTest.await(SessionManager::isLoggedIn);

        assertEquals("Local User", ((TextView) header.findViewById(R.id.mTvUserName)).getText().toString());
        assertTrue(header.findViewById(R.id.mTvSignOut).isShown());
        assertFalse(header.findViewById(R.id.mLlLoginGoogle).isShown());
        assertTrue(SignInTest.serverGet("/v5/user/detail-info?token=" + SessionManager.getToken())
                .contains("\"nick_name\":\"Local User\""));
    }

    /** Review opens the app's store page and keeps the time, so the rate prompt knows the user went there. */
    @Test
    public void reviewOpensTheStorePage() {
        HomeActivity home = openDrawer();
        select(home, R.id.mMenuReview);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=" + home.getPackageName()));
        assertTrue(RateDialogPrefs.instance.getGoMarketTime() > 0);
    }

    /** Privacy goes through PageRouter: the policy opens in the app's web page, and the drawer closes. */
    @Test
    public void privacyOpensThePolicyInTheAppsWebPage() throws Exception {
        SignInTest.await(() -> RouterConfig.host != null);
        HomeActivity home = openDrawer();
        select(home, R.id.mMenuPrivacy);
        assertFalse(((DrawerLayout) home.findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.START));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseActivity host = (BaseActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(BaseActivity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseFragment page = host.getTopFragment();
        assertTrue(String.valueOf(page), page instanceof CommonWebviewFragment);
        assertEquals("https://privacy.example/policy", page.getFragmentData().getString("url"));
        assertTrue(page.getView().isShown());
    }

    /** Account deletion shows its notice over the drawer, which stays open; the notice closes on a touch outside. */
    @Test
    public void accountDeletionShowsItsNotice() {
        HomeActivity home = openDrawer();
        select(home, R.id.mMenuAccountDeletion);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(notice), notice instanceof AccountDeletionDialog);
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).contains(home.getString(R.string.dialog_account_deletion_message)));
        assertTrue(((DrawerLayout) home.findViewById(R.id.mDrawerLayout)).isDrawerOpen(GravityCompat.START));
        assertTrue(shadowOf(notice).isCancelableOnTouchOutside());
    }

    /** Starts the app and taps the lawn's drawer button. */
    private static HomeActivity openDrawer() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.mIvDrawer).performClick();
        drawFrames(home);
        // The app drops a tap within 300 ms (wall clock) of the last; the user's next tap comes after the slide.
        ViewUtilsKt.lastClickTime = 0L;
        return home;
    }

    /** A tap on the drawer's item. */
    private static void select(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.mNavigationView)).getMenu().performIdentifierAction(item, 0);
        drawFrames(home);
    }

    /** A second of the screen's frames, which move the drawer as it slides. */
    public static void drawFrames(HomeActivity home) {
        View screen = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
