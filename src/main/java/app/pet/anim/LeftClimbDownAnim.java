/*
 * Downward climb pinned to the minimum x: start and drawFrame discard the x argument they receive
 * and use getMinX(), while updatePosition adds getClimbTimeMs() to the y position on each update.
 * The rolled flag given to the constructor is handed straight to ClimbFrameAnim.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

public final class LeftClimbDownAnim extends ClimbFrameAnim {
    public final PetAnimType animType = PetAnimType.LEFT_CLIMB_DOWN;

    public LeftClimbDownAnim(Rect activeRect, int mPetWidth, int mPetHeight, ArrayList<BitmapDrawable> animDrawable, PetSpeed petSpeed, boolean isRolled) {
        super(activeRect, mPetWidth, mPetHeight, animDrawable, petSpeed, isRolled);
    }

    @Override
    public void start(PetAnimListener appStatusListener, int screenWidth, int posY) {
        super.start(appStatusListener, getMinX(), posY);
    }

    @Override
    public void drawFrame(int screeWidth, int posY, BitmapDrawable frame, boolean flipHorizontal, boolean flipVertical, float alpha) {
        super.drawFrame(getMinX(), posY, frame, flipHorizontal, flipVertical, alpha);
    }

    @Override
    public void updatePosition() {
        // Screen y grows downward, so adding moves the sprite down the edge.
        setPosY(getPosY() + getClimbTimeMs());
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
