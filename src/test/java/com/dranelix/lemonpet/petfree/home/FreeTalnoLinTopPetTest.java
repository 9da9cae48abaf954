package com.dranelix.lemonpet.petfree.home;

import static com.dranelix.lemonpet.gp.home.top.LawnPetTest.find;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.itemAt;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.openByLink;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.serverGet;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.tap;
import static com.dranelix.lemonpet.petfree.home.FreeTalnoLinFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import app.pet.hometop.PetTopManager;
import app.pet.hometop.floatwindow.PetFloatView;
import cn.com.dranelix.lemonpet.R;
import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import com.dranelix.lemonpet.petfree.feed.shop.FeedShopFragment;
import com.dranelix.lemonpet.petfree.feed.status.FeedStatusDialog;
import com.dranelix.lemonpet.petfree.home.top.pet.menu.TopPetMenu;
import com.dranelix.lemonpet.petfree.home.view.AnimProgressBar;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;
import com.dranelix.lemonpet.petfree.preview.PetPreviewDialog;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** The pet the user adopted walks in the top area of the free-pet home; a tap opens its menu. */
@RunWith(RobolectricTestRunner.class)
public class FreeTalnoLinTopPetTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signIn() {
        // Ana adopted Berry Bunny (as "Bun") on another device: this one has no pets yet.
        SessionManager.setAccount(new Account(1400, "feedtop-ana", "Ana", ""));
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }

    @Test
    public void theAdoptedPetWalksOnTopAndItsMenuFeedsAndNamesIt() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        // the home asks for the pet's details and frames, then has the pet service open it
        runPetService("add_pet");
        ViewGroup top = home.getTopFragment().getView().findViewById(R.id.mTopPetMotionArea);
        waitFor(() -> find(top, PetFloatView.class) != null);
        assertEquals("103", PetAttrManager.getPetAttrList().get(0).getPetId());
        PetFloatView pet = find(top, PetFloatView.class);
        assertTrue(pet.isShown());
        // it plays its actions with the frames of its resource zip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView frame = find(pet.getMPetLayout(), ImageView.class);
        assertNotNull(((BitmapDrawable) frame.getDrawable()).getBitmap());

        // a tap opens its menu; feeding opens the pet's status
        press(pet);
        TopPetMenu menu = find(top, TopPetMenu.class);
        assertNotNull(menu);
        assertTrue(menu.isShown());
        View feed = menu.findViewById(R.id.mIvSecondRight).getVisibility() == View.VISIBLE
                ? menu.findViewById(R.id.mIvSecondRight) : menu.findViewById(R.id.mIvSecondLeft);
        tap(feed);
        FeedStatusDialog status = (FeedStatusDialog) home.getSupportFragmentManager()
                .findFragmentByTag(FeedStatusDialog.class.getName());
        // its fullness bar: Bun is full for 2 of the dictionary's 24 hours (hungry_max_minute)
        RecyclerView rows = status.getView().findViewById(R.id.mRvStatus);
        AnimProgressBar fullness = itemAt(rows, 0).findViewById(R.id.mProgressBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(8, fullness.getProgress());

        // the nickname item names it; the server keeps the name
        press(pet);
        tap(menu.findViewById(R.id.mIvNickname));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bun", ((EditText) dialog.findViewById(R.id.mEditText)).getText().toString());
        ((EditText) dialog.findViewById(R.id.mEditText)).setText("Bunny");
        tap(dialog.findViewById(R.id.mTvConfirm));
        waitFor(() -> "Bunny".equals(serverGet("v3/startup/info?token=feedtop-ana").getAsJsonObject()
                .getAsJsonArray("petInfoList").get(0).getAsJsonObject().get("petNickname").getAsString()));
    }

    /** The adopted pet's status: the top's compact view opens its bars; a bar opens the shop for what it needs. */
    @Test
    public void theStatusViewOpensThePetsBarsAndABarTheShop() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        runPetService("add_pet");
        View compact = home.findViewById(R.id.mTopStatusView);
        waitFor(compact::isShown);
        tap(compact);
        View layer = home.findViewById(R.id.mTopPetStatusDialog);
        assertTrue(layer.isShown());
        // Bun is full and clean for 2 hours: of the dictionary's 24 and 48
        RecyclerView rows = layer.findViewById(R.id.mRvTopPetStatus);
        View bun = itemAt(rows, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(8, ((AnimProgressBar) bun.findViewById(R.id.mProgressBarFood)).getProgress());
        assertEquals(4, ((AnimProgressBar) bun.findViewById(R.id.mProgressBarClean)).getProgress());

        // she is not hungry: the shop opens on the cleaning goods
        tap(bun);
        assertTrue(home.getTopFragment() instanceof FeedShopFragment);
        assertEquals("free_clean", home.getTopFragment().getFragmentData().getString("extra_goods_type"));
        assertTrue(compact.isShown());
    }

    /** A pet that replaces the adopted one from its preview walks on top in the old one's place. */
    @Test
    public void aPetThatReplacesTheAdoptedOneWalksOnTopInItsPlace() throws Exception {
        HomeActivity home = openByLink(FreeTalnoLinFragment.class.getName());
        runPetService("add_pet");
        ViewGroup top = home.getTopFragment().getView().findViewById(R.id.mTopPetMotionArea);
        waitFor(() -> find(top, PetFloatView.class) != null);

        // Lemon Cat's detail page, its preview, "replace the current pet"
        Axis.Companion.getService(IFreePetService.class).launchFreePetFragmentName("g101");
        waitFor(() -> home.getTopFragment() instanceof FreePetDetailFragment
                && ((TextView) home.getTopFragment().getView().findViewById(R.id.mPetName)).getText().length() > 0);
        tap(home.getTopFragment().getView().findViewById(R.id.mBtnOpenPetSetting));
        Fragment[] preview = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                preview[0] = fragment instanceof PetPreviewDialog && fragment.getView() != null ? fragment : preview[0];
            }
            return preview[0] != null;
        });
        tap(preview[0].getView().findViewById(R.id.mTvPetReplaceCurrent));
        // the server closes Bun and opens Lemon Cat; the pet service follows
        runPetService("remove_pet");
        runPetService("add_pet");
        waitFor(() -> PetTopManager.pets.size() == 1 && "101".equals(PetTopManager.pets.get(0).getPetId()));
        assertTrue(find(top, PetFloatView.class).isShown());
    }

    /** Runs the pet service with the next request of this action that the app sent it, as the system would. */
    static void runPetService(String action) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            if (next[0] != null) {
                return true;
            }
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            while (intent != null && !action.equals(intent.getAction())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            }
            next[0] = intent;
            return intent != null;
        });
        Robolectric.buildService(PetFloatService.class, next[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(PetFloatView pet) {
        long now = SystemClock.uptimeMillis();
        View body = pet.getMPetLayout();
        body.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
