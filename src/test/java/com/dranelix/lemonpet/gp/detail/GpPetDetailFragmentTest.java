package com.dranelix.lemonpet.gp.detail;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.gp.preview.GpPetPreviewDialog;
import com.dranelix.lemonpet.gp.shop.ShopFragment;
import cn.com.dranelix.lemonpet.business.floatwindow.OpenFloatPermissionDialog;
import com.dranelix.lemonpet.gp.shop.purchase.ConfirmPurchaseByCoinsDialog;
import com.dranelix.lemonpet.petfree.R;
import server.StandInServer;

/** A pet of the list opens its detail (GET /v5/pet/detail); buying it with coins goes through a confirm. */
@RunWith(RobolectricTestRunner.class)
public class GpPetDetailFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signedOut() {
        AccountModel.oauthEntity = null;
        SessionManager.INSTANCE.setAccount(null);
    }

    @Test
    public void buyingAPetWithCoinsAsksToConfirmThenTakesTheCoins() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("fb-gp-buyer");
        assertEquals(100, profile().get("totalCoin").getAsInt());
        ViewGroup bar = openBerryBunny(home);
        // the list's top bar showed the signed-in user's coins
        assertEquals("100", ((android.widget.TextView) home.findViewById(R.id.mTvCoin)).getText().toString());
        // not VIP and not bought: subscribe and buy for 30 coins
        assertEquals(2, bar.getChildCount());
        bar.getChildAt(1).performClick();
        await(() -> shown(home, ConfirmPurchaseByCoinsDialog.class) != null);
        Fragment confirm = shown(home, ConfirmPurchaseByCoinsDialog.class);
        confirm.getView().findViewById(R.id.mBtnConfirm).performClick();
        await(() -> profile().get("totalCoin").getAsInt() == 70);
        assertEquals(70, profile().get("totalCoin").getAsInt());
        JsonObject detail = get("v5/pet/detail/g103").getAsJsonObject("data");
        assertTrue(detail.getAsJsonArray("pets").get(0).getAsJsonObject().get("buyed").getAsBoolean());
        await(() -> home.getString(R.string.gp_shop_purchase_pet_success).equals(GpTalnoLinPageTest.toastText()));
        assertEquals(home.getString(R.string.gp_shop_purchase_pet_success), GpTalnoLinPageTest.toastText());
    }

    /** The balance must exceed the price: a user with too few coins is sent to the shop and pays nothing. */
    @Test
    public void tooFewCoinsOpensTheShopInstead() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("fb-gp-few-coins");
        ViewGroup bar = openBerryBunny(home);
        bar.getChildAt(1).performClick();
        await(() -> home.getTopFragment() instanceof ShopFragment);
        assertTrue(home.getTopFragment() instanceof ShopFragment);
        assertEquals(home.getString(R.string.gp_pet_coin_running_out), GpTalnoLinPageTest.toastText());
        assertEquals(10, profile().get("totalCoin").getAsInt());
    }

    /** A VIP opens any pet: the bar holds only the open button, which first asks for the overlay permission. */
    @Test
    public void vipGetsOnlyTheOpenButtonWhichAsksForTheOverlayPermission() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("fb-gp-vip");
        ViewGroup bar = openBerryBunny(home);
        assertEquals(1, bar.getChildCount());
        bar.getChildAt(0).performClick();
        idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof OpenFloatPermissionDialog);
    }

    /**
     * "Open" downloads the pet's resources and shows the preview; the detail then offers the pet's locked motions for
     * their price (GET /v5/pet/action-price), and unlocking them asks to confirm and takes the coins.
     */
    @Test
    public void openShowsTheLockedMotionsWhichUnlockForCoins() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("fb-gp-motions");
        RecyclerView list = GpTalnoLinPageTest.openList(home);
        list.getLayoutManager().findViewByPosition(12).performClick(); // Lemon Cat
        idle();
        View page = home.getTopFragment().getView();
        ViewGroup bar = page.findViewById(R.id.mContainerOfActionButtons);
        await(() -> bar.getChildCount() == 2);
        click(bar.getChildAt(1));
        await(() -> shown(home, GpPetPreviewDialog.class) != null);
        home.onBackPressed();
        idle();

        await(() -> page.findViewById(R.id.mBtnUnlockMotion) != null);
        View unlock = page.findViewById(R.id.mBtnUnlockMotion);
        assertEquals("20", ((android.widget.TextView) unlock.findViewById(R.id.mTxtTop)).getText().toString());
        ViewGroup motions = page.findViewById(R.id.mContainerOfMotions);
        assertEquals(2, motions.getChildCount());
        assertTrue(motions.getChildAt(0).findViewById(R.id.mMask).isShown());

        click(unlock);
        await(() -> shown(home, ConfirmPurchaseByCoinsDialog.class) != null);
        click(shown(home, ConfirmPurchaseByCoinsDialog.class).getView().findViewById(R.id.mBtnConfirm));
        await(() -> profile().get("totalCoin").getAsInt() == 80);
        assertEquals(80, profile().get("totalCoin").getAsInt());
        assertFalse(get("v5/pet/action-price/101").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("actionDetails").get(0).getAsJsonObject().get("locked").getAsBoolean());
    }

    /** A click after a pause: setClickListener drops a click within 300 ms of the last one. */
    static void click(View view) {
        pause();
        view.performClick();
        idle();
    }

    /** Signs in through the app's own server login, as the Facebook row of the login dialog does. */
    static void signIn(String facebookToken) {
        AccountModel.INSTANCE.loginByThird(ELoginType.FACEBOOK, facebookToken, "Tester", "", "{}", null);
        await(() -> SessionManager.INSTANCE.isLoggedIn());
        assertTrue(SessionManager.INSTANCE.isLoggedIn());
    }

    /** Opens Berry Bunny (group g103) from the list's "New" section and returns the loaded bottom bar. */
    private static ViewGroup openBerryBunny(HomeActivity home) {
        RecyclerView list = GpTalnoLinPageTest.openList(home);
        list.getLayoutManager().findViewByPosition(13).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        View page = home.getTopFragment().getView();
        ViewGroup bar = page.findViewById(R.id.mBottomActionBar);
        await(() -> findChildGroup(bar).getChildCount() > 0);
        return findChildGroup(bar);
    }

    static Fragment shown(HomeActivity home, Class<?> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static ViewGroup findChildGroup(ViewGroup bar) {
        View container = bar.findViewById(R.id.mContainerOfActionButtons);
        return container instanceof ViewGroup ? (ViewGroup) container : bar;
    }

    public static JsonObject profile() {
        return get("v5/user/detail-info?token=" + SessionManager.INSTANCE.getToken()).getAsJsonObject("data");
    }

    /** Reads the server's state through its own answer. */
    private static JsonObject get(String path) {
        String separator = path.contains("?") ? "&" : "?";
        try (InputStream in = new URL(app.net.ApiHelper.getBaseUrl() + path + separator + "token=" + SessionManager.INSTANCE.getToken())
                .openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** setClickListener drops a click within 300 ms (of the wall clock) of the last one. */
    public static void pause() {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
