/*
 * Jumps the pet up toward the top bound, to the left or right, on JumpAnim's arc. getDuration must
 * run before frames are built: it sets the vertical speed, picks the direction from x, stores it
 * in jumpAnim with the matching sideways flag, and sets the horizontal speed that computeX uses.
 * clampToBounds returns false once y reaches getMinY() or x gets a step past a side bound.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import pet.attr2.PetAttrManager;

import java.util.ArrayList;

/**
 * 向上跳跃动画：以抛物线轨迹向左或向右跳向顶部。
 *
 */
public final class JumpUpAnim extends JumpAnim {

    public final PetAnimType animType = PetAnimType.JUMP_TOP;
    public PetAnimType jumpAnim;

    /**
     * 创建向上跳跃动画实例。
     *
     */
    public JumpUpAnim(Rect activeRect, int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        // A default only; getDuration sets the chosen direction.
        this.jumpAnim = PetAnimType.JUMP_LEFT;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(PetAnimType.CLIMB_LEFT, PetAnimType.CLIMB_RIGHT);
    }

    @Override
    public void drawPending() {
        BitmapDrawable pendingDrawable = getPendingDrawable();
        if (pendingDrawable != null) {
            PetAnimator.drawFrameWithDefaults(this, getPosX(), getPosY(), pendingDrawable, false, false, 90.0f, 24, null);
        }
    }

    /**
     * 跳跃高度：底部边界再加 200 像素。
     */
    @Override
    public int randomJumpHeight() {
        return getMaxY() + 200;
    }

    @Override
    public boolean clampToBounds() {
        if (getPosX() <= getMinX() - getStepSize()) {
            return false;
        }
        if (getPosX() >= getMaxX() + getStepSize()) {
            return false;
        }
        return getPosY() > getMinY();
    }

    @Override
    public int computeX(float time) {
        return this.jumpAnim == PetAnimType.JUMP_LEFT ? getStartX() - ((int) (((float) getHorizontalSpeed()) * time)) : getStartX() + ((int) (((float) getHorizontalSpeed()) * time));
    }

    public final boolean shouldJumpRight() {
        // x inside the left tenth of the active rectangle's right edge forces a right jump, x
        // within that distance of getMaxX() forces a left one, and between them the direction is a
        // coin toss.
        if (getPosX() < getActiveRect().right / 10) {
            return true;
        }
        if (getPosX() > getMaxX() - getActiveRect().right / 10) {
            return false;
        }
        return Random.Default.nextBoolean();
    }

    @Override
    public long getDuration() {
        // Example: with getMaxY() at 1800 the height is 2000; if getFrameInterval() is 4000, the
        // speed is sqrt(2·2000·4000) = 4000, the local named verticalSpeed holds 4000/4000 + 0.3 =
        // 1.3 s, and 1300 ms is returned.
        setVerticalSpeed((float) Math.sqrt(((float) ((randomJumpHeight() * 2))) * getFrameInterval()));
        float verticalSpeed = (getVerticalSpeed() / getFrameInterval()) + 0.3f;
        if (shouldJumpRight()) {
            this.jumpAnim = PetAnimType.JUMP_RIGHT;
            setSideways(true);
            // The speed is a randomBelow value of the room left before the edge, less one step,
            // divided by the flight time.
            setHorizontalSpeed((float) (PetAttrManager.INSTANCE.randomBelow((getMaxX() - getStartX()) - getStepSize()) / verticalSpeed));
        } else {
            this.jumpAnim = PetAnimType.JUMP_LEFT;
            setSideways(false);
            setHorizontalSpeed((float) (PetAttrManager.INSTANCE.randomBelow(getStartX() - getStepSize()) / verticalSpeed));
        }
        return (long) (verticalSpeed * 1000.0f);
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }

    @Override
    public float getSpeedScale() {
        return 4000.0f;
    }
}
