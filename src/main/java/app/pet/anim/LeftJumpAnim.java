/*
 * Leftward jump: x falls from the launch point at the speed JumpAnim computed, and only the two
 * minimum-x climbs are offered as follow-ups. The pending drawable is drawn at the minimum x
 * without flipping, and clampToBounds stays true until x passes one step beyond the minimum.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class LeftJumpAnim extends JumpAnim {
    public final PetAnimType animType = PetAnimType.JUMP_LEFT;

    public LeftJumpAnim(Rect activeRect, int petWidth, int petHeight, ArrayList<BitmapDrawable> frames, PetSpeed petSpeed) {
        super(activeRect, petWidth, petHeight, frames, petSpeed);
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.LEFT_CLIMB_DOWN, PetAnimType.LEFT_CLIMB_UP});
    }

    @Override
    public void drawPending() {
        BitmapDrawable pendingDrawable = getPendingDrawable();
        if (pendingDrawable != null) {
            // Mask 56: the flip flags and alpha take their defaults
            PetAnimator.drawFrameWithDefaults(this, getMinX(), getPosY(), pendingDrawable, false, false, 0.0f, 56, null);
        }
    }

    @Override
    public boolean clampToBounds() {
        // With minX 0 and a step of 20, this holds while x is above -20.
        return getPosX() > getMinX() - getStepSize();
    }

    @Override
    public int computeX(float requestSecondTime) {
        // The offset is truncated to int before subtracting: start 500, speed 800 and 0.5 s give
        // 100.
        return getStartX() - ((int) (getHorizontalSpeed() * requestSecondTime));
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
