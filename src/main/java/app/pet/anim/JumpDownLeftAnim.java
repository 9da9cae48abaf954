/*
 * Jumps the pet off to the left, with the arc, timing and bounds handled by JumpBaseAnim and only
 * the direction of x set here. Unlike the right-hand jump, it leaves the sideways flag unset.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

/**
 * 向左跳下动画：向左做抛物线运动直至落到底部。
 *
 */
public final class JumpDownLeftAnim extends JumpBaseAnim {

    public final PetAnimType animType;

    public JumpDownLeftAnim(Rect activeRect, int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        this.animType = PetAnimType.JUMP_DOWN_LEFT;
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        boolean atLeftEdge = true;
        boolean atBottom = getPosY() >= getMaxY();
        // atLeftEdge stays true only when x is at or left of getMinX().
        if (getPosX() > getMinX()) {
            atLeftEdge = false;
        }
        return chooseAnims(atLeftEdge, false, false, atBottom);
    }

    @Override
    public int computeY(float time) {
        // Example: 300 px/s at 0.5 s puts x 150 px left of the origin.
        return getOriginX() - ((int) (((float) getHorizontalSpeed()) * time));
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
