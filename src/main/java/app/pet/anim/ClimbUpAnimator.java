/*
 * Moves the pet up the right edge of the active area. X is pinned to getMaxX() both at start and
 * when drawing. Each updatePosition call lowers posY by getClimbTimeMs(), which moves the pet up
 * the screen. It reports RIGHT_CLIMB_UP and sets the sideways flag, which becomes the horizontal
 * flip.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ClimbUpAnimator extends ClimbFrameAnim {

    public final PetAnimType animType;

    @Override
    public void start(PetAnimListener listener, int posX, int posY) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        super.start(listener, getMaxX(), posY);
    }

    @Override
    public void drawFrame(int left, int top, BitmapDrawable drawable, boolean flipHorizontal, boolean flipVertical, float alpha) {
        super.drawFrame(getMaxX(), top, drawable, flipHorizontal, flipVertical, alpha);
    }

    @Override
    public void updatePosition() {
        setPosY(getPosY() - getClimbTimeMs());
    }

    @Override
    public PetAnimType getAnimType() {
        return animType;
    }

    public ClimbUpAnimator(Rect activeRect, int spriteWidth, int spriteHeight, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        // Mask 32 asks the default-argument constructor to use the default for the sixth argument
        // in place of the false given here. This follows the bit-per-parameter scheme of the other
        // masked constructors.
        super(activeRect, spriteWidth, spriteHeight, drawableList, speed, false, 32, null);
        Intrinsics.checkNotNullParameter(activeRect, "activeRect");
        Intrinsics.checkNotNullParameter(drawableList, "drawableList");
        Intrinsics.checkNotNullParameter(speed, "speed");
        animType = PetAnimType.RIGHT_CLIMB_UP;
        setSideways(true);
    }
}
