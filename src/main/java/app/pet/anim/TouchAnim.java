/*
 * Shows the first frame as a still pose at the spot where it starts. start() begins through
 * startAnim() with false and draws that one frame immediately, and stop() does nothing. The
 * follow-ups depend on which of the exact area limits the sprite touches.
 */
package app.pet.anim;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetSpeed;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TouchAnim extends PetAnimator {
    public final PetAnimType animType = PetAnimType.TOUCH;

    @Override
    public ArrayList<PetAnimType> getAvailableAnims() {
        boolean z = true;
        boolean bool = getPosY() >= getMaxY();
        if (getPosY() > getMinY()) {
            z = false;
        }
        // Edges are tested without any margin, so only a sprite exactly on or past a limit counts.
        return chooseAnims(getPosX() <= getMinX(), z, getPosX() >= getMaxX(), bool);
    }

    @Override
    public void start(PetAnimListener petAnimListener, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(petAnimListener, "listener");
        super.startAnim(petAnimListener, i, i2, false);
        // The pose is drawn once here; nothing else in this class redraws it.
        drawCurrentFrame();
    }

    @Override
    public void stop() {
    }

    public final void drawCurrentFrame() {
        BitmapDrawable bitmapDrawable = null;
        // With no frames, a null drawable is drawn.
        if (!getFrames().isEmpty()) {
            Object obj = getFrames().get(0);
            bitmapDrawable = (BitmapDrawable) obj;
        }
        drawFrame(getPosX(), getPosY(), bitmapDrawable, false, false, 0.0f);
    }

    @Override
    public PetAnimType getAnimType() {
        return this.animType;
    }

    public TouchAnim(Rect rect, int i, int i2, ArrayList<BitmapDrawable> arrayList, PetSpeed petSpeed) {
        super(rect, i, i2, arrayList, petSpeed);
        Intrinsics.checkParameterIsNotNull(rect, "activeRect");
        Intrinsics.checkParameterIsNotNull(arrayList, "drawableList");
        Intrinsics.checkParameterIsNotNull(petSpeed, "speed");
    }
}
