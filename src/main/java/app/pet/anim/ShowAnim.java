/*
 * A pet animation that keeps all of its base class's falling behaviour and only reports SHOW as
 * its type. The constructor passes the bounds, start position, frames and speed straight through.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

public final class ShowAnim extends FallBaseAnim {
    public final PetAnimType animType = PetAnimType.SHOW;

    public ShowAnim(Rect rect, int x, int y, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed) {
        super(rect, x, y, arrayList, petSpeed);
    }

    @Override
    public PetAnimType getAnimType() {
        return animType;
    }
}
