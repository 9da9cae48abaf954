/*
 * Flies the sprite along a ballistic path after release. setVelocityX() and setVelocityY() scale
 * the raw velocities and set the facing, and start() stores the release point. Each buildFrame()
 * computes the position from elapsed time alone, so no position state builds up between frames.
 * The run ends when clampToBounds() finds the sprite outside the area widened by a quarter sprite
 * on each side, and the follow-ups depend on which edges it ended on.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThrowAnim extends PetAnimator {
    public float velocityX;
    public float velocityY;
    public int lastX;
    public int lastY;
    public long lastTime;
    public final PetAnimType animType = PetAnimType.THROW;
    @Deprecated
    public static final Companion companion = new Companion(null);

    public ThrowAnim() {
        this(null, 0, 0, null, null, 31, null);
    }

    // Kotlin companion object
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public boolean isLooping() {
        return getState() == 3;
    }

    @Override
    public boolean isInterruptible() {
        return getState() == 3;
    }

    // Projectile motion from the start point; time is in seconds.
    @Override
    public AnimFrame buildFrame(int i) {
        BitmapDrawable bitmapDrawable = null;
        if (!getFrames().isEmpty()) {
            Object obj = getFrames().get(0);
            bitmapDrawable = (BitmapDrawable) obj;
        }
        // i is elapsed milliseconds; f is the same time in seconds.
        float f = ((float) i) / 1000.0f;
        setPosX((int) ((this.velocityX * f) + ((float) this.lastX)));
        // y = lastY - (vy*t - g*t*t/2), with g from getFrameInterval(). Screen y grows downward,
        // so a positive vy lifts the sprite. Example: lastY 1000, vy 600, g 1000 and t 0.5 give
        // 1000 - (300 - 125) = 825.
        setPosY((int) (((float) this.lastY) - ((this.velocityY * f) - (((getFrameInterval() * f) * f) / 2))));
        return new AnimFrame(getPosX(), getPosY(), bitmapDrawable, isSideways(), false, 0.0f, 48, null);
    }

    @Override
    public float getSpeedScale() {
        return 2000.0f;
    }

    @Override
    public void start(PetAnimListener petAnimListener, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(petAnimListener, "listener");
        // Stored before the base start so every frame computed from then on uses this origin.
        this.lastX = i;
        this.lastY = i2;
        super.start(petAnimListener, i, i2);
    }

    @Override
    public long getDuration() {
        int distance;
        // Rightward flights use maxX + margin as the distance; leftward ones use the distance from
        // posX to -margin.
        if (this.velocityX > 0.0f) {
            distance = getMaxX() + getMargin();
        } else {
            distance = getPosX() + getMargin();
        }
        // Example: velocityX -200, posX 400 and margin 25 give (425 / 200 + 0.1) * 1000 = 2225 ms.
        // A zero velocity with a positive distance divides to infinity, which the long cast turns
        // into Long.MAX_VALUE.
        return (long) (((((float) distance) / (this.velocityX > 0.0f ? this.velocityX : -this.velocityX)) + 0.1f) * 1000);
    }

    @Override
    public long getBaseDuration() {
        return this.lastTime;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        boolean z = true;
        // The flags passed are: off the left by the margin, at or above the top, off the right by
        // the margin, and at or below the bottom.
        boolean bool = getPosY() >= getMaxY();
        if (getPosY() > getMinY()) {
            z = false;
        }
        return chooseAnims(getPosX() <= (-getMargin()), z, getPosX() >= getMaxX() + getMargin(), bool);
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }

    public final int getMargin() {
        // Example: sprite width 100 gives 25.
        return getSpriteWidth() / 4;
    }

    public final void setVelocityX(float f) {
        // Divided by 5; a zero or negative result faces left.
        this.velocityX = f / ((float) 5);
        setSideways(this.velocityX > 0.0f);
    }

    public final void setVelocityY(float f) {
        // Divided by 3, with no effect on facing.
        this.velocityY = f / ((float) 3);
    }

    public ThrowAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed) {
        super(rect, i, i2, arrayList, petSpeed);
        Intrinsics.checkParameterIsNotNull(rect, "activeRect");
        Intrinsics.checkParameterIsNotNull(arrayList, "drawableList");
        Intrinsics.checkParameterIsNotNull(petSpeed, "speed");
    }

    // Kotlin default-arguments constructor: each set bit of i3 takes that parameter's default
    public ThrowAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? new Rect() : rect, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? new ArrayList<>() : arrayList, (i3 & 16) != 0 ? PetSpeed.NORMAL : petSpeed);
    }

    @Override
    public boolean clampToBounds() {
        // Horizontal bounds allow the margin on both sides; vertical bounds allow none.
        if (getPosX() < getMinX() - getMargin() || getPosX() > getMaxX() + getMargin() || getPosY() < getMinY() || getPosY() > getMaxY()) {
            return false;
        }
        return true;
    }
}
