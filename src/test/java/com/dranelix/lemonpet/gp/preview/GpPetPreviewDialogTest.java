/*
 * Drives the detail page's open action into GpPetPreviewDialog and provides the static helpers the
 * other preview tests import. openPreview goes from the list to a pet's detail page and presses
 * the last action button, and click presses a dialog button with a pause before and an idle after.
 * Robolectric only queues started services, so runServiceAdd takes the queued add_pet intent and
 * runs PetFloatService on it by hand. inUse reads the server's in-use list over HTTP with the
 * session token. Before each test the sign-in state is cleared and overlay permission is granted.
 */
package com.dranelix.lemonpet.gp.preview;

import static com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest.pause;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/**
 * The detail's "open" downloads the pet's resources and shows the preview dialog; its open puts the pet on the
 * desktop through PetFloatService and, signed in, in the server's list of pets in use.
 */
@RunWith(RobolectricTestRunner.class)
public class GpPetPreviewDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the server is up when the application
        // launches.
        StandInServer.start(0);
    }

    @Before
    public void signedOutWithOverlayPermission() {
        // Clears both static sign-in holders so each test starts signed out; a test that needs an
        // account signs in itself.
        AccountModel.oauthEntity = null;
        SessionManager.INSTANCE.setAccount(null);
        // Reports the draw-overlays permission as granted to the app under test.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void openFromTheDetailPutsThePetOnTheDesktopAndOnTheServer() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("fb-gp-opener");
        View dialog = openPreview(home, 12); // Lemon Cat, g101
        assertTrue(dialog.findViewById(R.id.mTvPetOpen).isShown());
        ((SeekBar) dialog.findViewById(R.id.mSeekBarPetSize)).setProgress(30);
        click(dialog.findViewById(R.id.mTvPetSpeedFast));
        click(dialog.findViewById(R.id.mTvPetOpen));

        // The dialog only queues a start-service request; the pet reaches the desktop once
        // runServiceAdd runs the service on it.
        PetAttrBean opened = runServiceAdd();
        assertEquals("101", opened.getPetId());
        assertEquals(80, opened.getPetSize());
        assertEquals(1, opened.getTimeType());
        assertEquals(home.getString(R.string.pet_preview_open_pet_success), GpTalnoLinPageTest.toastText());
        // The server is updated asynchronously, so the test polls until the in-use list holds
        // exactly one entry.
        await(() -> inUse().size() == 1);
        assertEquals("101", inUse().get(0).getAsJsonObject().get("petId").getAsString());
    }

    /** Two pets are a non-VIP's limit: a third pet's preview offers to replace one instead of opening it. */
    @Test
    public void aNonVipAtTwoPetsIsOfferedToReplace() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // Signed out, this opens Lemon Cat; back and idle return to the list before the next pet
        // is opened.
        click(openPreview(home, 12).findViewById(R.id.mTvPetOpen));
        runServiceAdd();
        home.onBackPressed();
        idle();
        click(openPreview(home, 14).findViewById(R.id.mTvPetOpen)); // Plum Fox, g105
        runServiceAdd();
        // The stored list reaches two entries asynchronously, so the test waits for it before the
        // third preview.
        await(() -> PetAttrManager.getPetAttrList().size() == 2);
        home.onBackPressed();
        idle();

        View dialog = openPreview(home, 17); // Mint Dog, g102
        // With two pets stored, the third preview shows only the replace row and hides open, and
        // its tip is formatted with the limit 2.
        assertTrue(dialog.findViewById(R.id.mLLPetOnlyReplace).isShown());
        assertFalse(dialog.findViewById(R.id.mTvPetOpen).isShown());
        assertEquals(home.getString(R.string.pet_preview_dialog_max_number, 2),
                ((TextView) dialog.findViewById(R.id.mTvCloseTip)).getText().toString());
    }

    public static void signIn(String facebookToken) {
        AccountModel.INSTANCE.loginByThird(ELoginType.FACEBOOK, facebookToken, "Tester", "", "{}", null);
        await(() -> SessionManager.INSTANCE.isLoggedIn());
    }

    /** A click after a pause: setClickListener drops a click within 300 ms of the last one. */
    public static void click(View view) {
        // Idles after the click so posted work, such as showing a dialog, has run before the
        // caller inspects views.
        pause();
        view.performClick();
        idle();
    }

    /** From the list, opens the pet at the position, taps its detail's open and returns the preview dialog's view. */
    public static View openPreview(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.mDataSets);
        // The list is reused only when it exists, has an adapter and is visible; otherwise
        // GpTalnoLinPageTest.openList opens it.
        if (list == null || list.getAdapter() == null || !list.isShown()) {
            list = GpTalnoLinPageTest.openList(home);
        }
        // findViewByPosition returns null for an item that is not laid out, so the position must
        // be on screen or this call throws.
        list.getLayoutManager().findViewByPosition(position).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        ViewGroup bar = home.getTopFragment().getView().findViewById(R.id.mContainerOfActionButtons);
        await(() -> bar.getChildCount() > 0);
        // The open button is the last child of the action-button bar, which fills asynchronously,
        // hence the wait on its child count first.
        click(bar.getChildAt(bar.getChildCount() - 1));
        // Waits for both the dialog fragment and its view, because the fragment can be in the
        // manager before its view is created.
        await(() -> shown(home) != null && shown(home).getView() != null);
        return shown(home).getView();
    }

    public static Fragment shown(HomeActivity home) {
        // Returns the first GpPetPreviewDialog among the activity's fragments, or null; callers
        // use it both to get the dialog's view and to check that the dialog has closed.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GpPetPreviewDialog) {
                return fragment;
            }
        }
        return null;
    }

    /** Runs the desktop-pet service on the add request the dialog sent and returns the pet it was given. */
    public static PetAttrBean runServiceAdd() {
        // Skips queued start requests until one has the add_pet action; each skipped intent is
        // consumed, and once the queue is empty getAction is called on null and throws.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!"add_pet".equals(add.getAction())) {
            add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // create followed by startCommand with flags 0 and start id 1 makes the service handle the
        // intent as a started service would.
        Robolectric.buildService(PetFloatService.class, add).create().startCommand(0, 1);
        idle();
        // The pet is read back from the intent's key_attr extra, the value the dialog sent, not
        // from the service.
        return add.getParcelableExtra("key_attr");
    }

    public static JsonArray inUse() {
        // Sends a GET to the base URL plus v5/talnolin/inused with the session token and returns
        // the data array of the JSON reply; an IOException becomes an AssertionError, so the test
        // fails without a throws clause.
        try (InputStream in = new URL(app.net.ApiHelper.getBaseUrl() + "v5/talnolin/inused?token=" + SessionManager.INSTANCE.getToken())
                .openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
