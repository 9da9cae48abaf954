package com.dranelix.lemonpet.gp.home.fragment.gpshimejilist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.auth.account.AccountModel;
import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.home.holder.HomeListAdapter;
import app.home.list.item.ListItem;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.LoginDialogFragment;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import com.dranelix.lemonpet.gp.home.dialog.OpenMultiShimejisDialog;
import com.dranelix.lemonpet.gp.home.fragment.shimejiclassification.GpTordaraClassificationListFragment;
import com.dranelix.lemonpet.petfree.R;
import server.StandInServer;

/** The pet-list tab of the GP home, reached by pulling up from the lawn, loaded from GET /v5/pet/home. */
@RunWith(RobolectricTestRunner.class)
public class GpTalnoLinPageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /** Statics outlive an application here: each test starts signed out. */
    @Before
    public void signedOut() {
        AccountModel.oauthEntity = null;
        SessionManager.INSTANCE.setAccount(null);
    }

    @Test
    public void listShowsTheHomeSectionsAndAPetOpensItsDetail() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RecyclerView list = openList(home);
        // my slots, divider; banner; New (1x3 grid); Popular (1x2 with more); VIP; recommend and category modules
        assertEquals(Arrays.asList(404, 404, 404, 404, 404, 404, 404, 404, 201, 200, 403, 200, 401, 401, 401, 201,
                200, 400, 400, 400, 400, 201, 200, 401, 200, 300, 200, 300), types(list));
        assertTrue(home.findViewById(R.id.mTvLogin).isShown());

        list.getLayoutManager().findViewByPosition(types(list).indexOf(401)).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        assertEquals("g101", ((GpPetDetailFragment) home.getTopFragment()).getBundleArguments().getString("groupId"));
    }

    /**
     * The top bar shows a signed-in user's coins and hearts (Mia: 100 coins, 5 hearts); a locked slot offers VIP to a
     * user who is not one; a free empty slot asks for a pet.
     */
    @Test
    public void lockedSlotOffersVipAndAFreeEmptySlotAsksForAPet() {
        SessionManager.INSTANCE.setAccount(new Account(1, "token-mia", "Mia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RecyclerView list = openList(home);
        android.widget.TextView hearts = home.findViewById(R.id.mTvMyHearts);
        await(() -> "5".contentEquals(hearts.getText()));
        assertEquals("5", hearts.getText().toString());
        assertEquals("100", ((android.widget.TextView) home.findViewById(R.id.mTvCoin)).getText().toString());
        assertFalse(home.findViewById(R.id.mTvLogin).isShown());
        list.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        assertEquals(home.getString(R.string.tordara_list_add_pet_tip), toastText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof OpenMultiShimejisDialog);

        list.getLayoutManager().findViewByPosition(2).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenMultiShimejisDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A banner link goes through PageRouter; one that says login=true asks a signed-out user to sign in. */
    @Test
    public void bannerLinksOpenTheirPageOrAskToSignIn() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RecyclerView list = openList(home);
        list.getLayoutManager().findViewByPosition(types(list).indexOf(403)).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof GpTordaraClassificationListFragment);
        home.onBackPressed();
        idle();

        // the recommend module's entry links to the shop with login=true
        RecyclerView module = (RecyclerView) ((android.view.ViewGroup) list.getLayoutManager()
                .findViewByPosition(types(list).indexOf(300))).findViewById(R.id.rv);
        module.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof LoginDialogFragment
                || home.getSupportFragmentManager().findFragmentByTag(LoginDialogFragment.class.getName()) != null);
    }

    /** Without a network the retry view shows; once it is back, retry loads the list. */
    @Test
    public void withoutNetworkTheRetryViewShowsAndRetryLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        app.util.net.NetworkUtil.activeNetwork = null; // kept by an earlier test's application
        shadowOf(network).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.mIvPullUp).performClick();
        idle();
        assertTrue(home.findViewById(R.id.mRefreshView).isShown());

        shadowOf(network).setConnectionStatus(android.net.NetworkInfo.State.CONNECTED);
        home.findViewById(R.id.mTvRefresh).performClick();
        RecyclerView list = home.findViewById(R.id.mDataSets);
        await(() -> list.getAdapter().getItemCount() > 10);
        assertFalse(home.findViewById(R.id.mRefreshView).isShown());
        assertTrue(types(list).contains(403));
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.toast_text_tv)).getText().toString();
    }

    static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (ListItem item : ((HomeListAdapter) list.getAdapter()).getData()) {
            types.add(item.getItemType());
        }
        return types;
    }

    /** Pulls the lawn up to the list tab and waits for the list to load. */
    public static RecyclerView openList(HomeActivity home) {
        try {
            Thread.sleep(350); // setClickListener drops a click within 300 ms of the last one
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        home.findViewById(R.id.mIvPullUp).performClick();
        idle();
        RecyclerView list = home.findViewById(R.id.mDataSets);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 10);
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
