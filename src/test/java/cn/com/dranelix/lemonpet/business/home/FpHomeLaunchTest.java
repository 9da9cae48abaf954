/*
 * Launches the free flavour's home through the desktop pet's link with user 900 signed in and
 * checks three launch-time effects. The rate dialog does not show while its flag is off.
 * Notifications turned off send the user to this app's notification settings. Pet tips the home
 * fetches reach a desktop pet opened afterwards. ReseededServerTest reseeds StandInServer per
 * test, and each launch goes through FMApplicationStartTest.launch, which resets statics an
 * earlier application left behind.
 */
package cn.com.dranelix.lemonpet.business.home;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.auth.session.Account;
import app.auth.session.SessionManager;
import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.hatchdialog.HatchSuccessDialog;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** What the free flavour's home does at its launch: the rate dialog's gate, the notification settings, the pets' tips. */
@RunWith(RobolectricTestRunner.class)
public class FpHomeLaunchTest extends ReseededServerTest {

    /** From the second launch on, unrated, the rate dialog waits on its feature flag (off): the day's egg shows instead. */
    @Test
    public void laterLaunchLeavesTheRateDialogToItsFlagAndHatchesTheEgg() throws Exception {
        // A stored launch count of 3 makes this a later launch, the case where the rate dialog
        // would be considered.
        CommonDBCache.INSTANCE.put(R.string.db_app_launch_num, 3);
        HomeFragment fpHome = (HomeFragment) launchSignedIn().getTopFragment();
        await(() -> ShadowDialog.getLatestDialog() instanceof HatchSuccessDialog);
        // Waiting for the egg first gives the home its launch work; neither the fragment's flag
        // nor any dialog shown since says the rate dialog appeared.
        assertFalse(fpHome.rateMeShown);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof RateMeDialog);
        }
    }

    /** With the app's notifications off, the home sends the user to this app's notification settings. */
    @Test
    public void notificationsOffOpenTheAppsNotificationSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's notification manager now reports this app's notifications as disabled.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        launchSignedIn();
        // Started activities are drained one by one until the notification settings intent turns
        // up; if none does, the loop ends on null and the next assert fails.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (settings != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(settings);
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** The home fetches the pets' tips; a desktop pet opened then says them. */
    @Test
    public void petTipsFromTheHomeGoToTheDesktopPets() throws Exception {
        launchSignedIn();
        // The tips arrive asynchronously from the server, so the test waits for the manager to
        // hold them before reading the first line.
        await(() -> PetAttrManager.INSTANCE.getPetTips() != null);
        assertEquals("Tap me twice for my menu", PetAttrManager.INSTANCE.getPetTips().getTips().get(0));

        Pet pet = null;
        // Pet 103 is taken from the server's seeded pet list and deserialized as the app's Pet; it
        // stays null if the seed has no such id.
        for (JsonElement element : StandInServer.stateOf("pets").getAsJsonArray()) {
            if ("103".equals(element.getAsJsonObject().get("id").getAsString())) {
                pet = new Gson().fromJson(element, Pet.class);
            }
        }
        PetFloatServiceTest.openPet(pet);
        // The first attribute entry is the pet just opened, and its sugar tips carry a line from
        // the tips the home fetched.
        PetAttrBean opened = PetAttrManager.getPetAttrList().get(0);
        assertEquals("103", opened.getPetId());
        assertTrue(opened.getPetTipsBean().getSugar().contains("You are doing great today"));
    }

    private static HomeActivity launchSignedIn() {
        // Account 900 is the seeded user; the link must open the free home as the top fragment.
        SessionManager.setAccount(new Account(900, "tok-mine", "Mia", ""));
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(MineTabTest.FP_HOME_LINK)));
        assertTrue(home.getTopFragment() instanceof HomeFragment);
        return home;
    }
}
