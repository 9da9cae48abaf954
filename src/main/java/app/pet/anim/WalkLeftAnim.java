/*
 * Walks the pet left along the bottom bound by one step per built frame, with frame timing and the
 * 30 px stop from the left edge coming from FrameAnim. start and drawFrame both replace the given
 * y with getMaxY(), which keeps the sprite on the bottom edge.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * 向左走动画：水平向左移动直到左边界。
 *
 */
public class WalkLeftAnim extends FrameAnim {

    /** 当前动画类型，用于与其他走动动画作区分。 */
    public final PetAnimType animType;

    /**
     * 创建向左走动画实例。
     *
     */
    public WalkLeftAnim(Rect activeRect,  int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        this.animType = PetAnimType.WALK_LEFT;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        // The three random types and JUMP_TOP are always offered, and the rest depends on x.
        // Example: with the active rectangle's right edge at 1080, x below 108 adds only rightward
        // walks and jumps, x more than getMaxX() - 108 adds only leftward ones, and any x between
        // them adds both directions.
        ArrayList<PetAnimType> arrayList = CollectionsKt.arrayListOf(PetAnimType.RANDOM_ONE, PetAnimType.RANDOM_TWO, PetAnimType.RANDOM_THREE, PetAnimType.JUMP_TOP);
        if (getPosX() < getActiveRect().right / 10) {
            arrayList.add(PetAnimType.JUMP_RIGHT);
            arrayList.add(PetAnimType.WALK_RIGHT);
        } else if (getPosX() > getMaxX() - getActiveRect().right / 10) {
            arrayList.add(PetAnimType.JUMP_LEFT);
            arrayList.add(PetAnimType.WALK_LEFT);
        } else {
            arrayList.add(PetAnimType.WALK_LEFT);
            arrayList.add(PetAnimType.WALK_RIGHT);
            arrayList.add(PetAnimType.JUMP_LEFT);
            arrayList.add(PetAnimType.JUMP_RIGHT);
        }
        return arrayList;
    }

    @Override
    public void start(PetAnimListener listener, int x, int y) {
        int maxY = getMaxY();
        super.start(listener, x, maxY);
    }

    @Override
    public void drawFrame(int x, int y, BitmapDrawable drawable, boolean sideways, boolean upright, float angle) {
        super.drawFrame(x, getMaxY(), drawable, sideways, upright, angle);
    }

    /**
     * 沿底边水平向左移动：每帧左移步长像素。
     */
    @Override
    public void advance() {
        setPosX(getPosX() - getStepSize());
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
