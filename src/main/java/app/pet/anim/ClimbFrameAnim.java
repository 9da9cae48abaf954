/*
 * Shared base for wall climbs. Each buildFrame() shows one frame from a looping list, switching
 * when the frame delay has passed, then calls the subclass's updatePosition() to move the sprite.
 * start() computes climbTimeMs from density and speed before the base start runs. clampToBounds()
 * ends an up-climb within 30 px of the top limit and a down-climb within 30 px of the bottom. The
 * follow-ups offered stay on the same wall or jump off it, with weights from animDurations.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.display.DensityUtil;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ClimbFrameAnim extends PetAnimator {
    @Deprecated
    public static final Companion companion = new Companion(null);
    /**
     * Weights returned by getAnimWeights(): 19 for each climb and 2 for each jump.
     */
    public final HashMap<PetAnimType, Integer> animDurations = MapsKt.hashMapOf(TuplesKt.to(PetAnimType.LEFT_CLIMB_DOWN, 19), TuplesKt.to(PetAnimType.LEFT_CLIMB_UP, 19), TuplesKt.to(PetAnimType.JUMP_DOWN_RIGHT, 2), TuplesKt.to(PetAnimType.RIGHT_CLIMB_DOWN, 19), TuplesKt.to(PetAnimType.RIGHT_CLIMB_UP, 19), TuplesKt.to(PetAnimType.JUMP_DOWN_LEFT, 2));
    public int climbTimeMs;
    /**
     * Wall-clock time of the last frame switch; it starts at zero, so the first call switches at
     * once.
     */
    public long lastFrameTime;
    /**
     * Index of the frame to show next; the wrap in buildFrame keeps it below the frame count.
     */
    public int frameIndex;

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        // A left climb may go on down or up, or jump off to the right; a right climb mirrors this;
        // any other type gets no follow-ups.
        switch (getAnimType()) {
            case LEFT_CLIMB_UP:
            case LEFT_CLIMB_DOWN:
                return CollectionsKt.arrayListOf(PetAnimType.LEFT_CLIMB_DOWN, PetAnimType.JUMP_DOWN_RIGHT, PetAnimType.LEFT_CLIMB_UP);
            case RIGHT_CLIMB_UP:
            case RIGHT_CLIMB_DOWN:
                return CollectionsKt.arrayListOf(PetAnimType.RIGHT_CLIMB_DOWN, PetAnimType.JUMP_DOWN_LEFT, PetAnimType.RIGHT_CLIMB_UP);
            default:
                return new ArrayList<>();
        }
    }

    @Override
    public void start(PetAnimListener petAnimListener, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(petAnimListener, "listener");
        // Example: dipToPx(90) of 270 at speed 1.0 gives 270 / 90 = 3. The int cast truncates, so
        // a high enough speed makes it 0.
        this.climbTimeMs = (int) (DensityUtil.dipToPx(90.0f) / (getSpeed2().getSpeed() * 90.0f));
        super.start(petAnimListener, i, i2);
    }

    public final int getClimbTimeMs() {
        return this.climbTimeMs;
    }

    // Cycles through the frames, advancing once the frame delay has passed.
    @Override
    public AnimFrame buildFrame(int i) {
        BitmapDrawable bitmapDrawable;
        if (getFrames().size() > 0) {
            // Once past the delay, frameIndex is shown, then advanced and wrapped to 0; with 3
            // frames the order is 0, 1, 2, 0. Before that, the same frame is shown again.
            if (System.currentTimeMillis() - this.lastFrameTime > getFrameDelay()) {
                this.lastFrameTime = System.currentTimeMillis();
                Object obj = getFrames().get(this.frameIndex);
                Intrinsics.checkExpressionValueIsNotNull(obj, "mAnimBitmapList[mLastDrawableIndex]");
                bitmapDrawable = (BitmapDrawable) obj;
                int i2 = this.frameIndex + 1;
                this.frameIndex = i2;
                if (i2 >= getFrames().size()) {
                    this.frameIndex = 0;
                }
            } else {
                Object obj2 = getFrames().get(this.frameIndex);
                Intrinsics.checkExpressionValueIsNotNull(obj2, "mAnimBitmapList[mLastDrawableIndex]");
                bitmapDrawable = (BitmapDrawable) obj2;
            }
        } else {
            bitmapDrawable = null;
        }
        // Runs on every call, so the sprite keeps moving even while the frame repeats.
        updatePosition();
        return new AnimFrame(getPosX(), getPosY(), bitmapDrawable, isSideways(), isUpright(), 0.0f, 32, null);
    }

    @Override
    public boolean clampToBounds() {
        switch (getAnimType()) {
            case LEFT_CLIMB_UP:
            case RIGHT_CLIMB_UP:
                // Example: minY 0 and posY 25 return false, ending the upward climb; posY 40
                // returns true.
                if (getPosY() <= getMinY() + 30) {
                    return false;
                }
                break;
            case LEFT_CLIMB_DOWN:
            case RIGHT_CLIMB_DOWN:
                // The same 30 px band applies at the bottom for downward climbs.
                if (getPosY() >= getMaxY() - 30) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Other types never stop on bounds here.
        return true;
    }

    /**
     * Subclasses move posX and posY by one step here; buildFrame() reads them right after.
     */
    public abstract void updatePosition();

    @Override
    public HashMap<PetAnimType, Integer> getAnimWeights() {
        return this.animDurations;
    }

    public ClimbFrameAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed, boolean z) {
        super(rect, i, i2, arrayList, petSpeed);
        Intrinsics.checkParameterIsNotNull(rect, "activeRect");
        Intrinsics.checkParameterIsNotNull(arrayList, "drawableList");
        Intrinsics.checkParameterIsNotNull(petSpeed, "speed");
        // The upright flag is passed into every frame that buildFrame() builds.
        setUpright(z);
    }

    // Kotlin default-arguments constructor: each set bit of i3 takes that parameter's default
    public ClimbFrameAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed, boolean z, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        this((i3 & 1) != 0 ? new Rect() : rect, (i3 & 2) != 0 ? 0 : i, (i3 & 4) != 0 ? 0 : i2, (i3 & 8) != 0 ? new ArrayList<>() : arrayList, (i3 & 16) != 0 ? PetSpeed.NORMAL : petSpeed, (i3 & 32) == 0 ? z : false);
    }

    // Kotlin companion object
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
