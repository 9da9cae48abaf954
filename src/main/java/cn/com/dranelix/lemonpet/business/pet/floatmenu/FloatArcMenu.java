/*
 * Lays out its own children: onLayout pins child 0 to the chosen corner and sets the rest on an
 * arc around it. Clicks are wired by child index in setOnMenuItemClickListener, and setPosition
 * requests the new layout itself.
 */
package cn.com.dranelix.lemonpet.business.pet.floatmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The pet's arc ("satellite") menu. Its first child is the centre button, placed in the corner that
 * {@link #setPosition} names; the other children are the menu items, spread over a quarter circle
 * around that corner. A tap on item i (counted from 0 after the centre button) reports i.
 */
public class FloatArcMenu extends FrameLayout {

    public enum Position {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);

        void onCenterClick();
    }

    private Position position = Position.LEFT_TOP;
    private OnMenuItemClickListener listener;

    public FloatArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(Position position) {
        this.position = position;
        requestLayout();
    }

    /**
     * Wires only the children present now, so children added later get no click listener until
     * this runs again. The listener field is read at click time, so passing null silences the
     * existing handlers.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FloatArcMenu.this.listener == null) return;
                    if (index == 0) {
                        FloatArcMenu.this.listener.onCenterClick();
                    } else {
                        FloatArcMenu.this.listener.onItemClick(v, index - 1);
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        boolean isLeft = position == Position.LEFT_TOP || position == Position.LEFT_BOTTOM;
        boolean isTop = position == Position.LEFT_TOP || position == Position.RIGHT_TOP;
        int count = getChildCount();
        if (count == 0) return;
        View center = getChildAt(0);
        int cw = center.getMeasuredWidth();
        int ch = center.getMeasuredHeight();
        int cx = isLeft ? cw / 2 : width - cw / 2;
        int cy = isTop ? ch / 2 : height - ch / 2;
        center.layout(cx - cw / 2, cy - ch / 2, cx + cw / 2, cy + ch / 2);
        int items = count - 1;
        // For example, a 400×400 menu with a 100×100 centre button gives radius 300.
        int radius = Math.min(width, height) - Math.max(cw, ch);
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            // Items are spread evenly from 0 to 90 degrees, and a single item sits at 45. For
            // example, three items at LEFT_TOP with centre (50,50) and radius 300 land at
            // (350,50), (262,262) and (50,350).
            double angle = items == 1 ? Math.PI / 4 : (Math.PI / 2) * (i - 1) / (items - 1);
            // The sign turns the offset toward the menu's interior when the centre sits on the
            // right or bottom edge.
            int x = cx + (int) (Math.cos(angle) * radius) * (isLeft ? 1 : -1);
            int y = cy + (int) (Math.sin(angle) * radius) * (isTop ? 1 : -1);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Right and bottom are computed as left and top plus the full size, so an odd size
            // keeps its exact measured width.
            child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
        }
    }
}
