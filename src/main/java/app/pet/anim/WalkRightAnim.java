/*
 * Walks the pet right along the bottom bound by one step per built frame, stopping 30 px before
 * getMaxX() through FrameAnim's bound check. start and drawFrame both replace the given y with
 * getMaxY(), so the sprite stays on the bottom edge.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * 向右走动画：水平向右移动直到右边界。
 *
 */
public class WalkRightAnim extends FrameAnim {

    /** 当前动画类型，用于与其他走动动画作区分。 */
    public final PetAnimType animType;

    /**
     * 创建向右走动画实例。
     *
     */
    public WalkRightAnim(Rect rect, int x, int y, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(rect, x, y, drawableList, speed);
        // FrameAnim.buildFrame copies the sideways flag into every frame.
        setSideways(true);
        this.animType = PetAnimType.WALK_RIGHT;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        // Offers the same choices as WalkLeftAnim for the same x: rightward moves in the left
        // tenth of the active rectangle's right edge, leftward ones within that distance of
        // getMaxX(), and both otherwise, on top of the three random types and JUMP_TOP.
        ArrayList<PetAnimType> arrayList = CollectionsKt.arrayListOf(PetAnimType.RANDOM_ONE, PetAnimType.RANDOM_TWO, PetAnimType.RANDOM_THREE, PetAnimType.JUMP_TOP);
        if (getPosX() < getActiveRect().right / 10) {
            arrayList.add(PetAnimType.JUMP_RIGHT);
            arrayList.add(PetAnimType.WALK_RIGHT);
        } else if (getPosX() > getMaxX() - getActiveRect().right / 10) {
            arrayList.add(PetAnimType.JUMP_LEFT);
            arrayList.add(PetAnimType.WALK_LEFT);
        } else {
            arrayList.add(PetAnimType.JUMP_LEFT);
            arrayList.add(PetAnimType.JUMP_RIGHT);
            arrayList.add(PetAnimType.WALK_LEFT);
            arrayList.add(PetAnimType.WALK_RIGHT);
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
     * 沿底边水平向右移动：每帧右移步长像素。
     */
    @Override
    public void advance() {
        setPosX(getPosX() + getStepSize());
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;  // 返回动画类型
    }
}
