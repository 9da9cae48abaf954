/*
 * Climbs leftward along the top limit: start() and drawFrame() both replace the given y with
 * getMinY(), and each advance() moves x left by one step. It is drawn facing sideways at opacity
 * 90 and may continue left, fall, or turn right.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ClimbLeftAnim extends FrameAnim {
    public final PetAnimType animType = PetAnimType.CLIMB_LEFT;

    @Override
    public void advance() {
        setPosX(getPosX() - getStepSize());
    }

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        return CollectionsKt.arrayListOf(PetAnimType.CLIMB_LEFT, PetAnimType.FALL, PetAnimType.CLIMB_RIGHT);
    }

    @Override
    public void start(PetAnimListener petAnimListener, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(petAnimListener, "listener");
        // The passed y is ignored; the climb always starts on the top limit.
        super.start(petAnimListener, i, getMinY());
    }

    @Override
    public void drawFrame(int i, int i2, BitmapDrawable bitmapDrawable, boolean z, boolean z2, float f) {
        // Keeps y on the top limit for every draw, whatever y was computed.
        super.drawFrame(i, getMinY(), bitmapDrawable, z, z2, f);
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }

    public ClimbLeftAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed) {
        super(rect, i, i2, arrayList, petSpeed);
        Intrinsics.checkParameterIsNotNull(rect, "activeRect");
        Intrinsics.checkParameterIsNotNull(arrayList, "drawableList");
        Intrinsics.checkParameterIsNotNull(petSpeed, "speed");
        // Set once here; nothing in this class changes them later.
        setOpacity((float) 90);
        setSideways(true);
    }
}
