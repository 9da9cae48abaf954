/*
 * Abstract sideways jump: start records the launch point, getDuration draws a random jump height
 * and derives from it the vertical speed, the horizontal speed and the flight time, and buildFrame
 * places the sprite at each requested time from those values. Subclasses supply the horizontal
 * direction through computeX. getDuration writes the speed fields that buildFrame reads, and it
 * reads the startX that start sets.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;

public abstract class JumpAnim extends PetAnimator {
    public static final Companion COMPANION = new Companion(null);
    public float horizontalSpeed;
    public float verticalSpeed;
    public int startX;
    public int startY;
    public long duration;

    public JumpAnim(Rect activeRect, int petWidth, int petHeight, ArrayList<BitmapDrawable> frames, PetSpeed petSpeed) {
        super(activeRect, petWidth, petHeight, frames, petSpeed);
    }

    @Override
    public void start(PetAnimListener listener, int left, int top) {
        // Stored before delegating, since computeX and getDuration measure from this point.
        this.startX = left;
        this.startY = top;
        super.start(listener, left, top);
    }

    @Override
    public boolean isLooping() {
        return getState() == 3;
    }

    @Override
    public boolean isInterruptible() {
        return getState() == 3;
    }

    public int randomJumpHeight() {
        // The range runs from a third of the active area's bottom edge up to, but not including,
        // nine tenths of it, so bottom 1000 gives 333 to 899.
        return Random.Default.nextInt(getActiveRect().bottom / 3, (getActiveRect().bottom * 9) / 10);
    }

    public final float getHorizontalSpeed() {
        return this.horizontalSpeed;
    }

    public final float getVerticalSpeed() {
        return this.verticalSpeed;
    }

    @Override
    public AnimFrame buildFrame(int requestTime) {
        // Only the first frame is ever drawn, and an empty list yields null.
        BitmapDrawable nextFrame = (BitmapDrawable) (!(!getFrames().isEmpty()) ? null : getFrames().get(0));
        float requestSecondTime = requestTime / 1000.0f;
        setPosX(computeX(requestSecondTime));
        // Vertical position follows a ballistic arc from the launch speed
        int yOffSet = (int) ((verticalSpeed * requestSecondTime) - (getFrameInterval() * requestSecondTime * requestSecondTime / 2.0f));
        setPosY(getMaxY() - yOffSet);
        // Mask 48: the last two frame arguments take their defaults
        return new AnimFrame(getPosX(), getPosY(), nextFrame, isSideways(), false, 0.0f, 48, null);
    }

    public abstract int computeX(float f);

    public final int getStartX() {
        return this.startX;
    }

    public final int getStepSize() {
        return getSpriteWidth() / 8;
    }

    public final void setHorizontalSpeed(float f) {
        this.horizontalSpeed = f;
    }

    public final void setVerticalSpeed(float f) {
        this.verticalSpeed = f;
    }

    @Override
    public long getDuration() {
        // Launch speed from a random jump height; flight time gets a small random variation
        this.verticalSpeed = (float) Math.sqrt(((randomJumpHeight() * 2) * getFrameInterval()));
        // The time to the peak, v/g, plus 0.16 to 0.30 s, because nextInt(15) yields 0 to 14.
        float duration = Math.abs((this.verticalSpeed / getFrameInterval()) + (0.3f - (Random.Default.nextInt(15) / 100.0f)));
        // Rightward jumps cover the gap from startX to one step past maxX; otherwise the distance
        // is from startX to one step past zero.
        float distance = getAnimType() == PetAnimType.JUMP_RIGHT ? (getMaxX() + getStepSize()) - this.startX : this.startX + getStepSize();
        this.horizontalSpeed = distance / duration;
        return (long) (duration * 1000.0f);
    }

    @Override
    public long getBaseDuration() {
        return duration;
    }

    @Override
    public float getSpeedScale() {
        return 2000.0f;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
