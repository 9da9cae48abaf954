/*
 * Image view that switches between two drawable resources to show a checked or unchecked state.
 * toggle and setChecked update both the flag and the shown image. The plain setters only store
 * values, so after the resource ids change or setMChecked is called, the image stays stale until
 * the next toggle or setChecked. position is only stored here for callers to read.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckableImageView extends AppCompatImageView {

    /**
     * Starts false, and both resource ids start at 0 until set.
     */
    public boolean mChecked;

    public int mCheckedRes;

    public int mUncheckedRes;


    public int position;

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }//ctor

    /**
     * Bit 2 replaces attrs with null and bit 4 replaces defStyle with 0; the marker is ignored.
     */
    public CheckableImageView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public final void toggle() {
        mChecked = !mChecked;
        // Flips the flag first, so the image picked matches the new state.
        setImageResource(mChecked ? mCheckedRes : mUncheckedRes);
    }//toggle

    public final boolean getMChecked() {
        return this.mChecked;
    }

    public final void setMChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public final int getMCheckedRes() {
        return this.mCheckedRes;
    }

    public final void setMCheckedRes(int mCheckedRes) {
        this.mCheckedRes = mCheckedRes;
    }

    public final int getMUncheckedRes() {
        return this.mUncheckedRes;
    }

    public final void setMUncheckedRes(int mUncheckedRes) {
        this.mUncheckedRes = mUncheckedRes;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setChecked(boolean checked) {
        this.mChecked = checked;
        this.setImageResource(this.mChecked ? this.mCheckedRes : this.mUncheckedRes);
    }
}
