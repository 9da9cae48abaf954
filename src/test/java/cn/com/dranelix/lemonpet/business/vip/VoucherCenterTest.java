/*
 * Drives the coin and VIP store end to end against StandInServer: openStore signs in user 1500 and
 * walks from the home link through the Me tab's coin count to VoucherCenterFragment, page picks
 * one of its child pages, and the tests tap buy, pick a platform in the pay dialog, and read the
 * PayResultDialog and the server's record of the user. The WeChat and Alipay classes pay only
 * after payNext, so a test leaves a payment unpaid by not calling it. Every button tap is preceded
 * by clearing ThrottleUtil.lastActionTime, and each test starts from a freshly started server and
 * cleared pay classes.
 */
package cn.com.dranelix.lemonpet.business.vip;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.StandInAlipay;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.common.ThrottleUtil;
import app.pay.dialog.LoggedVipPayDialog;
import app.pay.dialog.VipPayDialog;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.business.home.HomeFragment;
import cn.com.dranelix.lemonpet.business.pay.dialog.BasePayDialog;
import cn.com.dranelix.lemonpet.business.pay.dialog.result.PayResultDialog;
import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import cn.com.dranelix.lemonpet.wxapi.WXPayEntryActivity;
import com.dranelix.appbase.activity.HomeActivity;
import server.StandInServer;

/**
 * The store reached from the fp home's Mine tab (its coin count): coin and VIP meals from the server, the
 * pay-method dialog with the server's platforms, the order, WeChat and Alipay (stand-ins that pay only when a test
 * lets them) and the pay result.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherCenterTest {

    /**
     * One day in seconds, because the server's vipExpireTime is compared in seconds.
     */
    private static final long DAY = 24L * 3600;

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void reseed() throws Exception {
        // Starting the server again before each test gives every test the same seeded user and no
        // orders left from an earlier test.
        StandInServer.start(0);
        // Cleared so that a payNext armed in one test cannot pay an order in the next.
        StandInAlipay.clear();
        StandInWXAPI.clear();
    }

    @After
    public void signOut() {
        // Leaves the next test signed out, whatever this one signed in.
        SessionManager.setAccount(null);
    }

    @Test
    public void aCoinMealIsPaidWithWeChatFromTheMineTab() throws Exception {
        HomeActivity home = openStore();
        CoinChangeFragment coins = page(home, CoinChangeFragment.class);
        assertTrue(coins.getView().isShown());
        // The meal list loads from the server asynchronously, so the test waits for both meals
        // before reading the total.
        await(() -> coins.adapter.getData().size() == 2);
        // The meal the server marks selected is picked.
        assertEquals("300 coins", coins.mTotalCoinTv.getText().toString());

        // Resets the throttle's last action time so that the tap is not dropped as coming too soon
        // after an earlier one.
        ThrottleUtil.lastActionTime = 0;
        coins.mBuyNowTv.performClick();
        // With a signed-in user the buy button opens the logged-in variant of the pay dialog,
        // which is the newest dialog shown.
        LoggedVipPayDialog pay = (LoggedVipPayDialog) ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("300 coins", pay.mOrderNameTv.getText().toString());
        assertEquals("28.00", pay.mPayPriceTv.getText().toString());
        // The server's platforms, WeChat preselected.
        await(() -> pay.adapter.getData().size() == 2 && pay.adapter.getSelectedPlatform() != null);
        assertEquals("WeChat Pay", pay.adapter.getSelectedPlatform().getPaymentName());

        // Arms WeChat to pay the next order; without this the order would stay unpaid, as the VIP
        // test shows for Alipay.
        StandInWXAPI.payNext();
        ThrottleUtil.lastActionTime = 0;
        pay.mBuyNowTv.performClick();
        PayResultDialog result = weChatAnswers();
        assertFalse(pay.isShowing());
        assertEquals("支付成功", result.mPayResultTv.getText().toString());
        // Pets to try next: those the user doesn't own, three of them.
        await(() -> result.adapter.getData().size() == 3);

        // The server's own record shows the order went through: the balance the server holds after
        // crediting the meal, and the first order marked paid with the WeChat type.
        JsonObject user = StandInServer.userState(1500);
        assertEquals(400, user.get("totalCoin").getAsInt());
        JsonObject order = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("300 coins", order.get("productName").getAsString());
        assertEquals("WECHATPAY", order.get("epayType").getAsString());
        assertEquals("paid", order.get("status").getAsString());
    }

    /** The VIP page (beside the coin page) orders a VIP meal with Alipay: unpaid it gives nothing; paid, VIP. */
    @Test
    public void aVipMealIsGivenOnlyWhenPaid() throws Exception {
        HomeActivity home = openStore();
        JoinVipFragment vip = page(home, JoinVipFragment.class);
        await(() -> vip.adapter.getData().size() == 2);
        // vip-365 is the meal the server marks selected, and the later expiry check relies on its
        // 365 days.
        assertEquals("vip-365", vip.selectedMeal.getPriceId());

        ThrottleUtil.lastActionTime = 0;
        vip.mBuyNowTv.performClick();
        VipPayDialog pay = (VipPayDialog) ShadowDialog.getLatestDialog();
        // No payNext is armed yet, so this first Alipay attempt leaves its order unpaid.
        chooseAlipay(pay);
        ThrottleUtil.lastActionTime = 0;
        pay.mBuyNowTv.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof PayResultDialog);
        PayResultDialog failed = (PayResultDialog) ShadowDialog.getLatestDialog();
        assertFalse(pay.isShowing());
        assertEquals("支付失败", failed.mPayResultTv.getText().toString());
        // The failed attempt still creates one order, kept as unpaid, and VIP stays 0.
        assertEquals(1, orders().size());
        assertEquals("unpaid", orders().get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, StandInServer.userState(1500).get("vip").getAsInt());
        // Dismissed so that the next result dialog can be told apart from this one.
        failed.dismiss();

        // Paid this time: the server gives a year of VIP.
        ThrottleUtil.lastActionTime = 0;
        vip.mBuyNowTv.performClick();
        BasePayDialog again = (BasePayDialog) ShadowDialog.getLatestDialog();
        chooseAlipay(again);
        StandInAlipay.payNext();
        ThrottleUtil.lastActionTime = 0;
        again.mBuyNowTv.performClick();
        // The latest dialog could still be the failed result until the new one appears, hence the
        // identity check.
        await(() -> ShadowDialog.getLatestDialog() instanceof PayResultDialog
                && ShadowDialog.getLatestDialog() != failed);
        PayResultDialog paid = (PayResultDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付成功", paid.mPayResultTv.getText().toString());
        await(() -> StandInServer.userState(1500).get("vip").getAsInt() == 1);
        long expiry = StandInServer.userState(1500).get("vipExpireTime").getAsLong();
        // Expiry should be about now plus 365 × 86,400 = 31,536,000 seconds; up to 600 seconds of
        // drift between the server's clock and this one are allowed.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 + 365 * DAY - expiry) < 600);
        // The two attempts are two orders: the first stays unpaid and the second is paid.
        assertEquals("unpaid", orders().get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("paid", orders().get(1).getAsJsonObject().get("status").getAsString());
    }

    /** WeChat answers by starting the app's pay entry activity (started here as the system would): the result shown. */
    private static PayResultDialog weChatAnswers() throws InterruptedException {
        // A one-element array lets the lambda hand its find back to this method.
        Intent[] answer = new Intent[1];
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other
            // activities are skipped and polling continues until the pay entry activity appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && WXPayEntryActivity.class.getName().equals(next.getComponent().getClassName())) {
                answer[0] = next;
            }
            return answer[0] != null;
        });
        // setup runs the activity through its lifecycle, which is where it reads WeChat's answer
        // and shows the result.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof PayResultDialog);
        return (PayResultDialog) ShadowDialog.getLatestDialog();
    }

    /** Signed in as the seeded user 1500, opens the fp home by the desktop pet's link, its Me tab, then its coins. */
    private static HomeActivity openStore() throws InterruptedException {
        SessionManager.setAccount(new Account(1500, "pay-rich", "Pia", ""));
        HomeActivity home = FMApplicationStartTest.launch(
                new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        // The fp home link opens HomeFragment on top; its pager's item 3 is the Me tab.
        HomeFragment fpHome = (HomeFragment) home.getTopFragment();
        MineTabTest.find(fpHome.getView(), "Me").performClick();
        await(() -> fpHome.pager.getCurrentItem() == 3);
        MineFragment mine = MineTabTest.visibleMine(home);
        // Tapping the coin count opens the store, which then becomes the top fragment.
        mine.getView().findViewById(R.id.coin_number).performClick();
        await(() -> home.getTopFragment() instanceof VoucherCenterFragment);
        return home;
    }

    /** The store's page of this type, once its view is made. */
    private static <T extends Fragment> T page(HomeActivity home, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        await(() -> {
            // The store's pages are the top fragment's children; the list is searched again on
            // every poll because pages are added asynchronously, and when several match the last
            // one found wins.
            for (Fragment page : home.getTopFragment().getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) {
                    found[0] = page;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Taps the Alipay row of the server's platforms (the second one). */
    private static void chooseAlipay(BasePayDialog pay) throws InterruptedException {
        // The row's view holder exists only once the RecyclerView has laid out, so the test waits
        // for it before clicking.
        await(() -> pay.adapter.getData().size() == 2 && pay.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Alipay", pay.adapter.getData().get(1).getPaymentName());
        pay.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> "ALIPAY".equals(pay.adapter.getSelectedPlatform().getPaymentType()));
    }

    private static JsonArray orders() {
        JsonObject user = StandInServer.userState(1500);
        // A user with no orders yet has no orders key; an empty array lets callers read size 0
        // without a null check.
        return user.has("orders") ? user.getAsJsonArray("orders") : new JsonArray();
    }
}
