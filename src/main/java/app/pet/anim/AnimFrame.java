/*
 * Immutable record of one pet frame to draw: where to put it (left, top), which bitmap to show,
 * whether to mirror it on either axis, and at what alpha. Animators build these and pass them to
 * PetAnimListener.onFrame.
 */
package app.pet.anim;

import android.graphics.drawable.BitmapDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnimFrame {
    public final BitmapDrawable drawable;
    public final boolean flipHorizontal;
    public final boolean flipVertical;
    public final float alpha;
    public final int left;
    public final int top;

    public AnimFrame(int left, int top, BitmapDrawable drawable, boolean flipHorizontal, boolean flipVertical, float alpha) {
        this.left = left;
        this.top = top;
        this.drawable = drawable;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.alpha = alpha;
    }

    public final BitmapDrawable getDrawable() {
        return drawable;
    }

    public final boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public final boolean isFlipVertical() {
        return flipVertical;
    }

    public final float getAlpha() {
        return alpha;
    }

    public final int getLeft() {
        return left;
    }

    public final int getTop() {
        return top;
    }

    /**
     * Default-argument form: each set bit of mask swaps one argument for its default, from bit 1
     * for left to 0x20 for alpha. Mask 63 sets all six bits, which gives position 0,0, a null
     * drawable, no flips and alpha 0f.
     */
    public AnimFrame(int left, int top, BitmapDrawable drawable, boolean flipHorizontal, boolean flipVertical, float alpha, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : left, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? null : drawable, (mask & 8) != 0 ? false : flipHorizontal, (mask & 0x10) != 0 ? false : flipVertical, (mask & 0x20) != 0 ? 0.0f : alpha);
    }
}
