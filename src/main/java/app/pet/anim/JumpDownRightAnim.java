/*
 * Jumps the pet off to the right on JumpBaseAnim's arc, moving x right of the origin and setting
 * the sideways flag, which buildFrame copies into each frame.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

/**
 * 向右跳下动画：向右做抛物线运动直至落到底部。
 *
 */
public final class JumpDownRightAnim extends JumpBaseAnim {

    public final PetAnimType animType;

    public JumpDownRightAnim(Rect activeRect, int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        this.animType = PetAnimType.JUMP_DOWN_RIGHT;
        setSideways(true);
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        boolean atBottom = getPosY() >= getMaxY();
        // The right-edge flag is true once x reaches getMaxX(); the left-edge flag is always false
        // here.
        return chooseAnims(false, false, getPosX() >= getMaxX(), atBottom);
    }

    @Override
    public int computeY(float time) {
        // Example: 400 px/s at 0.25 s gives x 100 px right of the origin.
        return getOriginX() + ((int) (((float) getHorizontalSpeed()) * time));
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
