/*
 * Abstract base for the pet's animations. Its ValueAnimator update callback asks the subclass's
 * buildFrame for a frame, sends it through drawFrame to the PetAnimListener, and cancels the run
 * once the position leaves the bounds. The bounds are activeRect minus the sprite size, so the
 * constructor or updatePetInfo must set activeRect before start or any bound getter is called.
 * EndListener then calls finish, which draws the pending bitmap and reports onFinished, except
 * after stop(). The class also picks a next animation type by weight and decides which types fit
 * the surface the pet is on.
 */
package app.pet.anim;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import app.overlay.window.PetWindowInfo;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import pet.attr2.PetAttrManager;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class PetAnimator implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Holds the bitmaps copied from the constructor's drawable list. Subclasses read them through
     * getFrames.
     */
    public final ArrayList<BitmapDrawable> frames;

    // 1: 播放中, 2: 已取消, 3: 已結束
    public int state;

    public int posX;
    public int posY;

    public BitmapDrawable pendingDrawable;
    public BitmapDrawable currentDrawable;

    public float opacity;

    /**
     * Sent as the horizontal flip flag when drawing; upright is sent as the vertical one.
     */
    public boolean sideways;
    public boolean upright;

    public PetSpeed speed = PetSpeed.NORMAL;

    public PetAnimListener listener;

    /**
     * Its right and bottom edges set the largest position. It stays null after the no-argument
     * constructor until updatePetInfo gives a Rect.
     */
    public Rect activeRect;

    /**
     * Drives the timing. startAnim sets its single int value to the duration, and each update tick
     * calls onAnimationUpdate.
     */
    public final ValueAnimator valueAnimator;

    public int spriteHeight;
    public int spriteWidth;

    public int frameDelay = 300;

    public float speedScale;

    public final long baseDuration;

    public static final Companion companion = new Companion(null);

    /**
     * Leaves activeRect null, so getMaxX, getMaxY and getActiveRect throw until updatePetInfo
     * supplies a Rect.
     */
    public PetAnimator() {
        frames = new ArrayList<>();
        valueAnimator = ValueAnimator.ofInt(0, 1);
        baseDuration = 3000;
        valueAnimator.addUpdateListener(this);
        valueAnimator.addListener(new EndListener(this));
    }

    /**
     * Default-argument helper for updatePetInfo. A non-null obj marks a super call and is
     * rejected. Mask bit 8 passes a null rect, which keeps the current activeRect.
     */
    public static void updatePetInfoWithDefaults(PetAnimator petAnimator, int i, int i2, PetSpeed petSpeed, Rect rect, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePetInfo");
        }
        petAnimator.updatePetInfo(i, i2, petSpeed, (mask & 8) != 0 ? null : rect);
    }

    /**
     * Default-argument helper for drawFrame. Bits 4, 8, 16 and 32 replace the drawable, both flips
     * and alpha with null, false, false and 0f.
     */
    public static void drawFrameWithDefaults(PetAnimator petAnimator, int i, int i2, BitmapDrawable bitmapDrawable, boolean z, boolean z2, float f, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animUpdate");
        }
        if ((mask & 4) != 0) {
            bitmapDrawable = null;
        }
        petAnimator.drawFrame(i, i2, bitmapDrawable, (mask & 8) != 0 ? false : z, (mask & 16) != 0 ? false : z2, (mask & 32) != 0 ? 0.0f : f);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract PetAnimType getAnimType();

    // 按權重隨機選擇動畫類型，未設定權重的按 1 計算
    public final PetAnimType pickWeighted(ArrayList<PetAnimType> petAnimList, HashMap<PetAnimType, Integer> animWeight) {
        // Example: types A, B, C with A=3, C=2 and no weight for B sum to 6. A target of 4 gives
        // running totals 3, 4, 6, so C is returned. For a target of 0 or more, a type with weight
        // 0 never raises the total and is never picked. An empty list returns null once
        // randomBelow(0) returns.
        int sum = 0;
        for (PetAnimType type : petAnimList) {
            Integer weights = animWeight.get(type);
            int weight = 1;
            if (weights != null) {
                weight = weights.intValue();
            }
            sum += weight;
        }
        int target = PetAttrManager.INSTANCE.randomBelow(sum);
        int total = 0;
        for (PetAnimType type : petAnimList) {
            Integer weight = animWeight.get(type);
            total += weight != null ? weight.intValue() : 1;
            if (total > target) {
                return type;
            }
        }
        return null;
    }

    public final PetAnimType selectAnim(ArrayList<PetAnimType> animList, HashMap<PetAnimType, Integer> animWeight) {
        Intrinsics.checkNotNullParameter(animList, "animList");
        Intrinsics.checkNotNullParameter(animWeight, "animWeight");
        return pickWeighted(animList, animWeight);
    }

    public boolean isLooping() {
        return true;
    }

    public boolean isInterruptible() {
        return true;
    }

    public PetAnimType getForcedAnim() {
        return null;
    }

    public ArrayList<PetAnimType> getAvailableAnims() {
        return new ArrayList<>();
    }

    /**
     * Sets state 3, draws any pending bitmap, then tells the listener. EndListener calls it after
     * a natural end or after an out-of-bounds cancel.
     */
    public void finish() {
        state = 3;
        drawPending();
        if (listener != null) {
            listener.onFinished(this);
        }
    }

    /**
     * State 2 must be set before cancel(), because cancel leads to onAnimationEnd and EndListener
     * reads the state there to skip finish. Nothing happens if the animator is not running.
     */
    public void stop() {
        if (valueAnimator.isRunning()) {
            state = 2;
            valueAnimator.cancel();
        }
    }

    public void start(PetAnimListener listener, int posX, int posY) {
        startAnim(listener, posX, posY, true);
    }

    /**
     * Sets state 1 and the start position, then clamps it. Only when animate is true does it run
     * the ValueAnimator for the absolute value of getDuration() in ms. With animate false, the
     * listener and position are set but no frames arrive.
     */
    public final void startAnim(PetAnimListener listener, int posX, int posY, boolean animate) {
        this.listener = listener;
        state = 1;
        this.posX = posX;
        this.posY = posY;

        clampPosition();
        if (animate) {
            long duration = Math.abs(getDuration());
            valueAnimator.setDuration(duration);
            valueAnimator.setIntValues((int) duration);
            valueAnimator.start();
        }
    }

    public final void redraw() {
        // Mask 32 forces alpha to 0f, so the last drawn bitmap is sent again at the current
        // position with zero alpha.
        drawFrameWithDefaults(this, posX, posY, currentDrawable, this.sideways, this.upright, 0f, 32, null);
    }

    public void drawPending() {
        if (pendingDrawable != null) {
            drawFrame(posX, posY, pendingDrawable, this.sideways, this.upright, opacity);
        }
    }

    public final void setListener(PetAnimListener listener) {
        this.listener = listener;
    }

    public final void setPosX(int posX) {
        this.posX = posX;
    }

    public final void setPosY(int posY) {
        this.posY = posY;
    }

    public final void setPendingDrawable(BitmapDrawable pendingDrawable) {
        this.pendingDrawable = pendingDrawable;
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public final void setSideways(boolean sideways) {
        this.sideways = sideways;
    }

    public final void setUpright(boolean upright) {
        this.upright = upright;
    }

    /**
     * A null activeRect keeps the old one, so sizes and speed can be changed by themselves.
     */
    public final void updatePetInfo(int spriteWidth, int spriteHeight, PetSpeed speed, Rect activeRect) {
        Intrinsics.checkNotNullParameter(speed, "speed");
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.speed = speed;
        if (activeRect != null) {
            this.activeRect = activeRect;
        }
    }

    /**
     * Copies the window position as it is. No clamping happens until the next startAnim or update
     * tick.
     */
    public final void syncPosition(PetWindowInfo mPetWindowInfo) {
        Intrinsics.checkNotNullParameter(mPetWindowInfo, "mPetWindowInfo");
        posX = mPetWindowInfo.getX();
        posY = mPetWindowInfo.getY();
    }

    /**
     * Stores the bitmap so redraw can send it again, then wraps the values in an AnimFrame for the
     * listener. Nothing is sent when no listener is set.
     */
    public void drawFrame(int left, int top, BitmapDrawable drawable, boolean flipHorizontal, boolean flipVertical, float alpha) {
        currentDrawable = drawable;
        if (listener != null) {
            listener.onFrame(new AnimFrame(left, top, drawable, flipHorizontal, flipVertical, alpha));
        }
    }

    /**
     * The base frame is empty: mask 63 gives position 0,0, a null drawable, no flips and alpha 0f.
     * BitmapCycleAnimator overrides this method.
     */
    public AnimFrame buildFrame(int value) {
        return new AnimFrame(0, 0, null, false, false, 0.0f, 63, null);
    }

    /**
     * Returns true only when both coordinates are in range. Otherwise it moves one axis to its
     * nearest limit and returns false, and it checks Y only when X is in range. Example: with maxX
     * 800, posX 850 becomes 800 and Y is not checked on that call.
     */
    public boolean clampToBounds() {
        int i = this.posX;
        if (i < getMinX()) {
            this.posX = getMinX();
        } else if (i > getMaxX()) {
            this.posX = getMaxX();
        } else {
            i = this.posY;
            if (i < getMinY()) {
                this.posY = getMinY();
            } else if (i > getMaxY()) {
                this.posY = getMaxY();
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Works the same way as clampToBounds but returns nothing, so at most one axis is corrected
     * per call.
     */
    public final void clampPosition() {
        int i = this.posX;
        if (i < getMinX()) {
            this.posX = getMinX();
        } else if (i > getMaxX()) {
            this.posX = getMaxX();
        } else {
            i = this.posY;
            if (i < getMinY()) {
                this.posY = getMinY();
            } else if (i > getMaxY()) {
                this.posY = getMaxY();
            }
        }
    }

    public int getMinX() {
        return 0;
    }

    /**
     * The largest X that keeps the sprite inside, for example 1080 - 200 = 880.
     * throwUninitializedPropertyAccessException throws, so a null rect never reaches the
     * subtraction.
     */
    public int getMaxX() {
        Rect rect = this.activeRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActiveRect");
        }
        return rect.right - this.spriteWidth;
    }

    public int getMinY() {
        return 0;
    }

    /**
     * The largest Y, activeRect.bottom minus spriteHeight. BitmapCycleAnimator uses it as its
     * ground line.
     */
    public int getMaxY() {
        Rect rect = this.activeRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActiveRect");
        }
        return rect.bottom - this.spriteHeight;
    }

    public HashMap<PetAnimType, Integer> getAnimWeights() {
        return new HashMap<>();
    }

    /**
     * 2000 ms scaled by the speed factor; a factor of 0.5 gives 1000 ms.
     */
    public long getDuration() {
        float baseSpeed = this.speed.getSpeed();
        int baseDuration = 2000;
        return (long) (baseDuration * baseSpeed);
    }

    /**
     * Checks ground first, then wall, left edge and right edge, and offers FALL when none applies.
     * Near a side, only the direction away from it is offered. Example on the ground with
     * spriteWidth 100 and maxX 900: posX above 700 gives only WALK_LEFT, and posX below 100 gives
     * only WALK_RIGHT.
     */
    public final ArrayList<PetAnimType> chooseAnims(boolean onLeftEdge, boolean onWall, boolean onRightEdge, boolean onGround) {
        ArrayList<PetAnimType> result;
        if (onGround) {
            if (this.posX > getMaxX() - (this.spriteWidth * 2)) {
                result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.WALK_LEFT});
            } else {
                if (this.posX < this.spriteWidth) {
                    result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.WALK_RIGHT});
                } else {
                    result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.WALK_RIGHT, PetAnimType.WALK_LEFT});
                }
            }
        } else {
            // On a wall the right-hand margin is one sprite width, narrower than the two widths
            // used on the ground.
            if (onWall) {
                if (this.posX > getMaxX() - this.spriteWidth) {
                    result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.CLIMB_LEFT});
                } else {
                    if (this.posX < this.spriteWidth) {
                        result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.CLIMB_RIGHT});
                    } else {
                        result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.CLIMB_LEFT, PetAnimType.CLIMB_RIGHT});
                    }
                }
            } else {
                // Near the top (posY less than spriteHeight) only climbing down is offered; near
                // the bottom only climbing up.
                if (onLeftEdge) {
                    if (this.posY < this.spriteHeight) {
                        result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.LEFT_CLIMB_DOWN});
                    } else {
                        if (this.posY > getMaxY() - this.spriteHeight) {
                            result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.LEFT_CLIMB_UP});
                        } else {
                            result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.LEFT_CLIMB_UP, PetAnimType.LEFT_CLIMB_DOWN});
                        }
                    }
                } else {
                    if (onRightEdge) {
                        if (this.posY < this.spriteHeight) {
                            result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.RIGHT_CLIMB_DOWN});
                        } else {
                            if (this.posY > getMaxY() - this.spriteHeight) {
                                result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.RIGHT_CLIMB_UP});
                            } else {
                                result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.RIGHT_CLIMB_UP, PetAnimType.RIGHT_CLIMB_DOWN});
                            }
                        }
                    } else {
                        result = CollectionsKt.arrayListOf(new PetAnimType[]{PetAnimType.FALL});
                    }
                }
            }
        }
        return result;
    }

    /**
     * Example: 300 ms with a factor of 2 gives 600 ms, so a higher factor keeps each bitmap on
     * screen longer.
     */
    public int getFrameDelay() {
        float speed = this.speed.getSpeed();
        return (int) (this.frameDelay * speed);
    }

    public float getFrameInterval() {
        return getSpeedScale() / this.speed.getSpeed();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is read as an int through its string form. BitmapCycleAnimator
        // ignores it and uses wall-clock time.
        AnimFrame frame = buildFrame(Integer.parseInt(String.valueOf(animation != null ? animation.getAnimatedValue() : null)));
        drawFrame(frame.getLeft(), frame.getTop(), frame.getDrawable(), frame.isFlipHorizontal(), frame.isFlipVertical(), frame.getAlpha());
        // When the pet is out of bounds, one axis is clamped and the run is cancelled. State is
        // still 1, so EndListener then calls finish.
        if (!clampToBounds()) {
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    /**
     * Copies the given list into frames, so items later added to or removed from drawableList are
     * not seen. speed is first reset to NORMAL and then set to the argument.
     */
    public PetAnimator(Rect activeRect, int spriteWidth, int spriteHeight, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        Intrinsics.checkNotNullParameter(activeRect, "activeRect");
        Intrinsics.checkNotNullParameter(drawableList, "drawableList");
        Intrinsics.checkNotNullParameter(speed, "speed");
        this.frames = new ArrayList<>();
        this.valueAnimator = ValueAnimator.ofInt(0, 1);
        this.speed = PetSpeed.NORMAL;
        this.frameDelay = 300;
        this.baseDuration = 3000;
        this.valueAnimator.addUpdateListener(this);
        this.valueAnimator.addListener(new EndListener(this));
        this.activeRect = activeRect;
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.speed = speed;
        this.frames.addAll(drawableList);
    }

    public float getSpeedScale() {
        return this.speedScale;
    }

    public long getBaseDuration() {
        return this.baseDuration;
    }

    public final int getSpriteHeight() {
        return this.spriteHeight;
    }

    public final PetSpeed getSpeed2() {
        return this.speed;
    }

    public final int getSpriteWidth() {
        return this.spriteWidth;
    }

    public final ArrayList<BitmapDrawable> getFrames() {
        return this.frames;
    }

    public final int getState() {
        return this.state;
    }

    public final int getPosX() {
        return this.posX;
    }

    public final int getPosY() {
        return this.posY;
    }

    public final BitmapDrawable getPendingDrawable() {
        return this.pendingDrawable;
    }

    public final float getOpacity() {
        return this.opacity;
    }

    public final boolean isSideways() {
        return this.sideways;
    }

    public final boolean isUpright() {
        return this.upright;
    }

    public final Rect getActiveRect() {
        Rect rect = this.activeRect;
        if (rect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActiveRect");
        }
        return rect;
    }

    /**
     * Default-argument form in which only mask bit 16 is used; it replaces speedState with
     * PetSpeed.NORMAL.
     */
    public PetAnimator(Rect activeRect, int spriteWidth, int spriteHeight, ArrayList list, PetSpeed speedState, int mask, DefaultConstructorMarker obj) {
        this(activeRect, spriteWidth, spriteHeight, list, (mask & 16) != 0 ? PetSpeed.NORMAL : speedState);
    }
}
