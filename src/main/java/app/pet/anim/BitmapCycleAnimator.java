/*
 * Plays a fixed list of bitmaps in a loop as one of three RANDOM_* animation types, with the pet
 * held on the bottom line of the active area. buildFrame moves through the frames by wall-clock
 * time, not by the animated value. Both buildFrame and drawFrame replace the vertical position
 * with getMaxY(). The class also lists the follow-up animations a caller may pick, based on how
 * near the pet is to either side.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public class BitmapCycleAnimator extends PetAnimator {
    public int lastFrameIndex;
    /**
     * Wall-clock ms of the last frame change. It starts at 0, so the first buildFrame call
     * advances at once.
     */
    public long lastFrameTime;
    public final PetAnimType animType;

    public BitmapCycleAnimator(int index, Rect activeRect, int spriteWidth, int spriteHeight, ArrayList drawableList, PetSpeed mSpeed, int mask, DefaultConstructorMarker obj) {
        this(index, (mask & 2) != 0 ? new Rect() : activeRect, (mask & 4) != 0 ? 0 : spriteWidth, (mask & 8) != 0 ? 0 : spriteHeight, (mask & 16) != 0 ? new ArrayList() : drawableList, (mask & 32) != 0 ? PetSpeed.NORMAL : mSpeed);
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        // Walking either way and jumping up are always offered. Sideways jumps depend on a margin
        // of one tenth of activeRect.right. Example: right 1000 gives 100 px; with maxX 800, posX
        // 50 adds only JUMP_RIGHT, posX 750 only JUMP_LEFT, and posX 400 both.
        ArrayList<PetAnimType> చూపుల = CollectionsKt.arrayListOf(PetAnimType.WALK_LEFT, PetAnimType.WALK_RIGHT, PetAnimType.JUMP_TOP);
        if (getPosX() < getActiveRect().right / 10) {
            చూపుల.add(PetAnimType.JUMP_RIGHT);
        } else if (getPosX() > getMaxX() - (getActiveRect().right / 10)) {
            చూపుల.add(PetAnimType.JUMP_LEFT);
        } else {
            చూపుల.add(PetAnimType.JUMP_LEFT);
            చూపుల.add(PetAnimType.JUMP_RIGHT);
        }
        return చూపుల;
    }

    @Override
    public PetAnimType getAnimType() {
        return animType;
    }

    @Override
    public long getDuration() {
        float speed2 = getSpeed2().getSpeed();
        int baseDuration = 3000;
        // Example: a speed factor of 1.5 gives 4500 ms.
        return (long) (baseDuration * speed2);
    }

    @Override
    public void drawFrame(int left, int top, BitmapDrawable drawable, boolean flipHorizontal, boolean flipVertical, float alpha) {
        // The given top is ignored, so the sprite is always drawn at the lowest allowed Y.
        super.drawFrame(left, getMaxY(), drawable, flipHorizontal, flipVertical, alpha);
    }

    @Override
    public AnimFrame buildFrame(int value) {
        BitmapDrawable bitmapDrawable = null;
        if (getFrames().size() > 0) {
            // The bitmap changes only once more than getFrameDelay() ms have passed; until then
            // the same one is shown again. With an empty list the frame carries a null drawable.
            if (System.currentTimeMillis() - this.lastFrameTime > getFrameDelay()) {
                this.lastFrameTime = System.currentTimeMillis();
                Object obj = getFrames().get(this.lastFrameIndex);
                Intrinsics.checkNotNullExpressionValue(obj, "mAnimBitmapList[mLastDrawableIndex]");
                bitmapDrawable = (BitmapDrawable) obj;
                // The frame at the old index is the one returned. The index then moves on and
                // wraps, so 3 frames play 0,1,2,0 and so on.
                this.lastFrameIndex++;
                if (this.lastFrameIndex >= getFrames().size()) {
                    this.lastFrameIndex = 0;
                }
            } else {
                Object obj = getFrames().get(this.lastFrameIndex);
                Intrinsics.checkNotNullExpressionValue(obj, "mAnimBitmapList[mLastDrawableIndex]");
                bitmapDrawable = (BitmapDrawable) obj;
            }
        }
        return new AnimFrame(getPosX(), getMaxY(), bitmapDrawable, isSideways(), isUpright(), getOpacity());
    }

    public BitmapCycleAnimator(int index, Rect activeRect, int spriteWidth, int spriteHeight, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, spriteWidth, spriteHeight, drawableList, speed);
        PetAnimType petAnimType;
        Intrinsics.checkNotNullParameter(activeRect, "activeRect");
        Intrinsics.checkNotNullParameter(drawableList, "drawableList");
        Intrinsics.checkNotNullParameter(speed, "speed");
        // Indexes 0 to 2 map to the three RANDOM types. Any other value falls back to RANDOM_ONE.
        switch (index) {
            case 0:
                petAnimType = PetAnimType.RANDOM_ONE;
                break;
            case 1:
                petAnimType = PetAnimType.RANDOM_TWO;
                break;
            case 2:
                petAnimType = PetAnimType.RANDOM_THREE;
                break;
            default:
                petAnimType = PetAnimType.RANDOM_ONE;
                break;
        }
        this.animType = petAnimType;
    }
}
