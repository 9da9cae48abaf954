/*
 * Exercises GpPetPreviewDialog once pets are open: switching between the opened pets in its list,
 * saving size, transparency and speed, closing a pet, and replacing the main pet at the limit. It
 * builds on GpPetPreviewDialogTest's helpers, with openPreview reaching the dialog from the list
 * and click pressing its buttons. Each request the dialog queues is replayed by runServiceAdd or
 * runService, which run PetFloatService on the next queued intent with the given action. Results
 * are checked in PetAttrManager, DorneRenManager and, when signed in, in the server's in-use list
 * through inUse. Before each test the server is started again and the sign-in state, overlay
 * permission and rewarded-ad open count are reset.
 */
package com.dranelix.lemonpet.gp.preview;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.click;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.inUse;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.openPreview;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.runServiceAdd;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.shown;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.ads.reward.RewardedAdHelper;
import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** In the preview dialog, switching between the opened pets, saving the settings, closing and replacing a pet. */
@RunWith(RobolectricTestRunner.class)
public class GpPetPreviewJobsTest {

    /** Before the application starts, so that it reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void freshServerSignedOut() throws Exception {
        // Starts the server again before every test, in addition to the class-level start that
        // precedes the first application launch.
        StandInServer.start(0);
        AccountModel.oauthEntity = null;
        SessionManager.INSTANCE.setAccount(null);
        ShadowSettings.setCanDrawOverlays(true);
        // Resets the static open counter so that each test's counted opens start from zero.
        RewardedAdHelper.openCount = 0;
    }

    /** With two pets open, the dialog lists both; tapping the other one shows that pet. */
    @Test
    public void theListSwitchesBetweenTheOpenedPets() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // Leaves two pets open, Lemon Cat (101) first and Plum Fox (105) second, and returns to
        // the list.
        openLemonCatAndPlumFox(home);

        View dialog = openPreview(home, 12);
        assertEquals("Lemon Cat", ((TextView) dialog.findViewById(R.id.mTvNickname)).getText().toString());
        RecyclerView pets = dialog.findViewById(R.id.mPetPreviewList);
        assertEquals(2, pets.getAdapter().getItemCount());
        // The second item is Plum Fox; clicking it switches both the nickname text and the
        // dialog's selected detail to pet 105.
        click(pets.getLayoutManager().findViewByPosition(1));
        assertEquals("Plum Fox", ((TextView) dialog.findViewById(R.id.mTvNickname)).getText().toString());
        assertEquals("105", ((GpPetPreviewDialog) shown(home)).getSelectedPetDetail().getId());
    }

    /** Save keeps size, alpha and speed: the desktop pet gets them and the dialog shows them when opened again. */
    @Test
    public void saveKeepsTheSettings() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        click(openPreview(home, 12).findViewById(R.id.mTvPetOpen));
        runServiceAdd();
        View dialog = reopen(home);
        ((SeekBar) dialog.findViewById(R.id.mSeekBarPetSize)).setProgress(40);
        ((SeekBar) dialog.findViewById(R.id.mSeekBarPetTransparency)).setProgress(100);
        click(dialog.findViewById(R.id.mTvPetSpeedSlow));
        click(dialog.findViewById(R.id.mTvPetSaveSetting));
        assertEquals(home.getString(R.string.pet_preview_modify_pet_success), GpTalnoLinPageTest.toastText());
        // Save only queues an update_pet request; the stored list holds the new values only after
        // the service has run on it.
        runService("update_pet");
        PetAttrBean saved = PetAttrManager.getPetAttrList().get(0);
        assertEquals(90, saved.getPetSize());
        assertEquals(155, saved.getPetAlpha());
        assertEquals(3, saved.getTimeType());

        // Save closes the dialog, so the test waits for it to go before opening it again.
        await(() -> shown(home) == null);
        dialog = reopen(home);
        assertEquals(40, ((SeekBar) dialog.findViewById(R.id.mSeekBarPetSize)).getProgress());
        assertEquals(100, ((SeekBar) dialog.findViewById(R.id.mSeekBarPetTransparency)).getProgress());
        // A selected speed button draws its text in white, which is how the reopened dialog shows
        // that slow is still chosen.
        assertEquals(Color.WHITE, ((TextView) dialog.findViewById(R.id.mTvPetSpeedSlow)).getCurrentTextColor());
    }

    /** Close takes the pet off the desktop and, signed in, off the server's list (POST /v5/talnolin/unused). */
    @Test
    public void closeTakesThePetOffTheDesktopAndTheServer() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("gpdetail-fb-closer");
        // Signed in, the open also reaches the server; waiting for one in-use entry makes sure the
        // close has something to remove there.
        click(openPreview(home, 12).findViewById(R.id.mTvPetOpen));
        runServiceAdd();
        await(() -> inUse().size() == 1);

        click(reopen(home).findViewById(R.id.mTvPetClose));
        // Close queues remove_pet; once the service has run it, no pet attributes remain and there
        // is no main pet id.
        runService("remove_pet");
        assertFalse(PetAttrManager.INSTANCE.hasPetAttrs());
        assertNull(DorneRenManager.INSTANCE.getMainPetId());
        // The server-side removal is asynchronous, so the test polls until the in-use list is
        // empty.
        await(() -> inUse().size() == 0);
        assertNull(shown(home));
    }

    /** At the limit, replace closes the main desktop pet and opens the previewed one, here and on the server. */
    @Test
    public void replaceSwapsTheMainPetForThePreviewedOne() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("gpdetail-fb-replacer");
        openLemonCatAndPlumFox(home);
        // The first pet opened, Lemon Cat, is the main pet, so it is the one that replace will
        // close.
        assertEquals("101", DorneRenManager.INSTANCE.getMainPetId());

        // Replace queues remove_pet for the main pet and then add_pet for Mint Dog, and the
        // service is run on them in that order.
        click(openPreview(home, 17).findViewById(R.id.mTvPetReplaceCurrent)); // Mint Dog
        runService("remove_pet");
        runService("add_pet");
        // Locally the new pet 102 is listed before 105, while the server appends it after 105, as
        // the final assertion checks.
        await(() -> ids(PetAttrManager.getPetAttrList()).equals(List.of("102", "105")));
        // The check for the quoted text "101" makes sure the closed pet's id no longer appears
        // anywhere in the list's JSON.
        await(() -> inUse().size() == 2 && !inUse().toString().contains("\"101\""));
        List<String> onServer = new ArrayList<>();
        for (JsonElement pet : inUse()) {
            onServer.add(pet.getAsJsonObject().get("petId").getAsString());
        }
        assertEquals(List.of("105", "102"), onServer);
    }

    /** Opens Lemon Cat, then Plum Fox with the dialog's "open another", and returns to the list. */
    static void openLemonCatAndPlumFox(HomeActivity home) {
        click(openPreview(home, 12).findViewById(R.id.mTvPetOpen));
        runServiceAdd();
        home.onBackPressed();
        idle();
        View second = openPreview(home, 14);
        // With one pet already open, the dialog offers "open another", so the test asserts that it
        // is visible before clicking it.
        assertTrue(second.findViewById(R.id.mTvPetOpenMulti).isShown());
        click(second.findViewById(R.id.mTvPetOpenMulti));
        runServiceAdd();
        // The second add is stored asynchronously, so the test waits for two entries before going
        // back to the list.
        await(() -> PetAttrManager.getPetAttrList().size() == 2);
        home.onBackPressed();
        idle();
    }

    /** Taps the detail page's open button again and returns the preview dialog's view. */
    static View reopen(HomeActivity home) {
        // Expects the detail page to still be the top fragment with its action bar filled, so it
        // presses the bar's last child, the open button, without waiting on the child count.
        ViewGroup bar = home.getTopFragment().getView().findViewById(R.id.mContainerOfActionButtons);
        click(bar.getChildAt(bar.getChildCount() - 1));
        await(() -> shown(home) != null && shown(home).getView() != null);
        return shown(home).getView();
    }

    /** Runs the desktop-pet service on the next request with this action that the dialog sent. */
    static void runService(String action) {
        // Skips queued start requests until one has this action, consuming the skipped ones; once
        // the queue is empty getAction is called on null and throws.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!action.equals(next.getAction())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(PetFloatService.class, next).create().startCommand(0, 1);
        idle();
    }

    /**
     * Collects the pet ids in list order, so a comparison checks order as well as content.
     */
    private static List<String> ids(List<PetAttrBean> attrs) {
        List<String> ids = new ArrayList<>();
        for (PetAttrBean attr : attrs) {
            ids.add(attr.getPetId());
        }
        return ids;
    }
}
