/*
 * A falling-style animation tagged SICK that narrows which animation types it offers and lengthens
 * its base duration; the frames, bounds and speed are handled by the base class.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public class SickAnim extends FallBaseAnim {

    public final PetAnimType animType = PetAnimType.SICK;

    public SickAnim(Rect rect, int x, int y, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed) {
        super(rect, x, y, arrayList, petSpeed);
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        // Only the walking and jumping types are offered, and a new list is built on each call.
        return CollectionsKt.arrayListOf(PetAnimType.WALK_LEFT, PetAnimType.WALK_RIGHT, PetAnimType.JUMP_LEFT, PetAnimType.JUMP_RIGHT, PetAnimType.JUMP_TOP);
    }

    @Override
    public PetAnimType getAnimType() {
        return animType;
    }

    @Override
    public long getBaseDuration() {
        // The constant 15000 replaces whatever the base class returns.
        return 15000;
    }

}
