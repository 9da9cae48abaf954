/*
 * Rightward jump mirroring the leftward one: it is created facing sideways, x grows from the
 * launch point, and only the two right-edge climbs are offered next. Its JUMP_RIGHT type is what
 * makes JumpAnim's getDuration measure the distance to maxX instead of to zero.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class RightJumpAnim extends JumpAnim {
    public final PetAnimType animType = PetAnimType.JUMP_RIGHT;

    public RightJumpAnim(Rect activeRect, int petWidth, int petHeight, ArrayList<BitmapDrawable> frames, PetSpeed petSpeed) {
        super(activeRect, petWidth, petHeight, frames, petSpeed);
        // This flag is passed as the horizontal flip both in JumpAnim's frames and in drawPending.
        setSideways(true);
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.RIGHT_CLIMB_DOWN, PetAnimType.RIGHT_CLIMB_UP});
    }

    @Override
    public void drawPending() {
        BitmapDrawable pendingDrawable = getPendingDrawable();
        if (pendingDrawable != null) {
            // Mask 48: the vertical flip and alpha take their defaults
            PetAnimator.drawFrameWithDefaults(this, getMaxX(), getPosY(), pendingDrawable, isSideways(), false, 0.0f, 48, null);
        }
    }

    @Override
    public boolean clampToBounds() {
        // With maxX 1000 and a step of 20, this holds while x is below 1020.
        return getPosX() < getMaxX() + getStepSize();
    }

    @Override
    public int computeX(float requestSecondTime) {
        // Start 100, speed 800 and 0.5 s give 500.
        return getStartX() + ((int) (getHorizontalSpeed() * requestSecondTime));
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
