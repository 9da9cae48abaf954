/*
 * Base holder pairing an inflated view with the item last passed to bind; applyBubbleBackground
 * then paints that item's left or right bubble on the view.
 */
package pet.dialog.viewholder;

import android.view.View;

// 弹出框

public abstract class DialogViewHolder<T extends DialogItem> {

    public final View itemView;

    public T item;

    public final View getItemView() {
        return itemView;
    }

    public DialogViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void bind(T t) {
        item = t;
    }

    /**
     * Direction 1 uses the left id and 2 the right. Any other value, or no item bound yet, changes
     * nothing.
     */
    public void applyBubbleBackground(int direction) {
        T t = item;
        if (t != null) {
            if (direction == 1) {
                itemView.setBackgroundResource(t.getLeftResId());
            } else if (direction == 2) {
                itemView.setBackgroundResource(t.getRightResId());
            }
        }
    }
}
