/*
 * Checks that the desktop pet's overlay window detaches and reattaches as the screen changes: in
 * landscape, in portrait, with the screen off and after unlock, and again in landscape once the
 * "hide in landscape" preference is set to false. Setup reuses PetFloatServiceTest. Overlay
 * permission is granted, the app is launched, pet 101 is opened through openPet, and the lawn-left
 * notification is sent so that the window is attached. Orientation is fed straight to the
 * service's onConfigurationChanged, screen state is sent as system broadcasts, and the main looper
 * is drained after each change. The PetLayout's isAttachedToWindow is the result checked.
 */
package com.dranelix.lemonpet.petfree.petservice.float_;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.pet.desktop.DorneRenController;
import app.util.PrefsHelper;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.PetStatus;
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout;
import server.StandInServer;

/**
 * The desktop pets hide in landscape (unless Settings' switch says not) and while the screen is off, and come
 * back in portrait and on unlock.
 */
@RunWith(RobolectricTestRunner.class)
public class PetFloatServiceScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before the application is launched in the test.
        StandInServer.start(0);
    }

    @Test
    public void petsHideInLandscapeAndWhileTheScreenIsOff() throws Exception {
        // Grants overlay permission so the service can attach the pet's window at all.
        ShadowSettings.setCanDrawOverlays(true);
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatService service = PetFloatServiceTest.openPet(PetFloatServiceTest.pet("101"));
        // Pets are hidden while the lawn page shows; this notification says the lawn was left,
        // which attaches the pet's window.
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of("notification_lawn_page_to_pet_list"));
        shadowOf(Looper.getMainLooper()).idle();
        DorneRenController pet = PetFloatServiceTest.desktopPet("101");
        PetLayout window = pet.petView.getPetLayout();
        assertTrue(window.isAttachedToWindow());

        // Copies the service's current configuration so only the orientation differs. The same
        // object is then changed and passed again for portrait and for the final landscape step.
        Configuration turned = new Configuration(service.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isAttachedToWindow());
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        service.onConfigurationChanged(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isAttachedToWindow());

        // The screen-off broadcast goes through the application, so it reaches the service's
        // registered receiver; the window detaches.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isAttachedToWindow());
        // Screen-on alone is not what the test relies on: USER_PRESENT (unlock) is sent too.
        // idleFor(1 s) lets any delayed reshow run. The pet must then be attached and not in
        // PetStatus.HIDE.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(window.isAttachedToWindow());
        assertNotEquals(PetStatus.HIDE, pet.petView.getStatus());

        // Settings' "hide pets in landscape" switched off: the pets stay in landscape
        PrefsHelper.putBoolean(R.string.pref_open_pet_orientation_visitable, false);
        // With the preference false, the same landscape configuration now leaves the window
        // attached.
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        service.onConfigurationChanged(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isAttachedToWindow());
    }
}
