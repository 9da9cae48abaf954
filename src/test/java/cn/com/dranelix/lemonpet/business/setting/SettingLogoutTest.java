package cn.com.dranelix.lemonpet.business.setting;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.SessionManager;
import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.home.HomeFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineFragment;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import server.StandInServer;

/** Logging out from the settings page: the desktop pets are put away, the account signs out, the page closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingLogoutTest extends ReseededServerTest {

    @Test
    public void logoutHidesTheDesktopPetsAndSignsOut() throws Exception {
        // openMineTab signs in as user 900, so a logout has an account to end.
        HomeActivity home = MineTabTest.openMineTab();
        Pet pet = null;
        // Pet 103 is picked by its id from the server's seeded pets and parsed into the app's Pet
        // bean.
        for (JsonElement element : StandInServer.stateOf("pets").getAsJsonArray()) {
            if ("103".equals(element.getAsJsonObject().get("id").getAsString())) {
                pet = new Gson().fromJson(element, Pet.class);
            }
        }
        // Pet 103 goes out on the desktop first, so the logout has a shown pet to put away.
        PetFloatServiceTest.openPet(pet);
        MineFragment mine = MineTabTest.visibleMine(home);
        mine.getView().findViewById(R.id.layout_settings).performClick();
        await(() -> home.getTopFragment() instanceof SettingFragment);

        ((SettingFragment) home.getTopFragment()).mLogoutLl.performClick();
        // The settings page has closed once the home fragment is on top again.
        await(() -> home.getTopFragment() instanceof HomeFragment);
        assertFalse(SessionManager.isLoggedIn());
        // toastText reads the text from the app's reused toast view.
        assertEquals(home.getString(R.string.setting_logout_success_tips), toastText());
        // Started services are drained in order, skipping the others, until one with the
        // "hide_pet" action appears; null means the queue ran out.
        Intent hide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (hide != null && !"hide_pet".equals(hide.getAction())) {
            hide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(hide);
        // The hide request names the pet it puts away by its id.
        assertEquals("103", hide.getStringExtra("key_pet_id"));
    }
}
