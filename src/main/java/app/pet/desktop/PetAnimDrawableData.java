/*
 * Holds the bitmaps for one pet: a list of frames per animation type, single frames for the left,
 * right, top and bottom edges, a fall frame and a name. isReady() needs all four edge frames and
 * at least one frame list, but not the fall frame or the name. reset() empties the map and the
 * four edge frames but leaves those two in place.
 */
package app.pet.desktop;

import android.graphics.drawable.BitmapDrawable;

import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PetAnimDrawableData {

    /**
     * Lists are stored as given, not copied, so later changes to a list show up here.
     */
    public final HashMap<PetAnimType, ArrayList<BitmapDrawable>> frameMap = new HashMap<>();

    public BitmapDrawable leftFrame;

    public BitmapDrawable rightFrame;

    public BitmapDrawable topFrame;

    public BitmapDrawable bottomFrame;

    public BitmapDrawable fallFrame;

    public String animName;

    public final BitmapDrawable getBottomFrame() {
        return bottomFrame;
    }

    public final BitmapDrawable getTopFrame() {
        return topFrame;
    }

    public final BitmapDrawable getLeftFrame() {
        return leftFrame;
    }

    public final BitmapDrawable getRightFrame() {
        return rightFrame;
    }

    public final HashMap<PetAnimType, ArrayList<BitmapDrawable>> getFrameMap() {
        return frameMap;
    }

    public final BitmapDrawable getFallFrame() {
        return fallFrame;
    }

    public final boolean isReady() {
        // Example: all four edge frames set but no call to putFrames() yet gives false.
        return leftFrame != null && rightFrame != null && bottomFrame != null && topFrame != null && !frameMap.isEmpty();
    }

    public final void setAnimName(String str) {
        animName = str;
    }

    public final void setTopFrame(BitmapDrawable bitmapDrawable) {
        topFrame = bitmapDrawable;
    }

    public final void setFallFrame(BitmapDrawable bitmapDrawable) {
        fallFrame = bitmapDrawable;
    }

    public final void setBottomFrame(BitmapDrawable bitmapDrawable) {
        bottomFrame = bitmapDrawable;
    }

    public final void setLeftFrame(BitmapDrawable bitmapDrawable) {
        leftFrame = bitmapDrawable;
    }

    public final void setRightFrame(BitmapDrawable bitmapDrawable) {
        rightFrame = bitmapDrawable;
    }

    public final void putFrames(PetAnimType animType, ArrayList<BitmapDrawable> list) {
        Intrinsics.checkParameterIsNotNull(animType, "animType");
        Intrinsics.checkParameterIsNotNull(list, "animDrawableList");
        // A second call for the same type replaces the earlier list.
        frameMap.put(animType, list);
    }

    // The fall frame is kept on reset.
    public final void reset() {
        // animName is also left as it is.
        frameMap.clear();
        leftFrame = null;
        rightFrame = null;
        topFrame = null;
        bottomFrame = null;
    }
}
