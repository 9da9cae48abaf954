/*
 * Drives the home screen under Robolectric through one flow: a Google sign-in, opening pet 105
 * through PetFloatServiceTest.openPet, and then checks on the lawn. A PetFloatView must replace
 * the default pet image in the top motion area and load its walk frames, a tap must show its menu,
 * and the menu's nickname dialog must rename the pet both in PetAttrManager and in StandInServer's
 * user record. Pet data and the user record come from StandInServer by reflection on its private
 * findPet and state members. find walks the view tree to locate views by class, while waits use
 * the shared await helper and the main looper is advanced by hand.
 */
package com.dranelix.lemonpet.gp.home.top;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.auth.account.AccountModel;
import app.auth.session.SessionManager;
import app.pet.hometop.floatwindow.PetFloatView;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dorrolia.loginaboard.api.ELoginType;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.home.top.view.LawnPetMenuLayout;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.petfree.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import pet.attr2.PetAttrManager;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import server.StandInServer;

/** The user's opened pet walks on the lawn; its tap opens its menu, whose nickname item renames it on the server. */
@RunWith(RobolectricTestRunner.class)
public class LawnPetTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test of the class, so the server is already up when the test
        // launches the application.
        StandInServer.start(0);
    }

    @Test
    public void openedPetWalksOnTheLawnAndItsMenuRenamesIt() throws Exception {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        // Sign-in completes asynchronously, so the next line polls until the session reports
        // logged in before any view is checked.
        AccountModel.INSTANCE.loginByThird(ELoginType.GOOGLE, "lawn-user", "Lawn User", "", "{}", null);
        await(SessionManager::isLoggedIn);
        // The default pet image shows while no pet is open; once the float view appears the test
        // checks that it is hidden.
        assertTrue(home.findViewById(R.id.mIvDefaultPet).isShown());

        PetFloatServiceTest.openPet(pet("105"));
        ViewGroup lawn = home.findViewById(R.id.mTopPetMotionArea);
        // The float view is attached to the lawn asynchronously, so the test polls for it instead
        // of looking it up once.
        await(() -> find(lawn, PetFloatView.class) != null);
        PetFloatView pet = find(lawn, PetFloatView.class);
        assertTrue(pet.isShown());
        assertFalse(home.findViewById(R.id.mIvDefaultPet).isShown());
        // It plays its walk with the frames of its resource zip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Takes the first ImageView inside the pet layout and, after one simulated second, expects
        // a decoded bitmap 48 pixels wide in it.
        ImageView frame = find(pet.getMPetLayout(), ImageView.class);
        assertEquals(48, ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());

        // Both events share one down time and the up is stamped 50 ms later at the same point (10,
        // 10), so the pair forms a quick tap on the pet body.
        long now = SystemClock.uptimeMillis();
        View body = pet.getMPetLayout();
        body.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Lets 400 ms of main-looper time pass so any delayed work that shows the menu runs before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        LawnPetMenuLayout menu = find(lawn, LawnPetMenuLayout.class);
        assertNotNull(menu);
        assertTrue(menu.isShown());

        menu.findViewById(R.id.mIvNickname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The nickname click posts work that creates the rename dialog, so the looper is idled
        // first and the latest dialog is then the rename dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mEditText)).setText("Foxy");
        dialog.findViewById(R.id.mTvConfirm).performClick();
        // The rename is stored asynchronously, so the test polls until PetAttrManager returns the
        // new nickname for pet 105.
        await(() -> "Foxy".equals(PetAttrManager.INSTANCE.getNickname("105")));
        assertEquals("Foxy", PetAttrManager.INSTANCE.getNickname("105"));
        // The user is found by nick_name "Lawn User", the display name given at sign-in, and the
        // nickname is read under petNicknames keyed by the pet id.
        JsonObject user = serverUser("Lawn User");
        assertEquals("Foxy", user.getAsJsonObject("petNicknames").get("105").getAsString());
    }

    /** The pet as the server lists it. */
    private static Pet pet(String id) throws Exception {
        // Calls StandInServer's private static findPet with a null receiver, passing "id" and the
        // pet's id, and maps the returned JSON object to Pet with Gson.
        java.lang.reflect.Method findPet = StandInServer.class.getDeclaredMethod("findPet", String.class, String.class);
        findPet.setAccessible(true);
        return new Gson().fromJson((JsonObject) findPet.invoke(null, "id", id), Pet.class);
    }

    /**
     * Reads StandInServer's private static state and returns the first entry of its users array
     * whose nick_name equals name; with no match it throws an AssertionError naming the user,
     * which fails the test.
     */
    private static JsonObject serverUser(String name) throws Exception {
        java.lang.reflect.Field state = StandInServer.class.getDeclaredField("state");
        state.setAccessible(true);
        for (com.google.gson.JsonElement user : ((JsonObject) state.get(null)).getAsJsonArray("users")) {
            if (name.equals(user.getAsJsonObject().get("nick_name").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + name);
    }

    /**
     * Depth-first search: returns the view itself when it has the type, else the first match among
     * its children in index order, else null. For example, find(lawn, PetFloatView.class) stays
     * null until the float view is attached, which the polling relies on.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
