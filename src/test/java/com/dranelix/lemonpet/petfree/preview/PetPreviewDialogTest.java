/*
 * Drives the free flavour's pet preview dialog from the pet detail page, reusing await and
 * toastText from GpTalnoLinPageTest and signIn, click, inUse and runServiceAdd from
 * GpPetPreviewDialogTest. StandInServer starts before the class, so the application reads its
 * address, and again before each test. Each test also clears AccountModel.oauthEntity and the
 * session and grants overlay permission. The test signs in and opens the detail for group g101
 * through IFreePetService, then opens the preview from the detail's settings button. It checks the
 * adopted nickname and the duration text, taps open, and expects the success toast, the server's
 * in-use entry and the service's added pet, each for pet 101.
 */
package com.dranelix.lemonpet.petfree.preview;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.click;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.inUse;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.runServiceAdd;
import static com.dranelix.lemonpet.gp.preview.GpPetPreviewDialogTest.signIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.core.axis.Axis;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.pet.api.free.IFreePetService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.detail.FreePetDetailFragment;
import server.StandInServer;

/**
 * The free flavour: its preview dialog (on the same base) shows the pet as the user adopted it, and opens it on
 * the server, then on the desktop.
 */
@RunWith(RobolectricTestRunner.class)
public class PetPreviewDialogTest {

    /** Before the application starts, so that it reads the server's address. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void freshServerSignedOut() throws Exception {
        // Started again before each test; the sign-in left by an earlier test is cleared from both
        // AccountModel.oauthEntity and SessionManager.
        StandInServer.start(0);
        AccountModel.oauthEntity = null;
        SessionManager.INSTANCE.setAccount(null);
        // The open step ends by putting the pet on the desktop, which needs overlay permission.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void openMarksThePetInUseThenPutsItOnTheDesktop() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        signIn("gpdetail-fb-free");
        Axis.Companion.getService(IFreePetService.class).launchFreePetFragmentName("g101");
        // The detail page counts as loaded only when it is on top and its name text is non-empty.
        await(() -> home.getTopFragment() instanceof FreePetDetailFragment
                && ((TextView) home.getTopFragment().getView().findViewById(R.id.mPetName)).getText().length() > 0);
        click(home.getTopFragment().getView().findViewById(R.id.mBtnOpenPetSetting));
        // Waits until the dialog is in the fragment manager and has created its view; preview
        // returns null until then.
        await(() -> preview(home) != null && preview(home).getView() != null);
        // the adopted info (POST /v5/talnolin/info): the name this user gave the pet
        TextView nickname = preview(home).getView().findViewById(R.id.mTvNickname);
        // The nickname is filled in after the adopted-info answer arrives, so it is polled rather
        // than read at once.
        await(() -> "Lemony".contentEquals(nickname.getText()));
        assertEquals("Lemony", nickname.getText().toString());
        // The duration line shows the not-adopted text from resources.
        assertEquals(home.getString(R.string.pet_preview_not_adopted),
                ((TextView) preview(home).getView().findViewById(R.id.mTvDuration)).getText().toString());

        click(preview(home).getView().findViewById(R.id.mTvPetOpen));
        String opened = home.getString(R.string.pet_preview_open_pet_success);
        // The success toast is shown once the server accepts the open; asserting right after the
        // wait keeps the failure message readable.
        await(() -> opened.equals(GpTalnoLinPageTest.toastText()));
        assertEquals(opened, GpTalnoLinPageTest.toastText());
        // The server's in-use list has pet 101 first, and the service's add request carries the
        // same id.
        assertEquals("101", inUse().get(0).getAsJsonObject().get("petId").getAsString());
        assertEquals("101", runServiceAdd().getPetId());
    }

    /**
     * Scans the support fragment manager for the dialog; null while it is not yet added, which the
     * polling waits above expect.
     */
    private static Fragment preview(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PetPreviewDialog) {
                return fragment;
            }
        }
        return null;
    }
}
