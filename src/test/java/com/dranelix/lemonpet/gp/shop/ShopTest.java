/*
 * Drives the shop through the home activity's drawer and checks each purchase path from three
 * sides: what the page shows, what StandInPlayStore still holds, and what the server's detail-info
 * endpoint reports for the user. Each test seeds a user with SignInTest.keepUser and, where Play
 * should answer paid, a pending purchase, then taps a buy button and waits with SignInTest.await.
 * The setup before each test resets the server, the store and the signed-in account, so one test's
 * purchases and balances don't carry into the next. The helpers at the end find views, read texts,
 * format days and search the view tree for a message.
 */
package com.dranelix.lemonpet.gp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPlayStore;
import com.dorrolia.loginaboard.SignInTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import server.StandInServer;

/** The shop's VIP plans and coin packs through the Play Billing stand-in, the server's check, and recovery. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Mia's token and her balance of 250 are what the coin tests query and add to; her
     * vipExpireTime is far larger than Leo's.
     */
    private static final String MIA = "{\"user_id\":41,\"token\":\"kept-token-1\",\"nick_name\":\"Mia\",\"vip\":1,"
            + "\"vipExpireTime\":4102444800,\"totalCoin\":250}";
    /**
     * Leo starts with 40 coins and the smaller expiry, so a verified subscription must move his
     * expiry forward, and a recovered 100-coin pack takes him to 140.
     */
    private static final String LEO = "{\"user_id\":42,\"token\":\"kept-token-2\",\"nick_name\":\"Leo\",\"vip\":1,"
            + "\"vipExpireTime\":1600000000,\"totalCoin\":40}";

    /** Started before the application, whose start reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void freshServerAndStore() throws Exception {
        // Starting the server again before each test gives it back its starting users and
        // balances, which the assertions on 250, 350 and 140 coins rely on.
        StandInServer.start(0);
        // Purchases a test leaves in the store would otherwise be found by the next one, for
        // example by the recovery that runs when the pet list starts.
        StandInPlayStore.clear();
        // Both account holders are cleared so the user kept by SignInTest.keepUser is the one the
        // app loads, not the previous test's user.
        AccountModel.oauthEntity = null;
        SessionManager.setAccount(null);
        // One subscription product and one in-app product, whose ids match the purchases the tests
        // set.
        StandInPlayStore.addSkuDetails("{\"productId\":\"vip_month\",\"type\":\"subs\",\"price\":\"$3.99\",\"title\":\"VIP\"}");
        StandInPlayStore.addSkuDetails("{\"productId\":\"coins_100\",\"type\":\"inapp\",\"price\":\"$1\",\"title\":\"100 coins\"}");
    }

    /** The drawer's shop opens on the "Shop" tab with the plans and the member card from the server. */
    @Test
    public void drawerOpensTheShopWithPlansAndMemberCard() throws Exception {
        SignInTest.keepUser(MIA);
        HomeActivity home = openShop();
        TabLayout tabs = home.findViewById(R.id.mTabs);
        assertEquals("Shop", tabs.getTabAt(0).getText().toString());
        assertEquals("Coins", tabs.getTabAt(1).getText().toString());
        // The plans arrive asynchronously, so the wait covers both the adapter being set and it
        // holding two plans before the second item is read.
        SignInTest.await(() -> ((RecyclerView) home.findViewById(R.id.mPlansList)).getAdapter() != null
                && ((RecyclerView) home.findViewById(R.id.mPlansList)).getAdapter().getItemCount() == 2);
        // the yearly plan reads its months
        View yearly = FreeTalnoLinFeedTest.itemAt(home.findViewById(R.id.mPlansList), 1);
        // The expected text is the app's period string filled with 12 months, so the check follows
        // the string resource rather than a fixed wording.
        assertEquals(home.getString(R.string.gp_consumer_subs_subscription_period, 12),
                ((TextView) yearly.findViewById(R.id.mTxtSubscriptionPeriod)).getText().toString());
        SignInTest.await(() -> "Mia".equals(text(home, R.id.mTxtProfileName)));
        // day() turns Mia's vipExpireTime, in seconds, into the yyyy-MM-dd day that the card
        // should show.
        assertEquals("Expires on " + day(4102444800L), text(home, R.id.mTxtExpiredDate));
    }

    /** A plan paid on Play (set by this test) is checked by the server, acknowledged, and the card shows the new VIP. */
    @Test
    public void paidSubscriptionIsVerifiedAcknowledgedAndShown() throws Exception {
        SignInTest.keepUser(LEO);
        // Set before the shop opens, so the tap on the subscription button finds Play answering
        // with this unacknowledged purchase.
        StandInPlayStore.setPurchase("{\"productId\":\"vip_month\",\"purchaseToken\":\"play-vip-1\",\"acknowledged\":false}");
        HomeActivity home = openShop();
        SignInTest.await(() -> ((RecyclerView) home.findViewById(R.id.mPlansList)).getAdapter() != null);
        home.findViewById(R.id.mBtnSubscription).performClick();
        // The success message is searched for in the whole view tree, so it is found wherever the
        // page shows it.
        SignInTest.await(() -> shows(home, home.getString(R.string.pet_shop_coins_purchase_consume_success)));

        // The server is asked directly, so this check doesn't depend on what the app has cached.
        long expiry = new JSONObject(SignInTest.serverGet("/v5/user/detail-info?token=kept-token-2"))
                .getJSONObject("data").getLong("vipExpireTime");
        // Both sides are in seconds: 29 days is 29 × 24 × 3600 = 2,505,600 s, so only an expiry
        // pushed about a month past now clears this bound.
        assertTrue(expiry > System.currentTimeMillis() / 1000 + 29 * 24 * 3600);
        // An acknowledged subscription stays in the store, so it is still listed and its flag can
        // be read.
        assertTrue(playPurchases(BillingClient.SkuType.SUBS).get(0).isAcknowledged());
        // The card must show the same day as the expiry the server just returned.
        SignInTest.await(() -> ("Expires on " + day(expiry)).equals(text(home, R.id.mTxtExpiredDate)));
        assertTrue(AccountModel.INSTANCE.isVip());
    }

    /** Play answers unpaid (no purchase set): the page says that no purchase was made, and nothing changes. */
    @Test
    public void unpaidSubscriptionIsSaidOnThePage() throws Exception {
        // No setPurchase call here, so the store has no purchase to return when the subscription
        // button is tapped.
        SignInTest.keepUser(LEO);
        HomeActivity home = openShop();
        SignInTest.await(() -> ((RecyclerView) home.findViewById(R.id.mPlansList)).getAdapter() != null);
        home.findViewById(R.id.mBtnSubscription).performClick();
        SignInTest.await(() -> shows(home, home.getString(R.string.pet_shop_coins_purchase_none_purchase)));
        // Leo's expiry on the server is still his starting value.
        assertTrue(SignInTest.serverGet("/v5/user/detail-info?token=kept-token-2").contains("\"vipExpireTime\":1600000000"));
    }

    /** On the "Coins" tab a pack paid on Play is checked, consumed, and the new balance shown. */
    @Test
    public void paidCoinPackIsVerifiedConsumedAndTheBalanceShown() throws Exception {
        SignInTest.keepUser(MIA);
        StandInPlayStore.setPurchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"play-coins-1\",\"acknowledged\":false}");
        HomeActivity home = openCoinsTab();
        home.findViewById(R.id.mBtnBuyCoins).performClick();
        // 250 + 100 = 350, so the wait ends only once the credited pack shows in the balance.
        SignInTest.await(() -> "350".equals(text(home, R.id.mTxtMyCoins)));

        assertTrue(shows(home, home.getString(R.string.pet_shop_coins_purchase_consume_success)));
        // A consumed in-app purchase leaves the store's list, so an empty list means the pack was
        // consumed.
        assertTrue(playPurchases(BillingClient.SkuType.INAPP).isEmpty());
        assertTrue(SignInTest.serverGet("/v5/user/detail-info?token=kept-token-1").contains("\"totalCoin\":350"));
    }

    /**
     * A purchase token that the server has already credited to another user is refused: the page says so, the
     * check is retried, and the purchase stays unconsumed on Play with the balance unchanged.
     */
    @Test
    public void purchaseTheServerRefusesStaysUnconsumed() throws Exception {
        SignInTest.keepUser(MIA);
        StandInPlayStore.setPurchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"play-coins-of-leo\",\"acknowledged\":false}");
        HomeActivity home = openCoinsTab();
        home.findViewById(R.id.mBtnBuyCoins).performClick();
        SignInTest.await(() -> shows(home, home.getString(R.string.pet_shop_coins_purchase_consume_error)));
        // The real-time sleep and the idle that follows give a retried check time to finish, so
        // the assertions below see the state after it rather than before it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // There is still one unconsumed in-app purchase, and both the page and the server still
        // show 250.
        assertEquals(1, playPurchases(BillingClient.SkuType.INAPP).size());
        assertEquals("250", text(home, R.id.mTxtMyCoins));
        assertTrue(SignInTest.serverGet("/v5/user/detail-info?token=kept-token-1").contains("\"totalCoin\":250"));
    }

    /**
     * When the pet list starts, owned purchases left unfinished are checked: the subscription is acknowledged,
     * the coin pack consumed, and the server credits each once.
     */
    @Test
    public void unfinishedPurchasesAreRecoveredWhenThePetListStarts() throws Exception {
        SignInTest.keepUser(LEO);
        StandInPlayStore.setPurchase("{\"productId\":\"vip_month\",\"purchaseToken\":\"play-vip-2\",\"acknowledged\":false}");
        StandInPlayStore.setPurchase("{\"productId\":\"coins_100\",\"purchaseToken\":\"play-coins-2\",\"acknowledged\":false}");
        // The home activity is launched without opening the shop; the recovery runs from the pet
        // list, which the pull-up tap opens.
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.mIvPullUp).performClick();
        // Consumption and acknowledgement can finish in either order, so each one gets its own
        // wait.
        SignInTest.await(() -> playPurchases(BillingClient.SkuType.INAPP).isEmpty());
        SignInTest.await(() -> playPurchases(BillingClient.SkuType.SUBS).get(0).isAcknowledged());

        JSONObject profile = new JSONObject(SignInTest.serverGet("/v5/user/detail-info?token=kept-token-2"))
                .getJSONObject("data");
        // 40 + 100 = 140, so the pack was credited exactly once.
        assertEquals(140, profile.getInt("totalCoin"));
        assertTrue(profile.getLong("vipExpireTime") > System.currentTimeMillis() / 1000);
        SignInTest.await(() -> AccountModel.INSTANCE.isVip());
    }

    /**
     * Opens the shop as a user would, from the drawer's menu item, on a freshly launched home
     * activity.
     */
    private static HomeActivity openShop() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        ((NavigationView) home.findViewById(R.id.mNavigationView)).getMenu().performIdentifierAction(R.id.mMenuShop, 0);
        // Runs the fragment transaction that the menu action posted, before the top fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The top fragment's own text is the failure message, so a wrong page is named in the
        // failure.
        assertTrue(String.valueOf(home.getTopFragment()), home.getTopFragment() instanceof ShopFragment);
        return home;
    }

    /**
     * Opens the shop, switches to the second tab and returns once the coin packs and Mia's balance
     * of 250 are shown.
     */
    private static HomeActivity openCoinsTab() throws Exception {
        HomeActivity home = openShop();
        ((TabLayout) home.findViewById(R.id.mTabs)).getTabAt(1).select();
        // Moves the main looper's clock two seconds ahead, so delayed work posted by the tab
        // change runs before the waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignInTest.await(() -> home.findViewById(R.id.mCoinsPackagesList) != null
                && ((RecyclerView) home.findViewById(R.id.mCoinsPackagesList)).getAdapter() != null);
        SignInTest.await(() -> "250".equals(text(home, R.id.mTxtMyCoins)));
        return home;
    }

    /**
     * Builds a new BillingClient with an empty listener only to ask the store which purchases of
     * the given type it holds at this moment.
     */
    private static List<Purchase> playPurchases(String type) {
        return BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((result, list) -> { })
                .build().queryPurchases(type).getPurchasesList();
    }

    private static String text(HomeActivity home, int id) {
        TextView view = home.findViewById(id);
        // A missing view reads as null instead of throwing, so await conditions simply stay false
        // until the view exists.
        return view == null ? null : view.getText().toString();
    }

    private static String day(long seconds) {
        // The argument is in seconds and the formatter takes milliseconds, so 86,400 becomes
        // 86,400,000; the default locale and time zone are used.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(seconds * 1000);
    }

    /** Whether a shown view (a snackbar's text, say) says the text. */
    private static boolean shows(HomeActivity home, String wanted) {
        // The search starts at the window's decor view, so it also covers views shown over the
        // page's content.
        return shows(home.getWindow().getDecorView(), wanted);
    }

    /**
     * Depth-first search: a TextView whose whole text equals wanted ends it, and a partial match
     * does not count.
     */
    private static boolean shows(View view, String wanted) {
        if (view instanceof TextView && wanted.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
