/*
 * Moves the pet rightward along the top bound of the active rectangle by one step per built frame,
 * with frame switching and the edge check taken from FrameAnim. Both start and drawFrame replace
 * the given y with getMinY(), so the sprite stays on the top edge whatever y callers pass.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * 向右攀爬动画：旋转 90 度，沿顶部边界向右移动。
 */
public final class ClimbRightAnim extends FrameAnim {

    public final PetAnimType animType;

    /**
     * 创建向右攀爬动画实例。
     */
    public ClimbRightAnim(Rect activeRect, int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        this.animType = PetAnimType.CLIMB_RIGHT;
        // FrameAnim.buildFrame passes getOpacity() as the last AnimFrame argument, so this 90
        // reaches every frame of the climb.
        setOpacity(90.0f);
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        // From the top edge the pet may only keep climbing either way or drop.
        return CollectionsKt.arrayListOf(PetAnimType.CLIMB_LEFT, PetAnimType.FALL, PetAnimType.CLIMB_RIGHT);
    }

    @Override
    public void start(PetAnimListener listener, int x, int y) {
        int minY = getMinY();
        super.start(listener, x, minY);
    }

    @Override
    public void drawFrame(int x, int y, BitmapDrawable drawable, boolean sideways, boolean upright, float angle) {
        super.drawFrame(x, getMinY(), drawable, sideways, upright, angle);
    }

    /**
     * 沿顶部边界向右移动：每帧右移一个步长。
     */
    @Override
    public void advance() {
        setPosX(getPosX() + getStepSize());
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
