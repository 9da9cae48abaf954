/*
 * Exercises PetPaymentDialog, PaymentDialog and SubscriptMemberDialog against StandInServer and
 * StandInAlipay. The server starts before the class and again before each test, with StandInAlipay
 * cleared; each test signs in through start or orderTheYearByAlipay, and the session is cleared
 * after. Outcomes are read in two places: the OrderResult objects that listener gathers from
 * ORDER_RESULT notifications, and the server's per-user state from StandInServer.userState.
 * Helpers find a dialog by its class-name tag once its view exists, read texts, and click after
 * resetting ViewUtilsKt.lastClickTime. Both start and orderTheYearByAlipay call listen after
 * launching.
 */
package com.dranelix.lemonpet.petfree.widget.dialog;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.StandInAlipay;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.bean.list.ViewUtilsKt;
import app.core.manager.Framework;
import app.core.manager.NotificationListener;
import app.router.RouterConfig;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.SignInTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.lemon.bean.OrderResult;
import com.dranelix.lemonpet.petfree.R;
import server.StandInServer;

/**
 * The free flavour's payment dialogs and PaymentViewModel: a pet bought with coins on the server (a short
 * balance refused), and the VIP plans from the server ordered with Alipay (a stand-in that pays only when a test lets
 * it). Nothing in the app opens the pet's payment dialog (the detail page's buy entry does nothing), so it is opened
 * as a page's controller would open it, with the pet.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogsTest {

    /**
     * One entry per ORDER_RESULT notification, in arrival order. Tests wait for size 1 and then
     * read index 0.
     */
    private final List<OrderResult> results = new ArrayList<>();
    /** Held here: the app's notification centre keeps its listeners weakly. */
    private final NotificationListener listener = notification -> results.add(notification.data.getParcelable("ORDER_RESULT"));

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void reseed() throws Exception {
        // Restarted and Alipay cleared before each test, so user balances, orders and the pay-next
        // switch do not carry over between tests.
        StandInServer.start(0);
        StandInAlipay.clear();
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    @Test
    public void aPetIsBoughtWithCoins() throws Exception {
        // User 1500 with token "pay-rich" is the buyer with enough coins; 1501 with "pay-poor" is
        // the short-balance case.
        HomeActivity home = start(1500, "pay-rich");
        openPetPayment();
        PetPaymentDialog pet = dialog(home, PetPaymentDialog.class);
        assertEquals("Berry Bunny", text(pet, R.id.mPetName));

        click(pet, R.id.mNavigateToVoucherCenterAtTabLemonCoin);
        PaymentDialog payment = dialog(home, PaymentDialog.class);
        // The payment dialog shows the pet's discountCoin of 30 from openPetPayment as its price.
        assertEquals("30", text(payment, R.id.mPrice));
        click(payment, R.id.mRequirePayment);

        await(() -> results.size() == 1);
        assertTrue(results.get(0).payed);
        JsonObject user = StandInServer.userState(1500);
        // After the 30-coin purchase the balance is 70. The pet id is matched with its quotes in
        // the JSON text so that, for example, "1030" would not match.
        assertEquals(70, user.get("totalCoin").getAsInt());
        assertTrue(user.getAsJsonArray("ownedPets").toString().contains("\"103\""));
        JsonObject order = user.getAsJsonArray("orders").get(0).getAsJsonObject();
        // The order is recorded as a COIN payment with status "paid".
        assertEquals("COIN", order.get("epayType").getAsString());
        assertEquals("paid", order.get("status").getAsString());
    }

    @Test
    public void aShortBalanceIsRefused() throws Exception {
        HomeActivity home = start(1501, "pay-poor");
        openPetPayment();
        click(dialog(home, PetPaymentDialog.class), R.id.mNavigateToVoucherCenterAtTabLemonCoin);
        click(dialog(home, PaymentDialog.class), R.id.mRequirePayment);

        // A refused payment shows the server's message and posts no ORDER_RESULT.
        await(() -> "not enough coins".equals(toastText()));
        assertTrue(results.isEmpty());
        JsonObject user = StandInServer.userState(1501);
        // The balance of 10 is below the price of 30 and stays unchanged. The has() checks let a
        // missing array count as empty.
        assertEquals(10, user.get("totalCoin").getAsInt());
        assertFalse(user.has("ownedPets") && user.getAsJsonArray("ownedPets").size() > 0);
        assertFalse(user.has("orders") && user.getAsJsonArray("orders").size() > 0);
    }

    /** The plans dialog opened by an app link: the server's VIP plans, the last one picked; unpaid by Alipay. */
    @Test
    public void vipPlansAreOrderedButNotPaidWithoutAlipay() throws Exception {
        // StandInAlipay is not told to pay here, so the Alipay step fails: the result is not paid
        // and the failure toast shows.
        orderTheYearByAlipay();
        assertFalse(results.get(0).payed);
        assertEquals("支付失败", toastText());
        JsonArray orders = StandInServer.userState(1500).getAsJsonArray("orders");
        assertEquals(1, orders.size());
        // The order is still created on the server, but as "unpaid", and vip stays 0.
        assertEquals("VIP one year", orders.get(0).getAsJsonObject().get("productName").getAsString());
        assertEquals("unpaid", orders.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(0, StandInServer.userState(1500).get("vip").getAsInt());
    }

    /** Paid by Alipay: the server's very next answer, the profile's, has the VIP. */
    @Test
    public void aVipPlanPaidByAlipayShowsAtOnce() throws Exception {
        // Lets the next Alipay payment succeed. The profile request right after the result must
        // already report vip 1.
        StandInAlipay.payNext();
        orderTheYearByAlipay();
        assertTrue(results.get(0).payed);
        assertTrue(SignInTest.serverGet("/v5/user/detail-info?token=pay-rich").contains("\"vip\":1"));
    }

    /** Opens the plans dialog by an app link and orders the picked plan by Alipay. */
    private void orderTheYearByAlipay() throws Exception {
        // Signs in before the launch. The link is launched only once RouterConfig.host equals the
        // host the link uses.
        SessionManager.setAccount(new Account(1500, "pay-rich", "Pia", ""));
        await(() -> "m.app.example".equals(RouterConfig.host));
        HomeActivity shown = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "petappgppet://m.app.example/share?pullUpFrom=test&pageType="
                        + SubscriptMemberDialog.class.getName())));
        // Registered after the launch, as start does too, so the listener sees the order's result.
        listen();
        SubscriptMemberDialog plans = dialog(shown, SubscriptMemberDialog.class);
        RecyclerView list = plans.getView().findViewById(R.id.plans);
        // The server's two VIP plans must be listed before subscribing; the picked plan is
        // ordered.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        click(plans, R.id.subscript);
        PaymentDialog payment = dialog(shown, PaymentDialog.class);
        assertEquals("VIP one year", text(payment, R.id.mPaymentDescription));
        // The picked plan is "VIP one year" at 128.00.
        assertEquals("128.00", text(payment, R.id.mPrice));
        ((RadioButton) payment.getView().findViewById(R.id.mPayByAlipay)).setChecked(true);
        click(payment, R.id.mRequirePayment);

        // Returns once one result has arrived, paid or not; callers check which.
        await(() -> results.size() == 1);
    }

    private HomeActivity start(long id, String token) {
        // Sets the session before launching HomeActivity, so the app starts signed in, then
        // registers the listener.
        SessionManager.setAccount(new Account(id, token, "Pia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        listen();
        return home;
    }

    /** Keeps each ORDER_RESULT that the payments post (the pet detail page listens for it). */
    private void listen() {
        // Uses the listener field rather than a new lambda, so the registration lives as long as
        // this test instance.
        Framework.getInstance().getEnvironment().register("ORDER_RESULT", listener);
    }

    /** Opens the pet's payment dialog for the seeded Berry Bunny (30 coins). */
    private static void openPetPayment() {
        // Builds the seeded Berry Bunny (id 103, group g103, 30 coins) and passes it under the
        // "pet" key to navigateTo with the dialog's class name.
        Pet pet = new Gson().fromJson(
                "{\"id\": \"103\", \"petGroupId\": \"g103\", \"name\": \"Berry Bunny\", \"discountCoin\": 30}", Pet.class);
        Bundle data = new Bundle();
        data.putParcelable("pet", pet);
        Framework.getInstance().getEnvironment().navigateTo(PetPaymentDialog.class.getName(), data);
    }

    /**
     * The dialog's tag is its class name. The wait requires both the fragment and its view, and
     * only then is it cast.
     */
    private static <T extends Fragment> T dialog(HomeActivity home, Class<T> type) throws InterruptedException {
        await(() -> type.isInstance(home.getSupportFragmentManager().findFragmentByTag(type.getName()))
                && home.getSupportFragmentManager().findFragmentByTag(type.getName()).getView() != null);
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    private static String text(Fragment dialog, int id) {
        // Throws a ClassCastException if the id is not a TextView and a NullPointerException if
        // the view is absent.
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    private static void click(Fragment dialog, int id) throws InterruptedException {
        // Resets the app's shared last-click time to 0 before each click, so clicks made in quick
        // succession are not judged against the previous one.
        ViewUtilsKt.lastClickTime = 0L;
        dialog.getView().findViewById(id).performClick();
        await(() -> true);
    }
}
