package com.dranelix.lemonpet.gp.home.fragment;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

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
import org.robolectric.util.ReflectionHelpers;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import app.pet.desktop.DorneRenController;
import app.pet.hometop.floatwindow.PetFloatView;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.LoginDialogFragment;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.StandInServer;

/** The lawn's rules: which pets it shows, and the desktop pets hidden while it is on screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeLawnRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void signedOutWithFreshServer() throws Exception {
        StandInServer.start(0);
        AccountModel.oauthEntity = null;
        SessionManager.setAccount(null);
    }

    /** With no pet opened, a tap on the default pet turns to the pet list, to adopt one. */
    @Test
    public void tappingTheDefaultPetTurnsToThePetList() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        home.findViewById(R.id.mIvDefaultPet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager2) home.findViewById(R.id.mHomeViewPager)).getCurrentItem());
    }

    /** A pet closed from its desktop menu leaves the lawn; the default pet comes back once no pet is left. */
    @Test
    public void closedPetsLeaveTheLawnAndTheDefaultPetComesBackWithTheLast() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatService service = PetFloatServiceTest.openPet(pet("103"));
        PetFloatServiceTest.openPet(pet("105"));
        ViewGroup lawn = home.findViewById(R.id.mTopPetMotionArea);
        await(() -> lawnPets(lawn).size() == 2);

        closeFromDesktopMenu(service, "105");
        assertEquals(1, lawnPets(lawn).size());
        assertFalse(home.findViewById(R.id.mIvDefaultPet).isShown());
        closeFromDesktopMenu(service, "103");
        assertEquals(0, lawnPets(lawn).size());
        assertTrue(home.findViewById(R.id.mIvDefaultPet).isShown());
    }

    /** Pets opened in an earlier run walk on the lawn when the app starts again. */
    @Test
    public void petsKeptFromAnEarlierRunWalkOnTheLawnAtStart() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatServiceTest.openPet(pet("105"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the commands of the earlier run are done
        }

        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        ViewGroup lawn = home.findViewById(R.id.mTopPetMotionArea);
        Intent init = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (init != null && !"init_pet".equals(init.getAction())) {
            init = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue("the saved pets are not brought back", init != null);
        Robolectric.buildService(PetFloatService.class, init).create().startCommand(0, 1);
        await(() -> lawnPets(lawn).size() == 1);
        assertEquals(1, lawnPets(lawn).size());
        assertFalse(home.findViewById(R.id.mIvDefaultPet).isShown());
    }

    /** Signing in tells the server which pets are open on this device: its list becomes the lawn's pets. */
    @Test
    public void signInReportsTheDevicesOpenPetsToTheServer() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatServiceTest.openPet(pet("105"));
        assertEquals("[\"101\"]", serverUser(1000).get("inUse").toString());

        AccountModel.INSTANCE.loginByThird(ELoginType.GOOGLE, "lawn-google-1000", "Lawn", "", "{}", null);
        await(() -> "[\"105\"]".equals(serverUser(1000).get("inUse").toString()));
        assertEquals("[\"105\"]", serverUser(1000).get("inUse").toString());
    }

    /**
     * While the lawn shows, the desktop pets are hidden; back in the app on a page over the home page (the lawn is not
     * on screen), they stay shown.
     */
    @Test
    public void desktopPetsStayShownWhenTheAppReturnsToAPageOverTheHome() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PetFloatServiceTest.openPet(pet("103"));
        View window = desktopWindow();
        assertFalse(window.isAttachedToWindow());

        // Signed out, the drawer's shop opens the sign-in page over the home page.
        ((NavigationView) home.findViewById(R.id.mNavigationView)).getMenu().performIdentifierAction(R.id.mMenuShop, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getTopFragment() instanceof LoginDialogFragment);
        pause(home);
        assertTrue(window.isAttachedToWindow());
        resume(home);
        assertTrue(window.isAttachedToWindow());
    }

    /** The app goes to the background: the activity and its pages pause. */
    private static void pause(HomeActivity home) {
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performPause");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app comes back: the activity and its pages resume. */
    private static void resume(HomeActivity home) {
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window of the one desktop pet. */
    @SuppressWarnings("unchecked")
    private static View desktopWindow() throws Exception {
        java.lang.reflect.Field pets = DorneRenManager.class.getDeclaredField("pets");
        pets.setAccessible(true);
        return ((List<DorneRenController>) pets.get(DorneRenManager.INSTANCE)).get(0).petView.getPetLayout();
    }

    /** The desktop pet menu's close: a remove command to the pet service. */
    private static void closeFromDesktopMenu(PetFloatService service, String petId) {
        PetFloatService.Companion.removePet(RuntimeEnvironment.getApplication(), petId);
        Intent remove = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!"remove_pet".equals(remove.getAction())) {
            remove = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        service.onStartCommand(remove, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<PetFloatView> lawnPets(View view) {
        List<PetFloatView> pets = new ArrayList<>();
        if (view instanceof PetFloatView) {
            pets.add((PetFloatView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pets.addAll(lawnPets(((ViewGroup) view).getChildAt(i)));
            }
        }
        return pets;
    }

    /** The pet as the server lists it. */
    private static Pet pet(String id) throws Exception {
        java.lang.reflect.Method findPet = StandInServer.class.getDeclaredMethod("findPet", String.class, String.class);
        findPet.setAccessible(true);
        return new Gson().fromJson((JsonObject) findPet.invoke(null, "id", id), Pet.class);
    }

    private static JsonObject serverUser(int id) {
        try {
            java.lang.reflect.Field state = StandInServer.class.getDeclaredField("state");
            state.setAccessible(true);
            for (JsonElement user : ((JsonObject) state.get(null)).getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("user_id").getAsInt() == id) {
                    return user.getAsJsonObject();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no user " + id);
    }
}
