/*
 * Moves the sprite on a thrown-body arc: x moves linearly from originX at horizontalSpeed through
 * the subclass's computeY, while y starts at originY with upSpeed and falls with
 * getFrameInterval() as gravity. start records the origin, then getDuration randomly picks upSpeed
 * and horizontalSpeed and returns the flight time; buildFrame only yields the intended arc after
 * both have run. clampToBounds pins the position to the bounds, letting y sink up to
 * getBounceMargin() below getMaxY().
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import app.util.Logger;
import kotlin.random.Random;

import java.util.ArrayList;

/**
 * 跳跃下落动画（有向左/向右偏移）的通用基类。
 *
 * 该类根据物理公式 h = 1/2 * g * (t^2) 计算下落位置。
 */
public abstract class JumpBaseAnim extends PetAnimator {

    @Deprecated
    public static final Companion Companion = new Companion();

    /**
     * 水平速度（像素/秒），方向由子类决定。
     */
    public int horizontalSpeed;

    /**
     * 垂直方向上的初始速度（垂直向上）。
     */
    public float upSpeed;

    /**
     * 动画起点的 x 坐标，用于根据水平速度计算位置。
     */
    public int originX;

    /**
     * 动画起点的 y 坐标，用于计算垂直方向的偏移。
     */
    public int originY;

    /**
     * 基础时长。
     */
    public long duration;

    /**
     * 创建跳跃基类动画实例。
     *
     */
    public JumpBaseAnim(Rect activeRect, int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
    }

    @Override
    public void start(PetAnimListener listener, int x, int y) {
        this.originX = x;
        this.originY = y;
        super.start(listener, x, y);
    }

    @Override
    public void drawPending() {
        BitmapDrawable pendingDrawable = getPendingDrawable();
        if (pendingDrawable != null) {
            // y may sit up to the bounce margin below getMaxY(), so the pending image is drawn at
            // getMaxY() instead.
            if (getPosY() > getMaxY()) {
                PetAnimator.drawFrameWithDefaults(this, getPosX(), getMaxY(), pendingDrawable, false, false, 0.0f, 56, null);
            } else {
                PetAnimator.drawFrameWithDefaults(this, getPosX(), getPosY(), pendingDrawable, false, false, 0.0f, 56, null);
            }
        }
    }

    @Override
    public boolean isLooping() {
        // Looping and interruption are both allowed only while getState() is 3.
        return getState() == 3;
    }

    @Override
    public boolean isInterruptible() {
        return getState() == 3;
    }

    /**
     * 随机生成一个水平速度，带有分布概率：
     * - 70% 概率在 [100, 400) 之间
     * - 20% 概率在 [300, 600) 之间
     * - 其他 10% 概率在 [500, 1000) 之间
     */
    public final int randomStep() {
        int r = Random.Default.nextInt(10);
        if (r < 7) {
            return Random.Default.nextInt(100, 400);
        } else if (r < 9) {
            return Random.Default.nextInt(300, 600);
        } else {
            return Random.Default.nextInt(500, 1000);
        }
    }

    /**
     * 随机生成上抛高度：30% 概率为 0，起点位于底部边界四分之一以上时也为 0。
     */
    public int randomUpSpeed() {
        if (Random.Default.nextInt(10) < 3) {
            return 0;
        }
        // A start above a quarter of getMaxY() gets no lift. Example: an originY of 1200 gives
        // sqrt(400) = 20, so a height in [0, 20) px.
        if (originY < getMaxY() / 4) {
            return 0;
        }
        return Random.Default.nextInt(0, (int) (float) Math.sqrt(originY / 3.0f));
    }

    public final int getHorizontalSpeed() {
        return horizontalSpeed;
    }

    /**
     * 根据经过时间更新位置与 Drawable。
     * 子类通过 {@link #computeY(float)} 给出对应时刻的横坐标。
     *
     * @param elapsedMs 自开始以来已进行的毫秒数。
     */
    @Override
    public AnimFrame buildFrame(int elapsedMs) {
        BitmapDrawable drawable = !getFrames().isEmpty() ? getFrames().get(0) : null;
        float seconds = ((float) elapsedMs) / 1000.0f;
        // computeY's result is a horizontal position and is stored as x.
        setPosX(computeY(seconds));
        // Screen y grows downward, so the offset is subtracted. Example: upSpeed 0, gravity 1600
        // and 0.5 s give an offset of -200, putting y 200 px below originY.
        int yOffset = (int) ((this.upSpeed * seconds) - ((getFrameInterval() * seconds) * seconds) / 2.0f);
        setPosY(this.originY - yOffset);
    return new AnimFrame(getPosX(), getPosY(), drawable, isSideways(), false, 0.0f, 48, null);
    }

    public abstract int computeY(float time);

    public final int getOriginX() {
        return this.originX;
    }

    @Override
    public boolean clampToBounds() {
        // Only the first violated bound, checked left, right, top, bottom, is corrected per call,
        // and any correction makes the call return false.
        if (getPosX() < getMinX()) {
            setPosX(getMinX());
            return false;
        } else if (getPosX() > getMaxX()) {
            setPosX(getMaxX());
            return false;
        } else if (getPosY() < getMinY()) {
            setPosY(getMinY());
            return false;
        } else if (getPosY() > getMaxY() + getBounceMargin()) {
            setPosY(getMaxY() + getBounceMargin());
            return false;
        } else {
            return true;
        }
    }

    public final int getBounceMargin() {
        // Example: a 180 px tall sprite gives a 20 px margin.
        return getSpriteHeight() / 9;
    }

    @Override
    public long getDuration() {
        // Each call draws new random values and overwrites upSpeed and horizontalSpeed, which
        // buildFrame reads. upSpeed = sqrt(2·h·g) for a random height h, so upDuration = v/g
        // reaches the apex; downDuration is the fall from originY to getMaxY() plus the margin.
        // Example: h 0 and an 800 px drop with g 1600 give 0 + 1 s, so 1000 ms.
        this.upSpeed = (float) Math.sqrt(((float) (randomUpSpeed() * 2)) * getFrameInterval());
        float upDuration = this.upSpeed / getFrameInterval();
        float downDuration = (float) Math.sqrt((((float) ((((getMaxY() + getBounceMargin()) - this.originY) * 2))) / getFrameInterval()));
        this.horizontalSpeed = randomStep();
        Logger.debug("upDuration=" + upDuration + ", downDuration=" + downDuration + ", upSpeed=" + this.upSpeed + ", horSpeed=" + this.horizontalSpeed);
        return (long) ((upDuration + downDuration) * 1000.0f);
    }

    @Override
    public long getBaseDuration() {
        return this.duration;
    }

    @Override
    public float getSpeedScale() {
        return 1000.0f;
    }

    public static final class Companion {
    }
}
