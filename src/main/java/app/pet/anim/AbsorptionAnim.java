/*
 * Moves the sprite horizontally toward the nearer side of the active area, then hands control to a
 * climb on that side. start() finishes at once if the sprite already sits on the left or right
 * limit. Otherwise it records the start point and, when mirrored and below the vertical center, a
 * negative vertical rate that brings the sprite up to the center by the end. getDuration() both
 * sets the facing flag and returns the pixel distance to the chosen edge. buildFrame() reads that
 * flag to step one pixel per unit of time.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import java.util.ArrayList;

import app.util.display.ScreenUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class AbsorptionAnim extends PetAnimator {
    public boolean mirrored;
    public final PetAnimType animType = PetAnimType.ABSORPTION;
    public float slideSpeed;
    public int startX;
    public int startY;
    @Deprecated
    public static final Companion companion = new Companion(null);

    public AbsorptionAnim() {
        this(null, 0, 0, null, 15, null);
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
    public void stop() {
    }

    @Override
    public boolean isLooping() {
        // Loops and accepts interruption only while getState() returns 3.
        return getState() == 3;
    }

    @Override
    public boolean isInterruptible() {
        return getState() == 3;
    }

    @Override
    public AnimFrame buildFrame(int i) {
        // Only the first frame is ever shown; with no frames the drawable is null.
        BitmapDrawable bitmapDrawable = null;
        if (!getFrames().isEmpty()) {
            Object obj = getFrames().get(0);
            bitmapDrawable = (BitmapDrawable) obj;
        }
        // Example: startX 100, i 40 and not sideways give posX 60; sideways gives 140.
        if (isSideways()) {
            setPosX(this.startX + i);
        } else {
            setPosX(this.startX - i);
        }
        // Example: startY 800, centerY 500 and duration 200 give slideSpeed -1.5, so at i 200 posY
        // is 800 - 300 = 500.
        setPosY((int) (this.startY + this.slideSpeed * i));
        return new AnimFrame(getPosX(), getPosY(), bitmapDrawable, isSideways(), false, 0.0f, 48, null);
    }

    @Override
    public void start(PetAnimListener petAnimListener, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(petAnimListener, "listener");
        if (i == getMinX()) {
            // On an edge, edgeOffset first pulls y to centerY, the facing is set for that side,
            // and finish() ends the slide without any movement.
            super.startAnim(petAnimListener, i, i2 + edgeOffset(i2), false);
            setSideways(false);
            finish();
        } else if (i == getMaxX()) {
            super.startAnim(petAnimListener, i, i2 + edgeOffset(i2), false);
            setSideways(true);
            finish();
        } else {
            // startX must be set before getDuration() runs below, since the duration and the
            // facing flag are both derived from it.
            this.startX = i;
            this.startY = i2;
            float centerY = (float) centerY();
            float f = (float) i2;
            // Stays zero unless mirrored and below centerY; otherwise it is negative, so posY
            // shrinks toward centerY.
            this.slideSpeed = (!this.mirrored || f <= centerY) ? 0.0f : (-(f - centerY)) / ((float) getDuration());
            super.start(petAnimListener, i, i2);
        }
    }

    @Override
    public long getDuration() {
        int minX;
        // The threshold is the x at which the sprite would be centered. With right 1080 and sprite
        // width 100 it is 490, so startX 700 faces right and lasts maxX - 700 units.
        if (this.startX > (getActiveRect().right / 2) - (getSpriteWidth() / 2)) {
            setSideways(true);
            minX = getMaxX() - this.startX;
        } else {
            setSideways(false);
            minX = this.startX;
        }
        // The distance in pixels is the duration, matching the one pixel per unit used by
        // buildFrame, so the sprite reaches the edge as time runs out.
        return minX;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return new ArrayList<>();
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }

    @Override
    public PetAnimType getForcedAnim() {
        // Picks the climb for the side faced, up or down with equal chance.
        if (isSideways()) {
            if (Random.Default.nextBoolean()) {
                return PetAnimType.RIGHT_CLIMB_DOWN;
            }
            return PetAnimType.RIGHT_CLIMB_UP;
        } else if (Random.Default.nextBoolean()) {
            return PetAnimType.LEFT_CLIMB_DOWN;
        } else {
            return PetAnimType.LEFT_CLIMB_UP;
        }
    }

    public final void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public final int edgeOffset(int i) {
        // Example: mirrored with i 800 and centerY 500 gives -300, lifting y to 500; otherwise y
        // is not shifted.
        if (this.mirrored && i > centerY()) {
            return centerY() - i;
        }
        return 0;
    }

    public final int centerY() {
        // Half the real screen height less one sprite height.
        return (ScreenUtil.getRealScreenHeight() / 2) - getSpriteHeight();
    }

    @Override
    public void drawFrame(int i, int i2, BitmapDrawable bitmapDrawable, boolean z, boolean z2, float f) {
        // While in state 3, x is snapped to maxX or minX, whichever half of the active area it
        // lies in.
        if (getState() == 3) {
            if (i > getActiveRect().right / 2) {
                i = getMaxX();
            } else {
                i = getMinX();
            }
        }
        super.drawFrame(i, i2, bitmapDrawable, z, z2, f);
    }

    public AbsorptionAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList) {
        // Mask 16 leaves the fifth base parameter, the speed, at its default, so the null passed
        // here is not used.
        super(rect, i, i2, arrayList, null, 16, null);
        Intrinsics.checkParameterIsNotNull(rect, "activeRect");
        Intrinsics.checkParameterIsNotNull(arrayList, "drawableList");
    }

    // Kotlin default-arguments constructor: each set bit of i3 takes that parameter's default
    public AbsorptionAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? new Rect() : rect, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? new ArrayList<>() : arrayList);
    }
}
