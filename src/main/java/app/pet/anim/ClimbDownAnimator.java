/*
 * Climbs the pet down the right edge of the active area. start pins X to getMaxX(), drawFrame
 * draws at that X whatever left it gets, and each updatePosition call raises posY by
 * getClimbTimeMs(). It reports RIGHT_CLIMB_DOWN and turns on the sideways flag, which PetAnimator
 * sends as the horizontal flip when it draws.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ClimbDownAnimator extends ClimbFrameAnim {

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
        // Android Y grows downward, so adding to posY moves the sprite down the screen.
        setPosY(getPosY() + getClimbTimeMs());
    }

    @Override
    public PetAnimType getAnimType() {
        return animType;
    }

    public ClimbDownAnimator(Rect activeRect, int spriteWidth, int spriteHeight,
                             ArrayList<BitmapDrawable> drawableList,
                             PetSpeed speed, boolean interruptible) {
        super(activeRect, spriteWidth, spriteHeight, drawableList, speed, interruptible);
        Intrinsics.checkNotNullParameter(activeRect, "activeRect");
        Intrinsics.checkNotNullParameter(drawableList, "drawableList");
        Intrinsics.checkNotNullParameter(speed, "speed");
        animType = PetAnimType.RIGHT_CLIMB_DOWN;
        setSideways(true);
    }
}
