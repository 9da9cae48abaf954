/*
 * Opens the feed shop from the vending machine on the free-pet home's top area and checks what
 * choosing each of its two goods does. The free food feeds the pet and uses one of its free uses
 * on the server, while the priced food opens the not-enough-coins dialog. Before each test Mia is
 * signed in and petOpenedBefore is called, and she is signed out after. Another test opens the
 * free flavour's home by link to follow the dialog's button to the task tab, and a third opens the
 * rules page.
 */
package com.dranelix.lemonpet.petfree.feed.shop;

import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.lastToast;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.petOpenedBefore;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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
import app.common.ThrottleUtil;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.home.HomeFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.petfree.feed.FeedCoinNotEnoughDialog;
import com.dranelix.lemonpet.petfree.feed.FeedRuleFragment;
import com.dranelix.lemonpet.petfree.home.FreeTalnoLinFragment;
import server.StandInServer;

/** The feed shop, opened from the vending machine of the free-pet home's top area. */
@RunWith(RobolectricTestRunner.class)
public class FeedShopTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        SessionManager.setAccount(new Account(1, "token-mia", "Mia", ""));
        petOpenedBefore();
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    /**
     * Taps the vending machine, checks that the shop is on top, waits for its two goods, then
     * idles so their rows are laid out for itemAt.
     */
    private static RecyclerView openShop(HomeActivity home) throws InterruptedException {
        tap(home.findViewById(R.id.mIvVendingMachine));
        assertTrue(home.getTopFragment() instanceof FeedShopFragment);
        RecyclerView goods = home.getTopFragment().getView().findViewById(R.id.mRvGoods);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        return goods;
    }

    private static void choose(RecyclerView goods, int position) throws InterruptedException {
        // Zeroes ThrottleUtil's last action time before the tap, as is also done before the rules
        // tap, so taps made close together are each handled.
        ThrottleUtil.lastActionTime = 0;
        tap(itemAt(goods, position));
    }

    @Test
    public void freeFoodFeedsTheHungryPetAndPricedFoodAsksForCoins() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() > 0);
        RecyclerView goods = openShop(home);
        TextView remaining = home.getTopFragment().getView().findViewById(R.id.mTvRemainingTimes);
        // The shop shows 3 free uses before anything is eaten.
        assertTrue(remaining.getText().toString(), remaining.getText().toString().contains("3"));

        // the roast dinner has a price: the "not enough" dialog, and the shop closes
        choose(goods, 1);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(FeedCoinNotEnoughDialog.class.getName())
                instanceof FeedCoinNotEnoughDialog);

        // the free fish biscuit: Lemon is hungry, so it eats; one use of three is gone and Lemon is full for an hour
        goods = openShop(home);
        choose(goods, 0);
        // Feeding closes the shop, so the wait ends when another fragment is on top.
        waitFor(() -> !(home.getTopFragment() instanceof FeedShopFragment));
        assertEquals(home.getString(R.string.pet_feed_fed_successful), lastToast());
        JsonObject shop = serverGet("v3/product/goods?type=free_hunger&token=token-mia").getAsJsonObject();
        // 3 − 1 = 2 free uses are left on the server after one feeding.
        assertEquals(2, shop.get("canUseCount").getAsInt());
        JsonObject lemon = serverGet("v3/startup/info?token=token-mia").getAsJsonObject()
                .getAsJsonArray("petInfoList").get(0).getAsJsonObject();
        // An hour is 3600, so a bound of 3500 leaves 100 for the time that passes during the test.
        assertTrue(lemon.get("hungryRemainingTime").getAsLong() > 3500);
    }

    /** Short of coins in the free flavour's home, "get coins" goes to its task list (the fourth tab). */
    @Test
    public void shortOfCoinsTheDialogLeadsToTheTaskList() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        // The home fragment is kept so its pager can be read after the dialog's button is tapped.
        HomeFragment fpHome = (HomeFragment) home.getTopFragment();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() > 0);
        choose(openShop(home), 1);
        DialogFragment shortOfCoins = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(FeedCoinNotEnoughDialog.class.getName());
        tap(shortOfCoins.getView().findViewById(R.id.mTvGetCoin));
        // Index 3 is the fourth tab, the task list.
        assertEquals(3, fpHome.pager.getCurrentItem());
    }

    @Test
    public void theRulesPageOpensFromTheShop() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.mRvHearts)).getAdapter().getItemCount() > 0);
        openShop(home);
        // Zeroed for the same reason as in choose, so the tap on the rules text is handled.
        ThrottleUtil.lastActionTime = 0;
        tap(home.getTopFragment().getView().findViewById(R.id.mTvHeartNumberDesc));
        assertTrue(home.getTopFragment() instanceof FeedRuleFragment);
    }
}
