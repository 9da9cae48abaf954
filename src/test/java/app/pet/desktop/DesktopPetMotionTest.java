package app.pet.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.core.manager.Framework;
import app.core.manager.Notification2;
import app.util.PrefsHelper;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.lemonpet.petfree.R;
import com.dranelix.lemonpet.petfree.dorneren.DorneRenManager;
import com.dranelix.lemonpet.petfree.dorneren.PetStatus;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.view.PetLayout;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatServiceTest;
import server.StandInServer;

/** The user drags and throws a desktop pet; then the screen's edges that hold it. */
@RunWith(RobolectricTestRunner.class)
public class DesktopPetMotionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    /**
     * Dragged, the pet follows the finger; let go in mid-air, it falls back to the bottom edge (200 px take about
     * 0.63 s at the normal speed) and walks on; flung sideways, it is thrown and climbs the side edge it reaches.
     */
    @Test
    public void draggedPetFallsBackAndAFlungPetIsThrownToTheEdge() throws Exception {
        DorneRenController pet = shownPet("103");
        PetLayout window = pet.petView.getPetLayout();
        Rect screen = DorneRenManager.INSTANCE.getMActiveRect();
        int size = pet.getPetAttr().getPetSize();
        int ground = screen.bottom - size;
        int middle = (screen.right - size) / 2;

        long t = SystemClock.uptimeMillis();
        int dx = middle - window.getPetWindowInfo().getX();
        int dy = ground - 200 - window.getPetWindowInfo().getY();
        touch(window, t, t, MotionEvent.ACTION_DOWN, 100, 100);
        touch(window, t, t + 100, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        assertEquals(PetAnimType.TOUCH, pet.petView.getAnimType());
        assertEquals(middle, window.getPetWindowInfo().getX());
        assertEquals(ground - 200, window.getPetWindowInfo().getY());
        // Held still before the finger lifts: no fling.
        touch(window, t, t + 500, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy);
        touch(window, t, t + 500, MotionEvent.ACTION_UP, 100 + dx, 100 + dy);
        assertEquals(PetAnimType.FALL, pet.petView.getAnimType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        int fallen = window.getPetWindowInfo().getY() - (ground - 200);
        assertTrue("fallen " + fallen + " px in 0.4 s", fallen > 20 && fallen < 200);
        for (int i = 0; i < 50 && !walking(pet); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(ground, window.getPetWindowInfo().getY());

        // Flung fast toward the farther side and a little upward.
        int side = window.getPetWindowInfo().getX() < middle ? 1 : -1;
        t = SystemClock.uptimeMillis();
        touch(window, t, t, MotionEvent.ACTION_DOWN, 100, 100);
        for (int i = 1; i <= 3; i++) {
            touch(window, t, t + 10 * i, MotionEvent.ACTION_MOVE, 100 + 50 * i * side, 100 - 6 * i);
        }
        touch(window, t, t + 30, MotionEvent.ACTION_UP, 100 + 150 * side, 82);
        assertEquals(PetAnimType.THROW, pet.petView.getAnimType());
        for (int i = 0; i < 40 && pet.petView.getAnimType() == PetAnimType.THROW; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.valueOf(pet.petView.getAnimType()), Arrays.asList(side > 0
                ? new PetAnimType[]{PetAnimType.RIGHT_CLIMB_UP, PetAnimType.RIGHT_CLIMB_DOWN}
                : new PetAnimType[]{PetAnimType.LEFT_CLIMB_UP, PetAnimType.LEFT_CLIMB_DOWN})
                .contains(pet.petView.getAnimType()));
    }

    /** Dragged past the screen's top right corner, the pet stops at its edges; let go there, it hangs on the top edge. */
    @Test
    public void draggedPetStaysOnTheScreenAndHangsOnTheTopEdge() throws Exception {
        DorneRenController pet = shownPet("101");
        PetLayout window = pet.petView.getPetLayout();
        Rect screen = DorneRenManager.INSTANCE.getMActiveRect();

        long t = SystemClock.uptimeMillis();
        touch(window, t, t, MotionEvent.ACTION_DOWN, 20, 20);
        touch(window, t, t + 100, MotionEvent.ACTION_MOVE, 2000, -2000);
        touch(window, t, t + 500, MotionEvent.ACTION_MOVE, 2000, -2000);
        assertEquals(screen.right - pet.getPetAttr().getPetSize(), window.getPetWindowInfo().getX());
        assertEquals(0, window.getPetWindowInfo().getY());
        touch(window, t, t + 500, MotionEvent.ACTION_UP, 2000, -2000);
        assertEquals(PetAnimType.CLIMB_LEFT, pet.petView.getAnimType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, window.getPetWindowInfo().getY());
    }

    /**
     * A pet opened on the desktop and shown once the lawn is left, ready to be picked up. The user has switched the
     * pets' speech bubbles off in the settings, so no bubble stops it.
     */
    private static DorneRenController shownPet(String id) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        PrefsHelper.putBoolean(R.string.pref_open_pet_tips_visitable, false);
        PetFloatServiceTest.openPet(PetFloatServiceTest.pet(id));
        Framework.getInstance().getEnvironment().dispatchEvent(Notification2.of("notification_lawn_page_to_pet_list"));
        DorneRenController pet = PetFloatServiceTest.desktopPet(id);
        for (int i = 0; i < 50 && !(pet.petView.getStatus() == PetStatus.PLAYING && pet.petView.isSelected()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(pet.petView.isSelected());
        return pet;
    }

    /** Walking on the bottom edge. */
    private static boolean walking(DorneRenController pet) {
        return (pet.petView.getAnimType() == PetAnimType.WALK_LEFT || pet.petView.getAnimType() == PetAnimType.WALK_RIGHT)
                && pet.petView.getPetLayout().getPetWindowInfo().getY()
                == DorneRenManager.INSTANCE.getMActiveRect().bottom - pet.getPetAttr().getPetSize();
    }

    private static void touch(PetLayout window, long down, long time, int action, int x, int y) {
        window.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
    }
}
