/*
 * Runs sprite-sheet animations that move across the screen: each buildFrame call cycles the frame
 * list on a time gate and then calls the subclass's advance() to move the position. start sets the
 * per-call step from density and speed, clampToBounds returns false 30 px before the edge a left
 * or right move heads for, and getAnimWeights biases the next animation by x.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import app.util.display.DensityUtil;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 宠物逐帧动画（走/攀爬等）的抽象基类。
 *
 * 该类负责：
 * - 在一定间隔内切换帧；
 * - 根据当前位置与边界决定是否继续。
 *
 * 具体动作类（如 WalkLeftAnim、ClimbRightAnim 等）实现 advance() 方法，
 * 在其中调整横坐标来完成移动路径。
 */
public abstract class FrameAnim extends PetAnimator {

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public int frameIndex;

    /**
     * 上一次切换帧的时间戳，用于限制帧动画播放速率。
     */
    public long lastFrameTime = 0;

    /**
     * 每一帧推进的基础步长（根据逻辑分辨率 dp 与 Speed 倍率计算）。
     */
    public int stepSize;

    /**
     * 创建一个逐帧动画实例。
     */
    public FrameAnim(Rect activeRect, int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
    }

    @Override
    public void start(PetAnimListener listener, int x, int y) {
        // Set on each start, so a speed change applies from the next start. Example: if 0.7 dp
        // converts to 2 px and getSpeed() is 0.5, the step is 4 px.
        this.stepSize = (int) (DensityUtil.dipToPx(0.7f) / getSpeed2().getSpeed());
        super.start(listener, x, y);
    }

    public final int getStepSize() {
        return this.stepSize;
    }

    /**
     * 按帧间隔切换帧，并调用 advance() 更新位置。
     */
    @Override
    public AnimFrame buildFrame(int elapsedMs) {
        BitmapDrawable bitmapDrawable = null;
        if (getFrames().size() > 0) {
            // lastFrameTime starts at 0, so the first call switches at once and returns frame 0;
            // later calls switch only after more than getFrameDelay() ms, and between switches the
            // frame at the already advanced frameIndex is returned.
            if (System.currentTimeMillis() - this.lastFrameTime > getFrameDelay()) {
                this.lastFrameTime = System.currentTimeMillis();
                bitmapDrawable = this.getFrames().get(frameIndex);
                this.frameIndex++;
                if (this.frameIndex >= this.getFrames().size()) {
                    this.frameIndex = 0;
                }
            } else {
                bitmapDrawable = this.getFrames().get(frameIndex);
            }
        }

        // advance() runs on every call, even with no switch or an empty list, so movement speed
        // follows how often frames are built, not getFrameDelay().
        advance();
        return new AnimFrame(getPosX(), getPosY(), bitmapDrawable, isSideways(), isUpright(), this.getOpacity());
    }

    /**
     * 按移动方向检查是否已接近对应边界（留 30 像素余量）。
     * @return 接近边界时返回 false，否则返回 true
     */
    @Override
    public boolean clampToBounds() {
        PetAnimType animType = getAnimType();
        switch (animType) {
            case WALK_LEFT:
            case CLIMB_LEFT:
                // Example: with getMinX() at 0, a left walk or climb returns false once x is 30 or
                // less; other types always return true.
                if (getPosX() <= getMinX() + 30) {
                    return false;
                }
                break;
            case WALK_RIGHT:
            case CLIMB_RIGHT:
                if (getPosX() >= getMaxX() - 30) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public HashMap<PetAnimType, Integer> getAnimWeights() {
        // The middle band starts a tenth of the active rectangle's right edge in from each side,
        // e.g. 108 to 872 for right 1080 and getMaxX() 980; outside it, walks and side jumps weigh
        // more.
        if (getPosX() >= getActiveRect().right / 10 && getPosX() <= getMaxX() - getActiveRect().right / 10) {
            return MapsKt.hashMapOf(TuplesKt.to(PetAnimType.RANDOM_ONE, 10),
                    TuplesKt.to(PetAnimType.RANDOM_TWO, 10),
                    TuplesKt.to(PetAnimType.RANDOM_THREE, 10),
                    TuplesKt.to(PetAnimType.WALK_LEFT, 20),
                    TuplesKt.to(PetAnimType.WALK_RIGHT, 20),
                    TuplesKt.to(PetAnimType.CLIMB_LEFT, 20),
                    TuplesKt.to(PetAnimType.CLIMB_RIGHT, 20),
                    TuplesKt.to(PetAnimType.FALL, 5), TuplesKt.to(PetAnimType.JUMP_TOP, 6),
                    TuplesKt.to(PetAnimType.JUMP_LEFT, 12),
                    TuplesKt.to(PetAnimType.JUMP_RIGHT, 12));
        }
        return MapsKt.hashMapOf(TuplesKt.to(PetAnimType.RANDOM_ONE, 10),
                TuplesKt.to(PetAnimType.RANDOM_TWO, 10),
                TuplesKt.to(PetAnimType.RANDOM_THREE, 10),
                TuplesKt.to(PetAnimType.WALK_LEFT, 32),
                TuplesKt.to(PetAnimType.WALK_RIGHT, 32),
                TuplesKt.to(PetAnimType.CLIMB_LEFT, 20),
                TuplesKt.to(PetAnimType.CLIMB_RIGHT, 20),
                TuplesKt.to(PetAnimType.FALL, 5), TuplesKt.to(PetAnimType.JUMP_TOP, 8),
                TuplesKt.to(PetAnimType.JUMP_LEFT, 30),
                TuplesKt.to(PetAnimType.JUMP_RIGHT, 30));
    }

    @Override
    public boolean isLooping() {
        return true;
    }

    public abstract void advance();
}
