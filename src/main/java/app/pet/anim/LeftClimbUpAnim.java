/*
 * Upward climb pinned to the minimum x: start and drawFrame replace the incoming x with getMinX(),
 * and updatePosition subtracts getClimbTimeMs() from the y position on each update, moving the
 * sprite up the screen. Unlike the downward climb, this constructor accepts no rolled flag.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

public final class LeftClimbUpAnim extends ClimbFrameAnim {
    public final PetAnimType animType = PetAnimType.LEFT_CLIMB_UP;

    public LeftClimbUpAnim(Rect activeRect, int mPetWidth, int mPetHeight, ArrayList<BitmapDrawable> animDrawable, PetSpeed petSpeed) {
        // Mask 32: the rolled flag takes its default
        super(activeRect, mPetWidth, mPetHeight, animDrawable, petSpeed, false, 32, null);
    }

    @Override
    public void start(PetAnimListener appStatusListener, int screenWidth, int posY) {
        // The screenWidth argument is ignored; only posY is kept.
        super.start(appStatusListener, getMinX(), posY);
    }

    @Override
    public void drawFrame(int screeWidth, int posY, BitmapDrawable frame, boolean flipHorizontal, boolean flipVertical, float alpha) {
        super.drawFrame(getMinX(), posY, frame, flipHorizontal, flipVertical, alpha);
    }

    @Override
    public void updatePosition() {
        setPosY(getPosY() - getClimbTimeMs());
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
