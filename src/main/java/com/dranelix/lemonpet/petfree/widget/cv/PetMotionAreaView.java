/*
 * Layout that hosts PetMotionView children and reports whether a child's left margin is still
 * clear of the left or right edge. A posted runnable copies its size into maxWidth and maxHeight
 * after the first layout pass, so both read zero until then.
 */
package com.dranelix.lemonpet.petfree.widget.cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class PetMotionAreaView extends RelativeLayout {
    public int maxHeight;
    public int maxWidth;

    public final boolean isBeforeRightEdge(PetMotionView view) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The child must carry RelativeLayout params; any other params type makes this cast
            // throw a ClassCastException.
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            int leftMargin = relativeLayoutParams.leftMargin;
            // Example: maxWidth 1080 and size 200 give a threshold of 680, so margins up to 679
            // count as before the edge. While maxWidth is still zero, the threshold is negative
            // and this returns false.
            int rightEdgeThreshold = maxWidth - (view.getMSize() * 2);
            return leftMargin < rightEdgeThreshold;
        }
        return false;
    }

    public final boolean isPastLeftEdge(PetMotionView view) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            int leftMargin = relativeLayoutParams.leftMargin;
            int leftEdgeThreshold = view.getMSize();
            return leftMargin > leftEdgeThreshold;
        }
        return false;
    }

    public final int getMaxHeight() {
        return maxHeight;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public PetMotionAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets pet views draw beyond this layout's bounds instead of being clipped.
        setClipChildren(false);
        post(new Runnable() {
            @Override
            public final void run() {
                setMaxWidth(getWidth());
                setMaxHeight(getHeight());
            }
        });
    }
}
