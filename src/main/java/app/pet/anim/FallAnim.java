/*
 * Tags a falling animation as FALL. The drop from the start y toward the bottom bound, its timing
 * and the choice of a walk afterwards all come from FallBaseAnim.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

/**
 * 自由落体动画：从当前位置加速下落至底部边界。
 */
public final class FallAnim extends FallBaseAnim {

    public final PetAnimType animType;

    public FallAnim(Rect activeRect,  int posX, int posY, ArrayList<BitmapDrawable> drawableList, PetSpeed speed) {
        super(activeRect, posX, posY, drawableList, speed);
        this.animType = PetAnimType.FALL;
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }
}
