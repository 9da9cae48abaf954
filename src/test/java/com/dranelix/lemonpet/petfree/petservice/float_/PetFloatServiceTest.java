/*
 * Tests the service that puts opened pets on the screen as overlay windows, and provides the
 * helpers that PetFloatServiceScreenTest reuses. openPet takes the preview dialog's path. It
 * downloads the pet's resource through PetAttrManager and builds a PetAttrBean with fixed size,
 * alpha and time type. It then calls PetFloatService.Companion.addPet, starts the service from the
 * captured "add_pet" intent, and waits until that pet heads PetAttrManager's list. pet reads a
 * server pet through StandInServer's private findPet, and desktopPet searches DorneRenManager's
 * private static pets list, both by reflection, so renaming those members breaks every test here.
 */
package com.dranelix.lemonpet.petfree.petservice.float_;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.launch.LauncherActivity;
import app.pet.desktop.DorneRenController;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean;
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import kotlin.Unit;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/** An opened pet gets an overlay window on the screen and walks; it hides while the lawn shows. */
@RunWith(RobolectricTestRunner.class)
public class PetFloatServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any application launch in this class.
        StandInServer.start(0);
    }

    @Test
    public void openedPetGetsAnOverlayWindowAndWalks() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatService service = openPet(pet("103"));
        // The foreground notification's content intent must open LauncherActivity; Robolectric's
        // shadow of the PendingIntent exposes the saved Intent.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        PetLayout window = desktopPet("103").petView.getPetLayout();
        // While the lawn shows, the desktop pets are hidden; they come back when it is left.
        assertFalse(window.isAttachedToWindow());
        // Leaving the lawn attaches the window; idle lets the notification's handlers run before
        // the check.
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of("notification_lawn_page_to_pet_list"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isAttachedToWindow());
        // The window's root view carries WindowManager.LayoutParams of TYPE_APPLICATION_OVERLAY,
        // the type that draws over other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) window.getRootView().getLayoutParams()).type);
        // The position is captured as an "x,y" string. The loop idles one second at a time, for at
        // most 30 s, until the string changes. For example, if the pet first moves on the third
        // tick, the loop stops at i=3, and the assert fails only if it never moved.
        String place = window.getPetWindowInfo().getX() + "," + window.getPetWindowInfo().getY();
        for (int i = 0; i < 30 && place.equals(window.getPetWindowInfo().getX() + "," + window.getPetWindowInfo().getY()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNotEquals(place, window.getPetWindowInfo().getX() + "," + window.getPetWindowInfo().getY());
    }

    /** A double tap opens the pet's menu; its slow speed changes the pet at once and is kept. */
    @Test
    public void doubleTapOpensTheMenuWhoseSpeedIsKept() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // The pet starts at time type 2 (from openPet), so the switch to 3 below is a real change.
        openPet(pet("104"));
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of("notification_lawn_page_to_pet_list"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DorneRenController pet = desktopPet("104");
        PetLayout window = pet.petView.getPetLayout();
        // Two DOWN/UP pairs at (10,10), 60 ms apart, make a double tap. Each event uses the
        // advanced time as both its down time and its event time.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
            now += 60;
        }
        shadowOf(Looper.getMainLooper()).idle();
        // currentMenu is cast to MenuFloatWindow to reach its view; the cast fails if no menu of
        // that kind was opened.
        View menu = ((DorneRenController.MenuFloatWindow) pet.currentMenu).view;
        assertTrue(menu.isAttachedToWindow());

        // Tapping "slow" sets the live pet's time type to 3 at once. The stored first attr must
        // map to PetSpeed.SLOW, and the menu must close itself.
        menu.findViewById(R.id.speed_slow_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pet.getPetAttr().getTimeType());
        assertEquals(PetSpeed.SLOW, PetAttrManager.INSTANCE.toPetSpeed(PetAttrManager.getPetAttrList().get(0).getTimeType()));
        assertFalse(menu.isAttachedToWindow());
    }

    /** Without VIP the two pets opened last are kept. */
    @Test
    public void withoutVipTheTwoPetsOpenedLastAreKept() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // Opened in this order without VIP, so the first one (101) is dropped. The stored list
        // keeps the newest first: 105, then 103.
        for (String id : new String[]{"101", "103", "105"}) {
            openPet(pet(id));
        }
        List<PetAttrBean> kept = PetAttrManager.getPetAttrList();
        assertEquals(2, kept.size());
        assertEquals("105", kept.get(0).getPetId());
        assertEquals("103", kept.get(1).getPetId());
    }

    /**
     * Linear search of the manager's static pets list by pet id. An id with no desktop pet ends
     * the test with an AssertionError instead of returning null.
     */
    @SuppressWarnings("unchecked")
    public static DorneRenController desktopPet(String id) throws Exception {
        java.lang.reflect.Field pets = DorneRenManager.class.getDeclaredField("pets");
        pets.setAccessible(true);
        for (DorneRenController pet : (List<DorneRenController>) pets.get(null)) {
            if (id.equals(pet.getPetId())) {
                return pet;
            }
        }
        throw new AssertionError("no desktop pet " + id);
    }

    /** The pet as the server lists it. */
    public static Pet pet(String id) throws Exception {
        // findPet takes a field name and a value ("id", id). It returns the server's JsonObject,
        // which Gson maps onto Pet.
        java.lang.reflect.Method findPet = StandInServer.class.getDeclaredMethod("findPet", String.class, String.class);
        findPet.setAccessible(true);
        return new Gson().fromJson((JsonObject) findPet.invoke(null, "id", id), Pet.class);
    }

    /** The preview dialog's open: the resource is downloaded, then the service is asked to add the pet. */
    public static PetFloatService openPet(Pet pet) {
        // Collects the download callback's ok flag. The wait only needs the callback to have
        // fired, so a failed download still lets the method continue. The lambda returns
        // Unit.INSTANCE because the callback is a Kotlin function type.
        List<Boolean> done = new ArrayList<>();
        PetAttrManager.INSTANCE.downloadPetResource(pet.getResourcesUrl(), pet.getId(), (ok, message) -> {
            done.add(ok);
            return Unit.INSTANCE;
        }, false);
        await(() -> !done.isEmpty());
        // Fixed preview choices: size 65, alpha 255 (fully opaque on the 0–255 scale) and time
        // type 2.
        PetPreviewSettingBean setting = new PetPreviewSettingBean();
        setting.setSize(65);
        setting.setAlpha(255);
        setting.setTimeType(2);
        PetAttrBean attr = PetAttrManager.INSTANCE.buildPetAttr(
                Axis.getService(IFreePetCommonService.class).transferPetDetail(pet), setting);
        // addPet only starts the service with an intent. Robolectric records started services in
        // order, so the loop skips earlier ones until it finds the "add_pet" action.
        PetFloatService.Companion.addPet(RuntimeEnvironment.getApplication(), attr);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!"add_pet".equals(add.getAction())) {
            add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Builds the service from that intent and runs onCreate then onStartCommand (flags 0,
        // startId 1), the way the system would.
        PetFloatService service = Robolectric.buildService(PetFloatService.class, add).create().startCommand(0, 1).get();
        // Done only when this pet's attr is first in PetAttrManager's list, so the caller can read
        // it at index 0.
        await(() -> PetAttrManager.INSTANCE.hasPetAttrs()
                && pet.getId().equals(PetAttrManager.getPetAttrList().get(0).getPetId()));
        return service;
    }
}
