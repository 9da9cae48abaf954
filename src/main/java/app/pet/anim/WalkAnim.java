/*
 * A fall that always ends in a walk. When start() finds the sprite already on the bottom limit, it
 * sets the listener and position and finishes with no fall; otherwise it runs the inherited fall.
 * Once getState() is 3, every draw is pinned to the bottom limit. No follow-up list is offered;
 * getForcedAnim() picks a walk left or right with equal chance.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class WalkAnim extends FallBaseAnim {
    public final PetAnimType animType = PetAnimType.SIT;

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return new ArrayList<>();
    }

    @Override
    public float getSpeedScale() {
        return 3000.0f;
    }

    @Override
    public PetAnimType getForcedAnim() {
        return Random.Default.nextBoolean() ? PetAnimType.WALK_LEFT : PetAnimType.WALK_RIGHT;
    }

    @Override
    public void start(PetAnimListener petAnimListener, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(petAnimListener, "listener");
        // Exact match only; a y of maxY minus one still falls.
        if (i2 == getMaxY()) {
            setListener(petAnimListener);
            setPosX(i);
            setPosY(i2);
            finish();
            return;
        }
        super.start(petAnimListener, i, i2);
    }

    @Override
    public void drawFrame(int i, int i2, BitmapDrawable bitmapDrawable, boolean z, boolean z2, float f) {
        // State 3 pins y to maxY; other states use the given y.
        super.drawFrame(i, getState() == 3 ? getMaxY() : i2, bitmapDrawable, z, z2, f);
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }

    public WalkAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed) {
        super(rect, i, i2, arrayList, petSpeed);
        Intrinsics.checkParameterIsNotNull(rect, "activeRect");
        Intrinsics.checkParameterIsNotNull(arrayList, "drawableList");
        Intrinsics.checkParameterIsNotNull(petSpeed, "speed");
    }
}
