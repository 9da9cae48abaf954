/*
 * Drops the sprite straight down from the y given to start, computing each frame's y as startY
 * plus g·t²/2 with getFrameInterval() used as g. start must run first because it records startY,
 * which both buildFrame and getDuration read. getDuration sizes the run to the time needed to
 * reach getMaxY(), and clampToBounds returns true only while y is still above that bound.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import app.util.Logger;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * 下落动画的通用基类。
 *
 * 该类根据物理公式 h = 1/2 * g * (t^2) 计算下落位置。
 */
public abstract class FallBaseAnim extends PetAnimator {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * 起始 y 坐标，用于根据下落高度估算下落时间。
     */
    public int startY;

    /**
     * 基础时长，固定为 300 毫秒。
     */
    public final long duration;

    /**
     * 创建下落动画实例。
     *
     */
    public FallBaseAnim(Rect activeRect,  int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        this.duration = 300;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(PetAnimType.WALK_LEFT, PetAnimType.WALK_RIGHT);
    }

    @Override
    public void start(PetAnimListener listener, int x, int y) {
        this.startY = y;
        super.start(listener, x, y);
    }

    @Override
    public boolean isLooping() {
        // Looping and interruption are both allowed only while getState() is 2 or 3.
        return getState() == 3 || getState() == 2;
    }

    @Override
    public boolean isInterruptible() {
        return getState() == 3 || getState() == 2;
    }

    /**
     * 按经过时间基于 h = 0.5*g*t^2 计算当前 y 坐标。
     *
     * @param elapsedMs 自开始以来已进行的毫秒数。
     */
    @Override
    public AnimFrame buildFrame(int elapsedMs) {
        BitmapDrawable drawable = !getFrames().isEmpty() ? getFrames().get(0) : null;
        float seconds = ((float) elapsedMs) / 1000.0f;
        // Example: with getFrameInterval() at 1600 and 500 ms elapsed, 1600 * 0.25 / 2 gives a 200
        // px drop; the cast drops any fraction.
        int yDistance = (int) ((getFrameInterval() * seconds * seconds) / 2.0f);
        setPosY(this.startY + yDistance);
        Logger.debugWithTag("FallBaseAnim", "mCurrX=" + getPosX() + ", mCurrY=" + getPosY() + ", mStartY=" + this.startY + ", yDistance=" + yDistance + ", time=" + seconds);
        return new AnimFrame(getPosX(), getPosY(), drawable, false, false, 0.0f, 56, null);
    }

    @Override
    public boolean clampToBounds() {
        return getPosY() < getMaxY();
    }

    @Override
    public long getDuration() {
        // Inverts h = g·t²/2: an 800 px drop with g at 1600 gives sqrt(1600 / 1600) = 1 s,
        // returned as 1000 ms.
        return (long) (((float) Math.sqrt(((float) ((getMaxY() - this.startY) * 2)) / getFrameInterval())) * 1000.0f);
    }

    @Override
    public long getBaseDuration() {
        return this.duration;
    }

    @Override
    public float getSpeedScale() {
        return 1000.0f;
    }
}
