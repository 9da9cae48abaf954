package com.dorrolia.loginaboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import com.dorrolia.core.axis.Axis;
import com.dorrolia.loginaboard.api.ILoginService;
import com.dorrolia.loginaboard.api.pojo.UserOauthEntity;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.navigation.NavigationView;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** Sign-in with the providers' stand-ins, the token check and profile refresh, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Started before the application, whose start reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signedOutWithFreshServer() throws Exception {
        StandInServer.start(0);
        AccountModel.oauthEntity = null;
        SessionManager.setAccount(null);
    }

    /** The drawer's Facebook row signs the local account in on the server; the drawer shows the user. */
    @Test
    public void facebookRowOfTheDrawerSignsTheUserIn() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        View header = drawerHeader(home);
        header.findViewById(R.id.mLlLoginFacebook).performClick();
        await(SessionManager::isLoggedIn);

        assertEquals(home.getString(R.string.login_successful), latestToast());
        assertEquals("Local User", ((TextView) header.findViewById(R.id.mTvUserName)).getText().toString());
        assertEquals("100", ((TextView) header.findViewById(R.id.mTvCoinNum)).getText().toString());
        assertTrue(header.findViewById(R.id.mTvSignOut).getVisibility() == View.VISIBLE);
        assertTrue(header.findViewById(R.id.mLlLoginFacebook).getVisibility() != View.VISIBLE);
        String token = SessionManager.getToken();
        assertTrue(CommonDBCache.INSTANCE.getString(R.string.db_key_gp_login_oauth).contains(token));
        // The server knows the new token as the Facebook account's user.
        assertTrue(serverGet("/v5/user/detail-info?token=" + token).contains("\"nick_name\":\"Local User\""));
    }

    /**
     * A kept user's token is checked when the pet list opens; asked for, the profile comes from the
     * server (VIP until 2100, 250 coins) and the drawer follows it.
     */
    @Test
    public void keptUserIsCheckedAtStartAndRefreshedWhenAsked() throws Exception {
        keepUser("{\"user_id\":41,\"token\":\"kept-token-1\",\"nick_name\":\"Mia\",\"vip\":0,\"vipExpireTime\":0,"
                + "\"totalCoin\":0}");
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        boolean[] checked = new boolean[1];
        home.findViewById(R.id.mIvPullUp).performClick();
        AccountModel.INSTANCE.checkTokenValid(valid -> {
            checked[0] = valid;
            return kotlin.Unit.INSTANCE;
        });
        await(() -> checked[0]);
        assertTrue(SessionManager.isLoggedIn());

        Axis.getService(ILoginService.class).updateUserProfileAndSendNot(true, "notification_update_user_profile");
        await(() -> AccountModel.oauthEntity.getTotalCoin() == 250);
        View header = drawerHeader(home);
        assertEquals("250", ((TextView) header.findViewById(R.id.mTvCoinNum)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.mIvCrown).getVisibility());
        assertEquals("Mia", AccountModel.oauthEntity.nick_name);
        assertTrue(Axis.getService(ILoginService.class).isVip());
    }

    /** Signed in with Google from the login dialog, the drawer's sign-out clears the user and Google's session. */
    @Test
    public void signOutFromTheDrawerClearsTheUserAndTheProviders() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        Fragment dialog = openLoginDialogFromTheDrawersShop(home);
        dialog.getView().findViewById(R.id.mLlLoginGoogle).performClick();
        answerGoogleSignIn(home, true);
        await(SessionManager::isLoggedIn);
        assertTrue(GoogleSignIn.getLastSignedInAccount(home) != null);

        // Three pets open on the desktop: signed out, the pet list closes the third; two stay.
        // The list is swiped to rather than tapped to: a second tap within 300 ms would be dropped.
        ((ViewPager2) home.findViewById(R.id.mHomeViewPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<PetAttrBean> pets = new ArrayList<>();
        for (String id : new String[] {"p1", "p2", "p3"}) {
            PetDetailBean pet = new PetDetailBean();
            pet.setId(id);
            pets.add(new PetAttrBean(pet, null, 2, 255, 65));
        }
        PetAttrManager.INSTANCE.savePetAttrList(pets);
        while (shadowOf(home).getNextStartedService() != null) {
            // Services started before the sign-out are not counted.
        }

        View header = drawerHeader(home);
        header.findViewById(R.id.mTvSignOut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> closed = new ArrayList<>();
        for (Intent started; (started = shadowOf(home).getNextStartedService()) != null; ) {
            if ("remove_pet".equals(started.getAction())) {
                closed.add(started.getStringExtra("key_pet_id"));
            }
        }
        PetAttrManager.INSTANCE.savePetAttrList(null);
        assertEquals(Arrays.asList("p3"), closed);
        assertFalse(SessionManager.isLoggedIn());
        assertNull(AccountModel.oauthEntity);
        assertNull(CommonDBCache.INSTANCE.getString(R.string.db_key_gp_login_oauth));
        assertNull(GoogleSignIn.getLastSignedInAccount(home));
        assertEquals(View.VISIBLE, header.findViewById(R.id.mLlLoginGoogle).getVisibility());
        assertTrue(header.findViewById(R.id.mTvSignOut).getVisibility() != View.VISIBLE);
        assertEquals(home.getString(R.string.login_logout), latestToast());
    }

    /** From the pet list's sign-in row, a Google sign-in the user backs out of shows the failure; no one signs in. */
    @Test
    public void cancelledGoogleSignInShowsTheFailureAndStaysSignedOut() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.mIvPullUp).performClick();
        await(() -> home.findViewById(R.id.mTopUserInfoView) != null);
        Thread.sleep(400);
        home.findViewById(R.id.mTopUserInfoView).findViewById(R.id.mTvLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(home.getTopFragment()), home.getTopFragment() instanceof LoginDialogFragment);
        home.getTopFragment().getView().findViewById(R.id.mLlLoginGoogle).performClick();
        answerGoogleSignIn(home, false);
        await(() -> home.getString(R.string.login_failed).equals(latestToast()));

        assertFalse(SessionManager.isLoggedIn());
        assertNull(AccountModel.oauthEntity);
        assertEquals(View.VISIBLE, drawerHeader(home).findViewById(R.id.mLlLoginGoogle).getVisibility());
    }

    /** A kept token that the server no longer accepts (401) signs the user out when the pet list checks it. */
    @Test
    public void tokenTheServerRefusesSignsTheUserOut() throws Exception {
        keepUser("{\"user_id\":9,\"token\":\"revoked-token\",\"nick_name\":\"Gone\",\"vip\":0,\"vipExpireTime\":0}");
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.mIvPullUp).performClick();
        await(() -> !SessionManager.isLoggedIn());

        assertNull(AccountModel.oauthEntity);
        assertEquals(View.VISIBLE, drawerHeader(home).findViewById(R.id.mLlLoginFacebook).getVisibility());
    }

    /** VIP counts only while its expiry time (seconds) is ahead, or for ever when it is -1. */
    @Test
    public void vipNeedsAnExpiryTimeAhead() {
        UserOauthEntity entity = new UserOauthEntity();
        AccountModel.oauthEntity = entity;
        entity.setVip(1);
        entity.setVipExpireTime(1600000000L);
        assertFalse(AccountModel.INSTANCE.isVip());
        entity.setVipExpireTime(System.currentTimeMillis() / 1000 + 60);
        assertTrue(AccountModel.INSTANCE.isVip());
        entity.setVip(0);
        entity.setVipExpireTime(-1L);
        assertTrue(AccountModel.INSTANCE.isVip());
    }

    /** A user kept from an earlier run, as AccountModel restores it from CommonDBCache at start. */
    public static void keepUser(String json) {
        UserOauthEntity entity = UserOauthEntity.createByJson(json);
        AccountModel.INSTANCE.saveOauthEntity(entity);
        SessionManager.setAccount(new app.auth.session.Account(entity.user_id, entity.token, entity.nick_name,
                entity.avatar));
    }

    public static View drawerHeader(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.mNavigationView)).getHeaderView(0);
    }

    private static Fragment openLoginDialogFromTheDrawersShop(HomeActivity home) {
        ((NavigationView) home.findViewById(R.id.mNavigationView)).getMenu().performIdentifierAction(R.id.mMenuShop, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(String.valueOf(home.getTopFragment()), home.getTopFragment() instanceof LoginDialogFragment);
        return home.getTopFragment();
    }

    /** The Google sign-in screen that GoogleAuthFragment started answers: the stand-in's account, or backed out. */
    public static void answerGoogleSignIn(HomeActivity home, boolean signIn) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        if (signIn) {
            ShadowActivity hubShadow = shadowOf(Robolectric.buildActivity(
                    com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class, started.intent).create().get());
            shadowOf(home).receiveResult(started.intent, hubShadow.getResultCode(), hubShadow.getResultIntent());
        } else {
            shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (at most 30 s) for the condition, running the main looper meanwhile. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The text of the last toast (ToastUtil shows its text in a view of its own). */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text_tv)).getText().toString();
    }

    public static String serverGet(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(StandInServer.BASE_URL_PROPERTY) + path.substring(1)).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
