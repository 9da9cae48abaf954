/*
 * Content item for an action-style guide bubble: icon and title resource ids, plus the listener
 * that a tap is forwarded to. ActionViewHolder binds the ids to its views and wires the icon to
 * ActionClickListener. Backgrounds are the rectangular bubble pair.
 */
package pet.dialog.item;

import app.pet.dialog.DialogListener;
import pet.dialog.viewholder.DialogItem;

import com.dranelix.lemonpet.petfree.R;

// 功能按钮样式类

public final class ActionDialogItem extends DialogItem {

    public final int iconRes;

    public final DialogListener listener;

    public final int titleRes;

    public final int getIconRes() {
        return iconRes;
    }

    public final DialogListener getListener() {
        return listener;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public ActionDialogItem(int iconRes, int titleRes, DialogListener dialogListener) {
        // Mask 3 starts both bubble ids at 0, and the setters below then replace them.
        super(0, 0, 3, null);
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        listener = dialogListener;
        setLeftResId(R.drawable.pet_dialog_rect_bubble_left);
        setRightResId(R.drawable.pet_dialog_rect_bubble_right);
    }
}
