/*
 * Base content item holding the left and right bubble background resource ids that
 * DialogViewHolder.applyBubbleBackground chooses between. Subclasses start both at 0 through mask
 * 3 and then set their own pair.
 */
package pet.dialog.viewholder;

import kotlin.jvm.internal.DefaultConstructorMarker;

// 弹出类型

public abstract class DialogItem {

    public int leftResId;

    public int rightResId;

    public DialogItem(int leftResId, int rightResId) {
        this.leftResId = leftResId;
        this.rightResId = rightResId;
    }

    public final int getLeftResId() {
        return leftResId;
    }

    public final int getRightResId() {
        return rightResId;
    }

    public final void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public final void setRightResId(int rightResId) {
        this.rightResId = rightResId;
    }

    // 掩码中对应位被置位的参数取默认值 0
    public DialogItem(int leftResId, int rightResId, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 1 gives (0, rightResId), and mask 3 gives (0, 0).
        this((defaultsMask & 1) != 0 ? 0 : leftResId, (defaultsMask & 2) != 0 ? 0 : rightResId);
    }
}
